/*
 * Empty abstract base class with no members or state.
 */
package app.layout;

public abstract class ContainerBase {
}
