/*
 * Provides the Room implementation of UmaDatabase. It wires the open helper to SchemaCallback,
 * registers the nine tables the invalidation tracker watches, and hands out one lazily built DAO
 * per type. Each DAO getter uses double-checked locking on the database instance, so concurrent
 * callers share a single DAO. When the file opens, SchemaCallback calls internalOpen, which stores
 * the database and starts change tracking before the registered callbacks run. clearAllTables
 * empties every table SchemaCallback lists, inside one transaction.
 */
package com.galvatix.iptv.data.source.local;

import app.data.dao.CategoryDao;
import app.data.dao.ChannelDao;
import app.data.dao.ChannelHealthDao;
import app.data.dao.ChannelSqlStatement;
import app.data.dao.EpgProgramDao;
import app.data.dao.FavoriteCategoryDao;
import app.data.dao.FavoriteDao;
import app.data.dao.InsertionAdapter;
import app.data.dao.PlaybackPositionDao;
import app.data.dao.SearchHistoryDao;
import app.data.dao.StreamMetricDao;

import app.database.tasks.SchemaCallback;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UmaDatabase_Impl extends UmaDatabase {
    /**
     * These fields are volatile so that the unlocked first check in each getter sees a DAO only
     * after it has been fully published.
     */
    public volatile EpgProgramDao epgProgramDao;

    public volatile ChannelDao channelDao;

    public volatile FavoriteDao favoriteDao;

    public volatile SearchHistoryDao searchHistoryDao;

    public volatile PlaybackPositionDao playbackPositionDao;

    public volatile ChannelHealthDao channelHealthDao;

    public volatile FavoriteCategoryDao favoriteCategoryDao;

    public volatile StreamMetricDao streamMetricDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // SchemaCallback receives this database so it can pass the opened connection back. The two
        // strings are handed to Room as the schema identity it compares with what the file holds
        // when it opens.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaCallback(this), "e61046cda7b203f308844514d7495909", "987b4cfcba1a22a6ddda1d5b3abed400");
        Context context = config.context;
        SupportSQLiteOpenHelper.Configuration _helperConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
        // The configured factory decides how the SQLite helper is actually built.
        return config.sqliteOpenHelperFactory.create(_helperConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views. Observers are notified only for changes to these
        // nine names, so a new table must be added here to be tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channels","categories","favorites","search_history","playback_positions","channel_health","favorite_categories","stream_metrics","epg_programs");
    }
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Returns an empty list, so Room runs no auto-migrations from here.
        return new ArrayList<>();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every DAO class maps to an empty list, so none of them declares a type converter that
        // must be supplied when the database is built.
        HashMap<Class<?>, List<Class<?>>> _daoDependencies = new HashMap<Class<?>, List<Class<?>>>();
        _daoDependencies.put(CategoryDao.class, Collections.emptyList());
        _daoDependencies.put(ChannelDao.class, Collections.emptyList());
        _daoDependencies.put(FavoriteDao.class, Collections.emptyList());
        _daoDependencies.put(SearchHistoryDao.class, Collections.emptyList());
        _daoDependencies.put(PlaybackPositionDao.class, Collections.emptyList());
        _daoDependencies.put(ChannelHealthDao.class, Collections.emptyList());
        _daoDependencies.put(FavoriteCategoryDao.class, Collections.emptyList());
        _daoDependencies.put(StreamMetricDao.class, Collections.emptyList());
        _daoDependencies.put(EpgProgramDao.class, Collections.emptyList());
        return _daoDependencies;
    }

    @Override
    public final ChannelDao channelDao() {
        // This is the fast path without locking. On a miss, the field is checked again under the
        // lock, so two threads racing here still create only one DAO. Every getter below follows
        // the same pattern.
        if (channelDao != null) {
            return channelDao;
        } else {
            synchronized(this) {
                if(channelDao == null) {
                    channelDao = new ChannelDao(this);
                }
                return channelDao;
            }
        }
    }

    @Override
    public final ChannelHealthDao channelHealthDao() {
        if (channelHealthDao != null) {
            return channelHealthDao;
        } else {
            synchronized(this) {
                if(channelHealthDao == null) {
                    channelHealthDao = new ChannelHealthDao(this);
                }
                return channelHealthDao;
            }
        }
    }

    @Override
    public final EpgProgramDao epgProgramDao() {
        if (epgProgramDao != null) {
            return epgProgramDao;
        } else {
            synchronized(this) {
                if(epgProgramDao == null) {
                    epgProgramDao = new EpgProgramDao(this);
                }
                return epgProgramDao;
            }
        }
    }

    @Override
    public final FavoriteCategoryDao favoriteCategoryDao() {
        if (favoriteCategoryDao != null) {
            return favoriteCategoryDao;
        } else {
            synchronized(this) {
                if(favoriteCategoryDao == null) {
                    favoriteCategoryDao = new FavoriteCategoryDao(this);
                }
                return favoriteCategoryDao;
            }
        }
    }

    @Override
    public final FavoriteDao favoriteDao() {
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            synchronized(this) {
                if(favoriteDao == null) {
                    // Built field by field in a local variable and published only at the end, so a
                    // reader on the unlocked path never sees a DAO with its parts unset.
                    FavoriteDao h = new FavoriteDao();
                    h.primary = this;
                    h.secondary = new InsertionAdapter(this, 4);
                    h.tertiary = new ChannelSqlStatement(this, 9);
                    // These two statements are built but not kept
                    new ChannelSqlStatement(this, 10);
                    new ChannelSqlStatement(this, 11);
                    favoriteDao = h;
                }
                return favoriteDao;
            }
        }
    }

    @Override
    public final PlaybackPositionDao playbackPositionDao() {
        if (playbackPositionDao != null) {
            return playbackPositionDao;
        } else {
            synchronized(this) {
                if(playbackPositionDao == null) {
                    playbackPositionDao = new PlaybackPositionDao(this);
                }
                return playbackPositionDao;
            }
        }
    }

    @Override
    public final SearchHistoryDao searchHistoryDao() {
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized(this) {
                if(searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDao(this);
                }
                return searchHistoryDao;
            }
        }
    }

    @Override
    public final StreamMetricDao streamMetricDao() {
        if (streamMetricDao != null) {
            return streamMetricDao;
        } else {
            synchronized(this) {
                if(streamMetricDao == null) {
                    streamMetricDao = new StreamMetricDao(this);
                }
                return streamMetricDao;
            }
        }
    }

    /** Empties every table, as Room's generated clearAllTables does. */
    @Override
    public void clearAllTables() {
        // Obtained before the transaction begins, because the same handle is needed in finally for
        // the checkpoint and the vacuum.
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // All deletes share one transaction: if any of them throws, none are committed.
            for (String table : SchemaCallback.TABLES.keySet()) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached. Otherwise the deletes are
            // rolled back.
            endTransaction();
            // Checkpointing the write-ahead log and then vacuuming shrinks the file, and both run
            // even after a failed delete. SQLite rejects VACUUM inside a transaction, which is why
            // the check comes first.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** Called by SchemaCallback.onOpen: keeps the open database and starts the invalidation tracker. */
    public void internalOpen(SupportSQLiteDatabase db) {
        // The database is stored before the tracker is set up, and callbacks are told only
        // afterwards, so they receive a database whose change tracking is already live.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        // Skipped when no callback list exists.
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }
}
