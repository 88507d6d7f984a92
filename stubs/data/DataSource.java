// Stand-in for an SDK-internal supplier type (package `data`, not published): what app.registry.CallbackRegistry
// keeps. Its callers read no member of it.
package data;

public interface DataSource<T> {
}
