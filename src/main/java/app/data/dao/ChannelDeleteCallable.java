package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import d4.p_2;

import java.util.concurrent.Callable;

/**
 * Binds the same value to parameters 1 to 5 and the channel id to parameter 6, then runs the
 * statement once.
 */
public final class ChannelDeleteCallable implements Callable {

    public final ChannelHealthDao dao;

    public final String value;

    public final String channelId;

    public ChannelDeleteCallable(ChannelHealthDao dao, String value, String channelId) {
        this.dao = dao;
        this.value = value;
        this.channelId = channelId;
    }

    @Override
    public final Object call() {
        ChannelHealthDao dao = this.dao;
        L1.B_2 deleteStatement = (DaoStatement) dao.deleteStatement;
        L1.t_2 database = (UmaDatabase_Impl) dao.database;
        R1.j_2 statement = deleteStatement.a();
        String value = this.value;
        // The same value fills the first five parameters.
        if (value == null) {
            statement.i(1);
        } else {
            statement.e(1, value);
        }
        if (value == null) {
            statement.i(2);
        } else {
            statement.e(2, value);
        }
        if (value == null) {
            statement.i(3);
        } else {
            statement.e(3, value);
        }
        if (value == null) {
            statement.i(4);
        } else {
            statement.e(4, value);
        }
        if (value == null) {
            statement.i(5);
        } else {
            statement.e(5, value);
        }
        statement.e(6, this.channelId);
        // The inner finally runs k() even when b() throws, and p() is reached only after b()
        // succeeds. The outer finally hands the statement back through i() on every path,
        // including when c() throws.
        try {
            database.c();
            try {
                statement.b();
                database.p();
            } finally {
                database.k();
            }
        } finally {
            deleteStatement.i(statement);
        }
        return p_2.a;
    }
}
