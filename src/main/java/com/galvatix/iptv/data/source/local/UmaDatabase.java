/*
 * Declares the Room database: the chain of schema migrations from version 1 to 8, one abstract
 * accessor per DAO, and alias methods that forward to those accessors.
 */
package com.galvatix.iptv.data.source.local;

import app.data.dao.ChannelDao;
import app.data.dao.ChannelHealthDao;
import app.data.dao.EpgProgramDao;
import app.data.dao.FavoriteCategoryDao;
import app.data.dao.FavoriteDao;
import app.data.dao.PlaybackPositionDao;
import app.data.dao.SearchHistoryDao;
import app.data.dao.StreamMetricDao;

import app.database.tasks.SchemaMigration;

import androidx.room.RoomDatabase;

public abstract class UmaDatabase extends RoomDatabase {

    /**
     * Seven steps chain versions 1 through 8, one version at a time, and the third argument runs
     * from 0 to 6 in step with them.
     */
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 0);

    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 1);

    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 2);

    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 3);

    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 4);

    public static final SchemaMigration MIGRATION_6_7 = new SchemaMigration(6, 7, 5);

    public static final SchemaMigration MIGRATION_7_8 = new SchemaMigration(7, 8, 6);

    /**
     * Implemented in UmaDatabase_Impl, which builds each DAO lazily and keeps a single instance
     * per database.
     */
    public abstract ChannelDao channelDao();

    public abstract ChannelHealthDao channelHealthDao();

    public abstract EpgProgramDao epgProgramDao();

    public abstract FavoriteCategoryDao favoriteCategoryDao();

    public abstract FavoriteDao favoriteDao();

    public abstract PlaybackPositionDao playbackPositionDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract StreamMetricDao streamMetricDao();

    /** The names DI calls, each pointing at the DAO its binding takes. */
    public EpgProgramDao epgDao() {
        return epgProgramDao();
    }

    /**
     * Returns the stream-metric DAO. Likewise, favoritesDao yields the playback-position DAO,
     * playlistDao the search-history DAO, homeDao the channel-health DAO and groupDao the
     * favorites DAO.
     */
    public StreamMetricDao programDao() {
        return streamMetricDao();
    }

    public PlaybackPositionDao favoritesDao() {
        return playbackPositionDao();
    }

    public SearchHistoryDao playlistDao() {
        return searchHistoryDao();
    }

    public ChannelHealthDao homeDao() {
        return channelHealthDao();
    }

    public FavoriteDao groupDao() {
        return favoriteDao();
    }

}
