/*
 * Runs one health probe for a channel as a suspend lambda. create copies the captured scanner, URL
 * and id into a fresh instance, and invoke runs that instance. invokeSuspend picks the HLS scan or
 * the direct scan by URL suffix. Any Exception from either scan becomes an OFFLINE
 * ChannelHealthEntity, so failure is returned as data rather than thrown.
 */
package app.health;

import com.galvatix.iptv.data.source.local.entity.ChannelHealthEntity;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

/** Checks one channel's stream URL and returns its health. */
public final class ChannelHealthCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String url;
    public final ChannelHealthScanner checker;
    public final String channelId;

    public ChannelHealthCheck(ChannelHealthScanner checker, Continuation completion,
                       String url, String channelId) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, completion);
        this.url = url;
        this.checker = checker;
        this.channelId = channelId;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        ChannelHealthScanner channelHealthScanner = this.checker;
        String id = this.channelId;
        return new ChannelHealthCheck(channelHealthScanner, completion, this.url, id);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ChannelHealthCheck) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object value) {
        String streamUrl = this.url;
        String id = this.channelId;
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(value);
        long startedAt = System.currentTimeMillis();
        try {
            // The suffix check ignores case, so both .m3u8 and .M3U8 take the HLS path; every
            // other URL is scanned directly.
            if (StringsKt.endsWith(streamUrl, ".m3u8", true)) {
                return ChannelHealthScanner.scanHls(this.checker, id, streamUrl, startedAt);
            }
            return ChannelHealthScanner.scanDirect(this.checker, id, streamUrl, startedAt);
        } catch (Exception e) {
            long checkedAt = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startedAt;
            String message = e.getMessage();
            // The message is cut to its first 200 characters, and a null message leaves the error
            // null. A failure 350 ms after startedAt is recorded with elapsed 350.
            String error = message != null ? StringsKt.take(message, 200) : null;
            return new ChannelHealthEntity(id, "OFFLINE",
                checkedAt, Long.valueOf(elapsed), error, null);
        }
    }
}
