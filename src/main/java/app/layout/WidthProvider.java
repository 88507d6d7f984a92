package app.layout;

/**
 * Refers to elements that have a measurable width
 */
public interface WidthProvider {
  /**
   * Returns a plain int; this interface fixes no unit or range.
   */
  int getContainerWidth();
}
