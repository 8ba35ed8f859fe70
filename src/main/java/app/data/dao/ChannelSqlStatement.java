/*
 * Supplies one fixed SQL string per statementType to Room's SharedSQLiteStatement, which compiles
 * it and lets callers acquire, bind and release it repeatedly. Values 0 to 28 each pick their own
 * statement, and any other value gets the workspec schedule-override update.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

/**
 * Shared SQL statements, selected by {@link #statementType}.
 */
public final class ChannelSqlStatement extends SharedSQLiteStatement {

    /**
     * Fixed at construction, so a given instance always yields the same SQL.
     */
    public final int statementType;

    public ChannelSqlStatement(RoomDatabase db, int statementType) {
        super(db);
        this.statementType = statementType;
    }

    @Override
    public String createQuery() {
        switch (this.statementType) {
            case 0:
                return "DELETE FROM channels";
            case 1:
                // The ? values bind in the order channelId, status, lastCheckedAt, responseTimeMs,
                // errorMessage, then channelId again. The subquery carries the stored
                // thumbnailPath into the replacement row and yields NULL when the channel has no
                // row yet.
                return "\n        INSERT OR REPLACE INTO channel_health\n            (channelId, status, lastCheckedAt, responseTimeMs, errorMessage, thumbnailPath)\n        VALUES (\n            ?, ?, ?, ?, ?,\n            (SELECT thumbnailPath FROM channel_health WHERE channelId = ?)\n        )\n    ";
            case 2:
                // Counterpart of type 1: channelId binds to positions 1 through 5 and the new
                // thumbnailPath to position 6, while the other fields are copied from the current
                // row. With no row yet, status falls back to 'UNKNOWN' and lastCheckedAt to 0, and
                // responseTimeMs and errorMessage stay NULL.
                return "\n        INSERT OR REPLACE INTO channel_health\n            (channelId, status, lastCheckedAt, responseTimeMs, errorMessage, thumbnailPath)\n        VALUES (\n            ?,\n            COALESCE((SELECT status FROM channel_health WHERE channelId = ?), 'UNKNOWN'),\n            COALESCE((SELECT lastCheckedAt FROM channel_health WHERE channelId = ?), 0),\n            (SELECT responseTimeMs FROM channel_health WHERE channelId = ?),\n            (SELECT errorMessage FROM channel_health WHERE channelId = ?),\n            ?\n        )\n    ";
            case 3:
                return "UPDATE channel_health SET thumbnailPath = NULL";
            case 4:
                return "DELETE FROM channel_health";
            case 5:
                // Removes health rows whose channel is no longer in channels. Type 23 does the
                // same for stream_metrics.
                return "DELETE FROM channel_health WHERE channelId NOT IN (SELECT id FROM channels)";
            case 6:
                // Binds one cutoff, and a program ending exactly at the cutoff is kept because the
                // comparison is strict.
                return "DELETE FROM epg_programs WHERE endTimeMs < ?";
            case 7:
                return "DELETE FROM epg_programs";
            case 8:
                return "DELETE FROM favorite_categories WHERE categoryName = ?";
            case 9:
                return "DELETE FROM favorites WHERE channelId = ?";
            case 10:
                return "UPDATE favorites SET displayOrder = ? WHERE channelId = ?";
            case 11:
                return "DELETE FROM favorites";
            case 12:
                return "DELETE FROM playback_positions WHERE channelId = ?";
            case 13:
                return "DELETE FROM playback_positions";
            case 14:
                // Keeps only the newest rows by lastPlayed: binding 20 keeps 20 channels and
                // deletes the rest.
                return "\n        DELETE FROM playback_positions \n        WHERE channelId NOT IN (\n            SELECT channelId FROM playback_positions \n            ORDER BY lastPlayed DESC \n            LIMIT ?\n        )\n    ";
            case 15:
                return "DELETE FROM search_history WHERE `query` = ?";
            case 16:
                return "DELETE FROM search_history";
            case 17:
                // Same trimming as type 14, but on search_history, ranked by timestamp and matched
                // by id.
                return "\n        DELETE FROM search_history \n        WHERE id NOT IN (\n            SELECT id FROM search_history \n            ORDER BY timestamp DESC \n            LIMIT ?\n        )\n    ";
            case 18:
                // Bind order is lastPlayedAt, lastAliveAt, channelId. A channel with no metrics
                // row changes nothing, since UPDATE never inserts. Types 19 to 21 follow the same
                // pattern with a timestamp first and channelId last.
                return "\n        UPDATE stream_metrics\n        SET playCount = playCount + 1,\n            aliveCount = aliveCount + 1,\n            lastPlayedAt = ?,\n            lastAliveAt = ?\n        WHERE channelId = ?\n    ";
            case 19:
                return "\n        UPDATE stream_metrics\n        SET deadCount = deadCount + 1,\n            lastDeadAt = ?\n        WHERE channelId = ?\n    ";
            case 20:
                return "\n        UPDATE stream_metrics\n        SET aliveCount = aliveCount + 1,\n            lastAliveAt = ?\n        WHERE channelId = ?\n    ";
            case 21:
                return "\n        UPDATE stream_metrics\n        SET unresponsiveCount = unresponsiveCount + 1,\n            lastUnresponsiveAt = ?\n        WHERE channelId = ?\n    ";
            case 22:
                return "DELETE FROM stream_metrics";
            case 23:
                return "DELETE FROM stream_metrics WHERE channelId NOT IN (SELECT id FROM channels)";
            case 24:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 25:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 26:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 27:
                return "DELETE FROM WorkProgress";
            case 28:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            default:
                // Any statementType above 28 ends here. Bind the override value first, then the
                // id.
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
        }
    }
}
