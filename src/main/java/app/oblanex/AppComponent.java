/*
 * Wires the application's object graph by building factory objects over one ContextModule,
 * wrapping each with Providers.create, and passing earlier providers into later factories. Two
 * DelegateFactory placeholders let factories take a provider before it exists. Each placeholder is
 * bound once its real provider is built. Only the context, the asset cache provider and the
 * session provider are kept as fields.
 */
package app.oblanex;

import app.config.KeyParser;

import app.measurement.MeasurementFlagSupplier;
import app.measurement.ConfigFactory;
import app.measurement.ClockSupplier;

import com.google.android.gms.internal.ads.ad0;
import com.google.android.gms.internal.ads.b5;
import com.google.android.gms.internal.ads.e31;
import com.google.android.gms.internal.ads.e6;
import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.j30;
import com.google.android.gms.internal.ads.w0_2;
import com.google.android.gms.internal.ads.zm2;

import core.DelegateFactory;
import core.Providers;
import core.Provider;

import util.ClockFactory;

public final class AppComponent {
    public final AppContext context;
    public final Provider<SessionManager> sessionProvider;
    public final Provider<AssetCache> cacheManagerProvider;

    public AppComponent(final AppContext context) {
        this.context = context;
        final ContextModule contextModule = new ContextModule(context);
        // create4 is shared by the b5 cache factory and by ModuleSessionFactory.
        final Provider create4 = Providers.create(new ConfigFactory(contextModule));
        final Provider<AssetCache> p5 = Providers.create(new b5(6, contextModule, create4));
        this.cacheManagerProvider = p5;
        // p6, from KeyParser.PARSER, is handed to most of the factories below, so they all use the
        // same parser provider.
        final Provider p6 = Providers.create(KeyParser.PARSER);
        final Provider p7 = Providers.create(new e6(3, contextModule, p6));
        final Provider p8 = Providers.create(new ClockModule(contextModule));
        // Placeholder for the ModuleFactory provider. j30, zm2, StateFactory, ad0, ChunkSource and
        // ManagerFactory all receive it before it is bound.
        final DelegateFactory delegate = new DelegateFactory<>();
        final Provider create5 = Providers.create(ClockSupplier.INSTANCE);
        final Provider p9 = Providers.create(new j30(p5, delegate, p6, create5));
        // Placeholder for the ManagerFactory provider. It is needed because zm2 takes it, and
        // ManagerFactory reaches zm2 through p17 and p10.
        final DelegateFactory managerFactoryDelegate = new DelegateFactory<>();
        final Provider p10 = Providers.create(new zm2(p5, delegate, managerFactoryDelegate, p6));
        final Provider p11 = Providers.create(new w0_2(10, p5));
        final Provider p12 = Providers.create(new eb(10, p5));
        final Provider p13 = Providers.create(new StateFactory(p5, delegate, p9, create5, p6));
        final Provider create6 = Providers.create(KeyParser.FORMATTER);
        final Provider p14 = Providers.create(new ad0(this.cacheManagerProvider, delegate, create6));
        final Provider p15 = Providers.create(new ChunkSource(delegate));
        final Provider p16 = Providers.create(new e31(p9, this.cacheManagerProvider, p15));
        final Provider p17 = Providers.create(new ExtractorLooperProvider(p9, delegate, p10, p11, p12, p13, p14, p16));
        final Provider create7 = Providers.create(MeasurementFlagSupplier.resolverInstance);
        final Provider create8 = Providers.create(ReadyListener.EMPTY);
        final Provider create9 = Providers.create(new ManagerFactory(contextModule, p9, p17, delegate, p6, create7, create6, create5, create8));
        // Each delegate closes a dependency cycle and may be bound only once.
        if (managerFactoryDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // Binding happens only after create9 exists, because ManagerFactory depends on this same
        // delegate through p17 and p10. This closes that cycle.
        managerFactoryDelegate.delegate = create9;
        // ModuleSessionFactory takes the already bound managerFactoryDelegate, so ModuleFactory
        // reaches ManagerFactory through create10.
        final Provider create10 = Providers.create(new ModuleSessionFactory(p8, managerFactoryDelegate, p6, contextModule, create4, create5));
        final ModuleFactory delegate3 = new ModuleFactory(contextModule, p7, create10);
        final Provider create11 = Providers.create(delegate3);
        if (delegate.delegate != null) {
            throw new IllegalStateException();
        }
        // Closes the second cycle. ModuleFactory reaches ManagerFactory through create10, and
        // ManagerFactory takes delegate.
        delegate.delegate = create11;
        final Provider create12 = Providers.create(new ClockFactory(contextModule));
        // Built after both placeholders are bound. SessionManagerFactory receives both of them and
        // the shared cache, parser and clock providers.
        this.sessionProvider = Providers.create(new SessionManagerFactory(p5, delegate, managerFactoryDelegate, create12, p9, p6, create7, create5));
        Providers.create(new TaskFactory(this.sessionProvider, contextModule));
    }
}
