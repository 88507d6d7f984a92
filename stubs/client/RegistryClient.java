// Stand-in for an SDK-internal client type (package `client`, not published): what app.registry.CallbackRegistry's
// data source supplies. Its callers read no member of it.
package client;

public interface RegistryClient {
}
