package app.data.dao;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import d4.p_2;
import app.ui.util.f_2;
import J4.d_2;
import L1.t_2;
import R1.j_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Deletes channels, either by a built id list or through the DAO's delete adapter.
 */
public final class ChannelDeleteTask implements Callable {

    /**
     * Type 0 builds its own DELETE ... WHERE id IN statement from the list. Any other value passes
     * the list unchanged to the delegate.
     */
    public final int taskType;

    public final ChannelDaoAdapter dao;

    public final List channelIds;

    public ChannelDeleteTask(ChannelDaoAdapter channelDaoAdapter, List list, int taskType) {
        this.taskType = taskType;
        this.dao = channelDaoAdapter;
        this.channelIds = list;
    }

    @Override
    public Object call() {
        switch (this.taskType) {
            case 0:
                StringBuilder builder = new StringBuilder();
                builder.append("DELETE FROM channels WHERE id IN (");
                int size = this.channelIds.size();
                // The size is read once here, and the loop below binds one value per list element.
                // If the list changes between these two steps, the statement and its bound values
                // no longer line up.
                d_2.n(size, builder);
                builder.append(")");
                String string = builder.toString();
                t_2 database = (UmaDatabase_Impl) this.dao.owner;
                j_2 statement = database.d(string);
                // Bind positions start at 1, as SQLite numbers its parameters. A null id is bound
                // through i() instead of e().
                int index = 1;
                for (String str : (List<String>) this.channelIds) {
                    if (str == null) {
                        statement.i(index);
                    } else {
                        statement.e(index, str);
                    }
                    index++;
                }
                // Binding happens before c() on the database. If execution throws, p() is skipped
                // while k() in the finally block still runs.
                database.c();
                try {
                    statement.c();
                    database.p();
                    return p_2.a;
                } finally {
                    database.k();
                }
            default:
                ChannelDaoAdapter channelDaoAdapter = this.dao;
                t_2 database2 = (UmaDatabase_Impl) channelDaoAdapter.owner;
                database2.c();
                try {
                    ((f_2) channelDaoAdapter.delegate).e(this.channelIds);
                    database2.p();
                    return p_2.a;
                } finally {
                    database2.k();
                }
        }
    }
}
