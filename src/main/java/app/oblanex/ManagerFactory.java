/*
 * Assembles an AssetPackManager from nine providers and returns a fresh instance on every get
 * call. Context, storage, looper, chunk state, store and flags are fetched at once. The service
 * and both executors reach the manager as LazyValue wrappers instead.
 */
package app.oblanex;

import app.config.ExtractorFlags;

import android.content.Context;

import java.util.concurrent.Executor;

import app.inject.DelegateProvider;
import app.inject.LazyValue;
import app.inject.LazyValues;
import app.inject.ValueProvider;

// Builds the AssetPackManager from its providers; some dependencies are handed over lazily.
public final class ManagerFactory implements ValueProvider {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<AssetPackStorage> stateProvider;
    public final ValueProvider<ExtractorLooper> eventProvider;
    public final ValueProvider<PackService> serviceProvider;
    public final ValueProvider<ChunkStateMap> chunkStateProvider;
    public final ValueProvider<PackStore> storeProvider;
    public final ValueProvider<ExtractorFlags> sessionProvider;
    public final ValueProvider<Executor> mainExecutorProvider;
    public final ValueProvider<Executor> ioExecutorProvider;

    /**
     * Parameters map by position: tx2 storage, tx3 looper, rx2 service, tx4 chunk state, tx5
     * store, tx6 flags, tx7 main executor, tx8 I/O executor.
     */
    public ManagerFactory(ContextModule contextModule, ValueProvider tx2, ValueProvider tx3, DelegateProvider rx2, ValueProvider tx4, ValueProvider tx5, ValueProvider tx6, ValueProvider tx7, ValueProvider tx8) {
        contextProvider = contextModule;
        stateProvider = tx2;
        eventProvider = tx3;
        serviceProvider = rx2;
        chunkStateProvider = tx4;
        storeProvider = tx5;
        sessionProvider = tx6;
        mainExecutorProvider = tx7;
        ioExecutorProvider = tx8;
    }

    @Override
    public final Object get() {
        // contextProvider must be a ContextModule; any other ValueProvider makes this cast throw
        // ClassCastException.
        Context ctx = ((ContextModule) contextProvider).get();
        Object state = stateProvider.get();
        Object event = eventProvider.get();
        // Passed on as a LazyValue wrapper rather than a fetched value, unlike the direct get
        // calls around it.
        LazyValue service = LazyValues.lazy(serviceProvider);
        Object chunks = chunkStateProvider.get();
        Object store = storeProvider.get();
        ExtractorFlags session = sessionProvider.get();
        LazyValue main = LazyValues.lazy(mainExecutorProvider);
        LazyValue io = LazyValues.lazy(ioExecutorProvider);
        return new AssetPackManager(ctx, (AssetPackStorage) state, (ExtractorLooper) event, service, (ChunkStateMap) chunks, (PackStore) store, session, main, io);
    }
}
