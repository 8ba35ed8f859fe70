package app.channel;

/**
 * Pairs a ChannelCache with its index. Both are fixed at construction.
 */
public final class ChannelSlot {
    public final int index;
    public final ChannelCache channel;

    public ChannelSlot(ChannelCache channelCache, int i) {
        this.index = i;
        this.channel = channelCache;
    }
}
