/*
 * Immutable triple that ties a chunk index and chunk session id to the pack it belongs to.
 */
package app.oblanex;

public final class PackChunk {
    public final int chunkSessionId;
    public final int index;
    public final PackDetails pack;

    public PackChunk(int chunkSessionId, int index, PackDetails pack) {
        this.chunkSessionId = chunkSessionId;
        this.index = index;
        this.pack = pack;
    }
}
