/*
 * Immutable pair that ties an EpgSyncRepository to an integer position, with both fields fixed at
 * construction.
 */
package app.channel;

import app.channels.load.EpgSyncRepository;

public final class ChannelSlot {
    public final int index;
    public final EpgSyncRepository channel;

    public ChannelSlot(EpgSyncRepository channelCache, int i) {
        this.index = i;
        this.channel = channelCache;
    }
}
