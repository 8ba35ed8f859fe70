/*
 * Coroutine frame for EpgProgramDao.loadChannelPage. Its fields keep the locals that must survive
 * a suspension, and invokeSuspend resumes the suspended call.
 */
package app.channel;

import app.data.dao.EpgProgramDao;
import com.galvatix.iptv.data.source.local.entity.ChannelEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ChannelPageContinuation extends ContinuationImpl {
    public EpgProgramDao L$2;
    public Object L$3;
    public ChannelEntity L$4;
    public Iterator L$1;
    public long J$0;
    public Object L$0;
    public Object result;
    public int label;
    public final EpgProgramDao this$0;

    public ChannelPageContinuation(EpgProgramDao epgProgramDao, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = epgProgramDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells loadChannelPage to reuse this frame and its saved
        // fields instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadChannelPage(null, null, this);
    }
}
