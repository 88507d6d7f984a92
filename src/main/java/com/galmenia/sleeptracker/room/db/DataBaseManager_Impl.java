/*
 * Room database implementation over three tables: sleep, audio and tag. Room calls
 * createOpenHelper, which wraps a delegate in RoomOpenHelper. The delegate creates or drops the
 * tables, checks the on-disk schema against expected column lists, and on open stores the database
 * and starts change tracking. clearAllTables empties all three tables in one transaction. sleepDao
 * lazily builds one shared SleepRecordDao.
 */
package com.galmenia.sleeptracker.room.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.SleepDao;
import app.dao.SleepRecordDao;

public final class DataBaseManager_Impl extends DataBaseManager {
    /**
     * Volatile so the unlocked read in sleepDao sees a fully built instance once another thread
     * has published it.
     */
    private volatile SleepDao sleepDaoInstance;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are mapped. The three names passed in are the tables whose
        // changes the tracker reports to observers.
        Map<String, String> map = new HashMap<>(0);
        Map<String, Set<String>> map2 = new HashMap<>(0);
        return new InvalidationTracker(this, map, map2, "sleep", "audio", "tag");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room rejects calls on the main thread here unless its configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or none
            // is.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `sleep`");
            writableDatabase.execSQL("DELETE FROM `audio`");
            writableDatabase.execSQL("DELETE FROM `tag`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is closed even when a delete throws.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log into the main file before VACUUM
            // reclaims the freed pages.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped while an outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 2 is the schema version. The identity hash given here must match the row written
        // into room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // These column types and NOT NULL flags must match the expected columns in
                // onValidateSchema exactly, or opening fails validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_sleep` INTEGER NOT NULL, `wake_up` INTEGER NOT NULL, `noise` INTEGER NOT NULL, `deep_sleep` INTEGER NOT NULL, `light_sleep` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `awake` INTEGER NOT NULL, `aSleep` INTEGER NOT NULL, `sleep_after` INTEGER NOT NULL, `list_audio` TEXT NOT NULL, `note` TEXT NOT NULL, `tagId` TEXT NOT NULL, `mood` INTEGER NOT NULL, `feeling` TEXT NOT NULL, `isSync` INTEGER NOT NULL, `deleteAt` INTEGER NOT NULL, `sleep_phase` TEXT NOT NULL, `debt` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `time` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `deleteAt` INTEGER NOT NULL)");
                // resourceTitle is the only nullable column across the three tables.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `resourceTitle` INTEGER, `position` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `deleteAt` INTEGER NOT NULL)");
                // Room keeps one row with the fixed id 42 holding the identity hash, and compares
                // it against the hash it expects when the database opens.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec14be8bc692a3416d586553151ef675')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used when Room falls back to a destructive migration. Callbacks learn of the
                // drop only after all three tables are gone.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sleep`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `audio`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tag`");
                // mCallbacks is null when no callbacks were registered, hence the guard.
                if (DataBaseManager_Impl.this.mCallbacks != null) {
                    int size = DataBaseManager_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBaseManager_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (DataBaseManager_Impl.this.mCallbacks != null) {
                    int size = DataBaseManager_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBaseManager_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored before the tracker and the callbacks run, so both see the
                // opened instance.
                DataBaseManager_Impl.this.mDatabase = supportSQLiteDatabase;
                DataBaseManager_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (DataBaseManager_Impl.this.mCallbacks != null) {
                    int size = DataBaseManager_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBaseManager_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before migration so that migration steps
                // can alter tables freely.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Nothing to restore after migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column takes name, type, not-null flag, primary-key position (1 for id, 0
                // otherwise), default value and source. The expected table is compared with what
                // the SQLite table-info query reports.
                HashMap hashMap = new HashMap(19);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("start_sleep", new TableInfo.Column("start_sleep", "INTEGER", true, 0, null, 1));
                hashMap.put("wake_up", new TableInfo.Column("wake_up", "INTEGER", true, 0, null, 1));
                hashMap.put("noise", new TableInfo.Column("noise", "INTEGER", true, 0, null, 1));
                hashMap.put("deep_sleep", new TableInfo.Column("deep_sleep", "INTEGER", true, 0, null, 1));
                hashMap.put("light_sleep", new TableInfo.Column("light_sleep", "INTEGER", true, 0, null, 1));
                hashMap.put("rem", new TableInfo.Column("rem", "INTEGER", true, 0, null, 1));
                hashMap.put("awake", new TableInfo.Column("awake", "INTEGER", true, 0, null, 1));
                hashMap.put("aSleep", new TableInfo.Column("aSleep", "INTEGER", true, 0, null, 1));
                hashMap.put("sleep_after", new TableInfo.Column("sleep_after", "INTEGER", true, 0, null, 1));
                hashMap.put("list_audio", new TableInfo.Column("list_audio", "TEXT", true, 0, null, 1));
                hashMap.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, 1));
                hashMap.put("tagId", new TableInfo.Column("tagId", "TEXT", true, 0, null, 1));
                hashMap.put("mood", new TableInfo.Column("mood", "INTEGER", true, 0, null, 1));
                hashMap.put("feeling", new TableInfo.Column("feeling", "TEXT", true, 0, null, 1));
                hashMap.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, 1));
                hashMap.put("deleteAt", new TableInfo.Column("deleteAt", "INTEGER", true, 0, null, 1));
                hashMap.put("sleep_phase", new TableInfo.Column("sleep_phase", "TEXT", true, 0, null, 1));
                hashMap.put("debt", new TableInfo.Column("debt", "INTEGER", true, 0, null, 1));
                // No foreign keys and no indices are expected for this table.
                TableInfo tableInfo = new TableInfo("sleep", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "sleep");
                // The first table that differs ends the check, in the order sleep, audio, tag. For
                // example, if tag.resourceTitle were created NOT NULL, its not-null flag would
                // read true against the expected false, giving an invalid result, and Room refuses
                // to open the database.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "sleep(com.galmenia.sleeptracker.room.entity.SleepEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                hashMap2.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap2.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, 1));
                hashMap2.put("deleteAt", new TableInfo.Column("deleteAt", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("audio", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "audio");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio(com.galmenia.sleeptracker.room.entity.AudioEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                HashMap hashMap3 = new HashMap(6);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap3.put("resourceTitle", new TableInfo.Column("resourceTitle", "INTEGER", false, 0, null, 1));
                hashMap3.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap3.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0, null, 1));
                hashMap3.put("deleteAt", new TableInfo.Column("deleteAt", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("tag", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "tag");
                // The test is inverted for the last table: a match here means all three tables
                // matched.
                if (tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "tag(com.galmenia.sleeptracker.room.entity.EllaTixEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
            }
        }, "ec14be8bc692a3416d586553151ef675", "9bd73cfb7affafd216fc5869d6526a37");
        // The configured factory builds the real helper under the database name, with
        // RoomOpenHelper as its callback, so the delegate methods above run during SQLite's
        // create, upgrade and open steps.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared, so the list is always empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // SleepDao is registered with no required type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(SleepDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // com.galmenia.sleeptracker.room.db.DataBaseManager
    public SleepDao sleepDao() {
        SleepDao dao;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.sleepDaoInstance != null) {
            return this.sleepDaoInstance;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads racing past the first check still
            // create only one instance.
            if (this.sleepDaoInstance == null) {
                this.sleepDaoInstance = new SleepRecordDao(this);
            }
            dao = this.sleepDaoInstance;
        }
        return dao;
    }
}
