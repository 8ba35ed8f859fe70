package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import d4.p_2;

import java.util.concurrent.Callable;

/**
 * Binds the six parameters in order. Nullable fields bind NULL through i() instead of being
 * skipped, so the parameter positions never shift.
 */
public final class ChannelHealthInsertCallable implements Callable {

    public final ChannelHealthDao dao;

    public final String channelId;

    public final String status;

    public final long lastCheckedAt;

    public final Long responseTimeMs;

    public final String errorMessage;

    public ChannelHealthInsertCallable(ChannelHealthDao dao, String channelId, String status, long lastCheckedAt, Long responseTimeMs, String errorMessage) {
        this.dao = dao;
        this.channelId = channelId;
        this.status = status;
        this.lastCheckedAt = lastCheckedAt;
        this.responseTimeMs = responseTimeMs;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object call() {
        ChannelHealthDao dao = this.dao;
        L1.B_2 insertStatement = (DaoStatement) dao.insertStatement;
        L1.t_2 database = (UmaDatabase_Impl) dao.database;
        R1.j_2 statement = insertStatement.a();
        String channelId = this.channelId;
        if (channelId == null) {
            statement.i(1);
        } else {
            statement.e(1, channelId);
        }
        String status = this.status;
        if (status == null) {
            statement.i(2);
        } else {
            statement.e(2, status);
        }
        // lastCheckedAt is a primitive long, so it is always bound and has no null branch.
        statement.r(3, lastCheckedAt);
        Long responseTimeMs = this.responseTimeMs;
        if (responseTimeMs == null) {
            statement.i(4);
        } else {
            // A null responseTimeMs binds NULL, not 0, so 0 ms and "not measured" stay distinct.
            statement.r(4, responseTimeMs);
        }
        String errorMessage = this.errorMessage;
        if (errorMessage == null) {
            statement.i(5);
        } else {
            statement.e(5, errorMessage);
        }
        // The channel id is bound a second time as the sixth parameter.
        if (channelId == null) {
            statement.i(6);
        } else {
            statement.e(6, channelId);
        }
        // p() runs only after b() succeeds, k() always runs after c(), and i() returns the
        // statement even if any of those throw.
        try {
            database.c();
            try {
                statement.b();
                database.p();
            } finally {
                database.k();
            }
        } finally {
            insertStatement.i(statement);
        }
        return p_2.a;
    }
}
