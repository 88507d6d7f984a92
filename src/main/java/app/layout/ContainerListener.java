/*
 * Callback interface whose single method, invalidate, takes nothing and returns nothing.
 */
package app.layout;

public interface ContainerListener {
  void invalidate();
}
