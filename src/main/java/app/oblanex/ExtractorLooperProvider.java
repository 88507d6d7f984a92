/*
 * Builds an ExtractorLooper by resolving each dependency from its own provider when provide() is
 * called. Every call resolves the providers again and returns a new looper. The extractor alone is
 * not resolved here; its provider is wrapped in a LazyValue and handed to the looper in that form.
 */
package app.oblanex;

import common.InstanceProvider;
import common.LazyValue;
import common.LazyValues;
import common.ProviderRef;

public final class ExtractorLooperProvider implements InstanceProvider {
    public final InstanceProvider<ExtractionState> stateProvider;
    
    public final InstanceProvider<Extractor> extractorProvider;
    
    public final InstanceProvider<Downloader> downloaderProvider;
    
    public final InstanceProvider<ExtractionTracker> trackerProvider;
    
    public final InstanceProvider<ChunkSource> chunkSourceProvider;
    
    public final InstanceProvider<Notifier> notifierProvider;
    
    public final InstanceProvider<ProgressReporter> progressProvider;
    
    public final InstanceProvider<SliceLoader> loaderProvider;
    
    /**
     * The extractor provider arrives as a ProviderRef and is stored as an InstanceProvider; the
     * other parameters are raw types, so a provider of the wrong type shows up as a
     * ClassCastException in provide().
     */
    public ExtractorLooperProvider(InstanceProvider stateProvider, ProviderRef extractorProvider, InstanceProvider downloaderProvider, InstanceProvider trackerProvider, InstanceProvider chunkSourceProvider, InstanceProvider notifierProvider, InstanceProvider progressProvider, InstanceProvider loaderProvider) {
        this.stateProvider = stateProvider;
        this.extractorProvider = extractorProvider;
        this.downloaderProvider = downloaderProvider;
        this.trackerProvider = trackerProvider;
        this.chunkSourceProvider = chunkSourceProvider;
        this.notifierProvider = notifierProvider;
        this.progressProvider = progressProvider;
        this.loaderProvider = loaderProvider;
    }
    
    @Override
    public final Object provide() {
        final ExtractionState state = (ExtractionState)this.stateProvider.provide();
        // Wrapping the provider instead of calling provide() keeps extractor creation out of this
        // construction step.
        final LazyValue lazyExtractor = LazyValues.of(this.extractorProvider);
        final Downloader downloader = (Downloader)this.downloaderProvider.provide();
        final ExtractionTracker tracker = (ExtractionTracker)this.trackerProvider.provide();
        final ChunkSource chunkSource = (ChunkSource)this.chunkSourceProvider.provide();
        final Notifier notifier = (Notifier)this.notifierProvider.provide();
        final ProgressReporter progressReporter = (ProgressReporter)this.progressProvider.provide();
        final SliceLoader sliceLoader = (SliceLoader)this.loaderProvider.provide();
        return new ExtractorLooper(state, lazyExtractor, downloader, tracker, chunkSource, notifier, progressReporter, sliceLoader);
    }
}
