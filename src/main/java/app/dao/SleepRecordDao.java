/*
 * Implements SleepDao over one RoomDatabase for sleep, audio and tag rows. Each write method runs
 * one adapter call between beginTransaction and endTransaction inside CoroutinesRoom.execute with
 * inTransaction true, so a batch commits whole or not at all. Each read method acquires a pooled
 * query, binds any arguments, runs it on Room's query executor, maps cursor rows to values or
 * entities, then closes the cursor and releases the query. Reads group or filter sleep rows by the
 * local calendar day, week or month of start_sleep. Results reach the caller through the Kotlin
 * continuation; the returned Object is that result or the suspension marker.
 */
package app.dao;

import app.ellatix.AudioEntity;
import app.ellatix.SleepEntity;
import app.ellatix.EllaTixEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The class keeps no mutable state of its own; every field is final and set once in the
 * constructor.
 */
public final class SleepRecordDao implements SleepDao {
    /**
     * Used for transactions, for every query and as the target of CoroutinesRoom.execute; all
     * adapters hold this same instance.
     */
    public final RoomDatabase database;
    /**
     * Room's statement adapters reuse their compiled statement between calls, so these instances
     * are kept for the life of the DAO rather than built per call.
     */
    public final AudioDeletionAdapter __deletionAdapterOfAudioEntity;
    public final AudioInsertionAdapter __insertionAdapterOfAudioEntity;
    public final SleepDeletionAdapter __deletionAdapterOfSleepEntity;
    public final SleepInsertionAdapter __insertionAdapterOfSleepEntity;
    public final TagInsertionAdapter __insertionAdapterOfEllaTixEntity;
    public final TagDeletionAdapter __deletionAdapterOfEllaTixEntity;
    public final TagUpdateAdapter __updateAdapterOfEllaTixEntity;
    public final SleepUpdateAdapter __updateAdapterOfSleepEntity;

    /**
     * Builds each adapter against the given database; Room prepares an adapter's SQL on its first
     * use, not here.
     */
    public SleepRecordDao(final RoomDatabase database) {
        this.database = database;
        this.__deletionAdapterOfAudioEntity = new AudioDeletionAdapter(database);
        this.__insertionAdapterOfAudioEntity = new AudioInsertionAdapter(database);
        this.__deletionAdapterOfSleepEntity = new SleepDeletionAdapter(database);
        this.__insertionAdapterOfSleepEntity = new SleepInsertionAdapter(database);
        this.__insertionAdapterOfEllaTixEntity = new TagInsertionAdapter(database);
        // Created but never kept or used.
        new TagInsertOrAbortAdapter(database);
        this.__deletionAdapterOfEllaTixEntity = new TagDeletionAdapter(database);
        this.__updateAdapterOfEllaTixEntity = new TagUpdateAdapter(database);
        this.__updateAdapterOfSleepEntity = new SleepUpdateAdapter(database);
    }

    /**
     * Deletes each audio whose id matches an entity in the list, all in one transaction, so if any
     * delete throws none of them stay applied. Entities whose id has no row are passed over
     * without error, and the deleted-row count from handleMultiple is dropped, so the caller only
     * learns of success or an exception. An empty list runs no statement.
     */
    @Override
    public Object deleteRecords(final List<AudioEntity> audios,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Begins the transaction that makes the whole list one unit; it must be ended in
                // the finally block below, or the transaction would stay open on this thread.
                database.beginTransaction();
                try {
                    __deletionAdapterOfAudioEntity.handleMultiple(audios);
                    // Marked successful only after every delete returned, so an exception skips
                    // this line and endTransaction rolls the deletes back. For example, with three
                    // audios where the second delete throws, the first delete is undone too.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and failure alike; it commits if marked successful and rolls
                    // back otherwise, and any exception still propagates to the awaiting
                    // coroutine.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the sleep row carrying the entity's id inside a transaction; a missing row is not an
     * error. Only the sleep row is removed: the audios named in its list_audio text are not
     * touched by this method.
     */
    @Override
    public Object deleteSleep(final SleepEntity sleep,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __deletionAdapterOfSleepEntity.handle(sleep);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one sleep row. An entity with id 0 gets a new id from the database, but
     * insert discards that id, so the caller's entity still holds 0 and a caller needing the new
     * id must read the row back.
     */
    @Override
    public Object insertSleep(final SleepEntity sleep,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __insertionAdapterOfSleepEntity.insert(sleep);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces every tag in one transaction; a tag whose id already exists replaces
     * that row in full, and a failure on any tag rolls back those already written.
     */
    @Override
    public Object insertTags(final List<EllaTixEntity> tags,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // insert with a list binds and runs the statement once per tag in list order,
                    // so a later tag with the same id as an earlier one in the list ends up as the
                    // stored row.
                    __insertionAdapterOfEllaTixEntity.insert(tags);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites all columns of the sleep row whose id equals the entity's id. Unlike insertSleep,
     * an entity with no matching row leaves the table unchanged.
     */
    @Override
    public Object updateSleep(final SleepEntity sleep,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle returns the number of rows changed, 0 or 1 for a match by id; the
                    // value is not passed on.
                    __updateAdapterOfSleepEntity.handle(sleep);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates each tag by id in one transaction; tags with no matching row are skipped, and a
     * failure on any of them rolls back the whole list.
     */
    @Override
    public Object updateTags(final List<EllaTixEntity> tags,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __updateAdapterOfEllaTixEntity.handleMultiple(tags);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each listed tag by id in one transaction; sleep rows whose tagId text refers to a
     * deleted tag are not changed by this method.
     */
    @Override
    public Object deleteTags(final List<EllaTixEntity> tags,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    __deletionAdapterOfEllaTixEntity.handleMultiple(tags);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces the audios and returns, through the continuation, one row id per input
     * element in the same order. The raw list goes straight to the adapter, so each element must
     * be an AudioEntity or binding fails. For instance two new audios with id 0 in an empty table
     * whose id is an INTEGER PRIMARY KEY get ids 1 and 2.
     */
    @Override
    public Object insertAudios(final ArrayList list,
            final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnIdsList runs the insert once per element and collects each
                    // rowid; with OR REPLACE an element whose id already existed gets that same id
                    // back when id is the rowid.
                    final List<Long> _result = __insertionAdapterOfAudioEntity.insertAndReturnIdsList(list);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns one start_sleep value per local calendar day that has sleep rows; days with no rows
     * are absent, and an empty table gives an empty list.
     */
    @Override
    public Object getDailySleepStarts(final Continuation<? super List<Long>> continuation) {
        // start_sleep is in milliseconds, so integer division by 1000 gives the seconds that
        // 'unixepoch' expects, e.g. 1700000000123 / 1000 = 1700000000. The day is taken with the
        // 'localtime' modifier. The start_sleep returned for each day comes from some row of that
        // group, as SQLite fills bare columns in a GROUP BY; it need not be the earliest. Newest
        // days come first.
        final String _sql = "SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%m-%d',start_sleep/1000, 'unixepoch','localtime') ORDER BY start_sleep DESC";
        // acquire takes a query from Room's shared pool sized for the given number of arguments,
        // here none; it must be released once, after the cursor is closed, which the finally block
        // below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // CoroutinesRoom.execute cancels this signal when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction on Room's query executor.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // false asks DBUtil not to copy the cursor into memory, so rows are read straight
                // from the database and the cursor must be closed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getCount sizes the list to the number of rows, one per day group.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Long _item;
                        // A NULL start_sleep in the chosen row is kept as a null element rather
                        // than read as a number.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement goes back to the pool, on both the
                    // normal and the exception path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns one start_sleep value per Sunday-to-Saturday local week that has rows, oldest week
     * first; as with days, the value is from some row of the group, not necessarily the first.
     * Because %Y is also taken from the shifted day, a week crossing the new year splits in two:
     * the last day of the year shifts into the next year and takes its key, while the day before
     * keeps the old year's key.
     */
    @Override
    public Object getWeeklySleepStarts(final Continuation<? super List<Long>> continuation) {
        // '+1 day' moves each local moment forward before the week number is taken, and %W counts
        // weeks from Monday. A Sunday therefore lands in the following week, so each group runs
        // Sunday to Saturday. The key holds both year and week number. Oldest first.
        final String _sql = "SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%W',start_sleep/1000, 'unixepoch','localtime','+1 day') ORDER BY start_sleep ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // Same cursor handling as getDailySleepStarts; only the grouping key and sort
                // direction differ.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // One element per week group; a null element appears only when the chosen
                    // start_sleep is NULL.
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Long _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns one start_sleep value per local calendar month that has rows, oldest month first.
     */
    @Override
    public Object getMonthlySleepStarts(final Continuation<? super List<Long>> continuation) {
        // Months come from local time, so a sleep started just after local midnight on the first
        // of a month counts for that month even while UTC still shows the previous one. ORDER BY
        // sorts on the single start_sleep picked per group.
        final String _sql = "SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%m',start_sleep/1000, 'unixepoch','localtime') ORDER BY start_sleep ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Long _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getLong(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads every tag, lowest position first; rows with equal position come in no defined order.
     * Each row becomes an EllaTixEntity built through its six-argument constructor.
     */
    @Override
    public Object getAllTags(final Continuation<? super List<EllaTixEntity>> continuation) {
        final String _sql = "SELECT * FROM tag ORDER BY position ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<EllaTixEntity>>() {
            @Override
            public List<EllaTixEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name once, before the loop, so the column order of
                    // SELECT * does not matter; a missing column makes getColumnIndexOrThrow
                    // throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceTitle");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfDeleteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteAt");
                    final List<EllaTixEntity> _result = new ArrayList<EllaTixEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EllaTixEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final Integer _tmpResourceId;
                        // The resourceTitle column is read as an Integer into resourceId, keeping
                        // NULL as null; id, position and deleteAt are read as primitives with no
                        // null check.
                        if (_cursor.isNull(_cursorIndexOfResourceId)) {
                            _tmpResourceId = null;
                        } else {
                            _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
                        }
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        final boolean _tmpIsSync;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
                        // Any nonzero isSync reads as true, matching the 1 and 0 the tag adapters
                        // write.
                        _tmpIsSync = _tmp != 0;
                        final long _tmpDeleteAt;
                        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
                        // Arguments follow the constructor's order: id, title, resourceId,
                        // position, isSync, deleteAt.
                        _item = new EllaTixEntity(_tmpId,_tmpTitle,_tmpResourceId,_tmpPosition,_tmpIsSync,_tmpDeleteAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every sleep row whose start_sleep lies on the same local calendar day as the given
     * millisecond timestamp, in no specified order. Any instant within that day selects the same
     * rows, so a caller may pass the day's start or any time in it.
     */
    @Override
    public Object getSleepsOnDay(final long day,
            final Continuation<? super List<SleepEntity>> continuation) {
        // Both sides divide milliseconds by 1000 before applying localtime, e.g. a day of
        // 1700000000999 becomes 1700000000 seconds, so the milliseconds never shift the date. With
        // the column inside strftime, every row is formatted and compared.
        final String _sql = "SELECT * FROM sleep where strftime('%Y-%m-%d', start_sleep/ 1000, 'unixepoch','localtime') =  strftime('%Y-%m-%d', ?/ 1000, 'unixepoch','localtime')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The query has one placeholder, at index 1, filled with day; acquire was told to expect
        // exactly one argument.
        _statement.bindLong(_argIndex, day);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SleepEntity>>() {
            @Override
            public List<SleepEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Nineteen column indices are resolved by name before the loop; list_audio,
                    // mood and debt map to audioIds, wakeUpMood and sleepDebt.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "start_sleep");
                    final int _cursorIndexOfWakeUp = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_up");
                    final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
                    final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep");
                    final int _cursorIndexOfLightSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep");
                    final int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    final int _cursorIndexOfASleep = CursorUtil.getColumnIndexOrThrow(_cursor, "aSleep");
                    final int _cursorIndexOfSleepAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_after");
                    final int _cursorIndexOfAudioIds = CursorUtil.getColumnIndexOrThrow(_cursor, "list_audio");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
                    final int _cursorIndexOfWakeUpMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
                    final int _cursorIndexOfFeeling = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfDeleteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteAt");
                    final int _cursorIndexOfSleepPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_phase");
                    final int _cursorIndexOfSleepDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
                    // The list is sized from the cursor's row count, and no match yields an empty
                    // list, not null.
                    final List<SleepEntity> _result = new ArrayList<SleepEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SleepEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpStartSleep;
                        _tmpStartSleep = _cursor.getLong(_cursorIndexOfStartSleep);
                        final long _tmpWakeUp;
                        _tmpWakeUp = _cursor.getLong(_cursorIndexOfWakeUp);
                        final int _tmpNoise;
                        _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
                        final long _tmpDeepSleep;
                        _tmpDeepSleep = _cursor.getLong(_cursorIndexOfDeepSleep);
                        final long _tmpLightSleep;
                        _tmpLightSleep = _cursor.getLong(_cursorIndexOfLightSleep);
                        final long _tmpRem;
                        _tmpRem = _cursor.getLong(_cursorIndexOfRem);
                        final long _tmpAwake;
                        _tmpAwake = _cursor.getLong(_cursorIndexOfAwake);
                        final long _tmpASleep;
                        _tmpASleep = _cursor.getLong(_cursorIndexOfASleep);
                        final long _tmpSleepAfter;
                        _tmpSleepAfter = _cursor.getLong(_cursorIndexOfSleepAfter);
                        final String _tmpAudioIds;
                        // The five text columns, list_audio, note, tagId, feeling and sleep_phase,
                        // keep NULL as null; the numeric columns are read as primitives with no
                        // null check.
                        if (_cursor.isNull(_cursorIndexOfAudioIds)) {
                            _tmpAudioIds = null;
                        } else {
                            _tmpAudioIds = _cursor.getString(_cursorIndexOfAudioIds);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpTagId;
                        if (_cursor.isNull(_cursorIndexOfTagId)) {
                            _tmpTagId = null;
                        } else {
                            _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
                        }
                        final int _tmpWakeUpMood;
                        _tmpWakeUpMood = _cursor.getInt(_cursorIndexOfWakeUpMood);
                        final String _tmpFeeling;
                        if (_cursor.isNull(_cursorIndexOfFeeling)) {
                            _tmpFeeling = null;
                        } else {
                            _tmpFeeling = _cursor.getString(_cursorIndexOfFeeling);
                        }
                        final boolean _tmpIsSync;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
                        // isSync is true for any nonzero value.
                        _tmpIsSync = _tmp != 0;
                        final long _tmpDeleteAt;
                        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
                        final String _tmpSleepPhase;
                        if (_cursor.isNull(_cursorIndexOfSleepPhase)) {
                            _tmpSleepPhase = null;
                        } else {
                            _tmpSleepPhase = _cursor.getString(_cursorIndexOfSleepPhase);
                        }
                        final long _tmpSleepDebt;
                        _tmpSleepDebt = _cursor.getLong(_cursorIndexOfSleepDebt);
                        // Arguments must follow SleepEntity's constructor order, which matches the
                        // column order used by the sleep adapters' bind methods.
                        _item = new SleepEntity(_tmpId,_tmpStartSleep,_tmpWakeUp,_tmpNoise,_tmpDeepSleep,_tmpLightSleep,_tmpRem,_tmpAwake,_tmpASleep,_tmpSleepAfter,_tmpAudioIds,_tmpNote,_tmpTagId,_tmpWakeUpMood,_tmpFeeling,_tmpIsSync,_tmpDeleteAt,_tmpSleepPhase,_tmpSleepDebt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every sleep row started in the same local calendar year and month as the given
     * timestamp; the row mapping is the same as getSleepsOnDay's, so a column change must be made
     * in all three per-period readers.
     */
    @Override
    public Object getSleepsInMonth(final long month,
            final Continuation<? super List<SleepEntity>> continuation) {
        // The year is part of the key, so the same month of another year never matches.
        final String _sql = "SELECT * FROM sleep where strftime('%Y-%m', start_sleep/ 1000, 'unixepoch','localtime') =  strftime('%Y-%m', ?/ 1000, 'unixepoch','localtime')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, month);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SleepEntity>>() {
            @Override
            public List<SleepEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "start_sleep");
                    final int _cursorIndexOfWakeUp = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_up");
                    final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
                    final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep");
                    final int _cursorIndexOfLightSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep");
                    final int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    final int _cursorIndexOfASleep = CursorUtil.getColumnIndexOrThrow(_cursor, "aSleep");
                    final int _cursorIndexOfSleepAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_after");
                    final int _cursorIndexOfAudioIds = CursorUtil.getColumnIndexOrThrow(_cursor, "list_audio");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
                    final int _cursorIndexOfWakeUpMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
                    final int _cursorIndexOfFeeling = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfDeleteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteAt");
                    final int _cursorIndexOfSleepPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_phase");
                    final int _cursorIndexOfSleepDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
                    final List<SleepEntity> _result = new ArrayList<SleepEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SleepEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpStartSleep;
                        _tmpStartSleep = _cursor.getLong(_cursorIndexOfStartSleep);
                        final long _tmpWakeUp;
                        _tmpWakeUp = _cursor.getLong(_cursorIndexOfWakeUp);
                        final int _tmpNoise;
                        _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
                        final long _tmpDeepSleep;
                        _tmpDeepSleep = _cursor.getLong(_cursorIndexOfDeepSleep);
                        final long _tmpLightSleep;
                        _tmpLightSleep = _cursor.getLong(_cursorIndexOfLightSleep);
                        final long _tmpRem;
                        _tmpRem = _cursor.getLong(_cursorIndexOfRem);
                        final long _tmpAwake;
                        _tmpAwake = _cursor.getLong(_cursorIndexOfAwake);
                        final long _tmpASleep;
                        _tmpASleep = _cursor.getLong(_cursorIndexOfASleep);
                        final long _tmpSleepAfter;
                        _tmpSleepAfter = _cursor.getLong(_cursorIndexOfSleepAfter);
                        final String _tmpAudioIds;
                        if (_cursor.isNull(_cursorIndexOfAudioIds)) {
                            _tmpAudioIds = null;
                        } else {
                            _tmpAudioIds = _cursor.getString(_cursorIndexOfAudioIds);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpTagId;
                        if (_cursor.isNull(_cursorIndexOfTagId)) {
                            _tmpTagId = null;
                        } else {
                            _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
                        }
                        final int _tmpWakeUpMood;
                        _tmpWakeUpMood = _cursor.getInt(_cursorIndexOfWakeUpMood);
                        final String _tmpFeeling;
                        if (_cursor.isNull(_cursorIndexOfFeeling)) {
                            _tmpFeeling = null;
                        } else {
                            _tmpFeeling = _cursor.getString(_cursorIndexOfFeeling);
                        }
                        final boolean _tmpIsSync;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
                        _tmpIsSync = _tmp != 0;
                        final long _tmpDeleteAt;
                        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
                        final String _tmpSleepPhase;
                        if (_cursor.isNull(_cursorIndexOfSleepPhase)) {
                            _tmpSleepPhase = null;
                        } else {
                            _tmpSleepPhase = _cursor.getString(_cursorIndexOfSleepPhase);
                        }
                        final long _tmpSleepDebt;
                        _tmpSleepDebt = _cursor.getLong(_cursorIndexOfSleepDebt);
                        _item = new SleepEntity(_tmpId,_tmpStartSleep,_tmpWakeUp,_tmpNoise,_tmpDeepSleep,_tmpLightSleep,_tmpRem,_tmpAwake,_tmpASleep,_tmpSleepAfter,_tmpAudioIds,_tmpNote,_tmpTagId,_tmpWakeUpMood,_tmpFeeling,_tmpIsSync,_tmpDeleteAt,_tmpSleepPhase,_tmpSleepDebt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every sleep row whose start_sleep falls in the same shifted Sunday-to-Saturday week
     * as the given timestamp, using the same key as getWeeklySleepStarts, so each row returned
     * belongs to a group that method reports.
     */
    @Override
    public Object getSleepsInWeek(final long week,
            final Continuation<? super List<SleepEntity>> continuation) {
        // Both sides get the same '+1 day' shift before %Y-%W, so a Sunday is matched with the
        // Monday to Saturday that follow it, not with the Saturday before. A timestamp on the last
        // day of the year takes the new year's key after the shift and so matches only rows keyed
        // the same way.
        final String _sql = "SELECT * FROM sleep where strftime('%Y-%W', start_sleep/ 1000, 'unixepoch','localtime','+1 day') =  strftime('%Y-%W', ?/ 1000, 'unixepoch','localtime','+1 day')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, week);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<SleepEntity>>() {
            @Override
            public List<SleepEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStartSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "start_sleep");
                    final int _cursorIndexOfWakeUp = CursorUtil.getColumnIndexOrThrow(_cursor, "wake_up");
                    final int _cursorIndexOfNoise = CursorUtil.getColumnIndexOrThrow(_cursor, "noise");
                    final int _cursorIndexOfDeepSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "deep_sleep");
                    final int _cursorIndexOfLightSleep = CursorUtil.getColumnIndexOrThrow(_cursor, "light_sleep");
                    final int _cursorIndexOfRem = CursorUtil.getColumnIndexOrThrow(_cursor, "rem");
                    final int _cursorIndexOfAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "awake");
                    final int _cursorIndexOfASleep = CursorUtil.getColumnIndexOrThrow(_cursor, "aSleep");
                    final int _cursorIndexOfSleepAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_after");
                    final int _cursorIndexOfAudioIds = CursorUtil.getColumnIndexOrThrow(_cursor, "list_audio");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
                    final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
                    final int _cursorIndexOfWakeUpMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
                    final int _cursorIndexOfFeeling = CursorUtil.getColumnIndexOrThrow(_cursor, "feeling");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfDeleteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteAt");
                    final int _cursorIndexOfSleepPhase = CursorUtil.getColumnIndexOrThrow(_cursor, "sleep_phase");
                    final int _cursorIndexOfSleepDebt = CursorUtil.getColumnIndexOrThrow(_cursor, "debt");
                    final List<SleepEntity> _result = new ArrayList<SleepEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SleepEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpStartSleep;
                        _tmpStartSleep = _cursor.getLong(_cursorIndexOfStartSleep);
                        final long _tmpWakeUp;
                        _tmpWakeUp = _cursor.getLong(_cursorIndexOfWakeUp);
                        final int _tmpNoise;
                        _tmpNoise = _cursor.getInt(_cursorIndexOfNoise);
                        final long _tmpDeepSleep;
                        _tmpDeepSleep = _cursor.getLong(_cursorIndexOfDeepSleep);
                        final long _tmpLightSleep;
                        _tmpLightSleep = _cursor.getLong(_cursorIndexOfLightSleep);
                        final long _tmpRem;
                        _tmpRem = _cursor.getLong(_cursorIndexOfRem);
                        final long _tmpAwake;
                        _tmpAwake = _cursor.getLong(_cursorIndexOfAwake);
                        final long _tmpASleep;
                        _tmpASleep = _cursor.getLong(_cursorIndexOfASleep);
                        final long _tmpSleepAfter;
                        _tmpSleepAfter = _cursor.getLong(_cursorIndexOfSleepAfter);
                        final String _tmpAudioIds;
                        if (_cursor.isNull(_cursorIndexOfAudioIds)) {
                            _tmpAudioIds = null;
                        } else {
                            _tmpAudioIds = _cursor.getString(_cursorIndexOfAudioIds);
                        }
                        final String _tmpNote;
                        if (_cursor.isNull(_cursorIndexOfNote)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                        }
                        final String _tmpTagId;
                        if (_cursor.isNull(_cursorIndexOfTagId)) {
                            _tmpTagId = null;
                        } else {
                            _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
                        }
                        final int _tmpWakeUpMood;
                        _tmpWakeUpMood = _cursor.getInt(_cursorIndexOfWakeUpMood);
                        final String _tmpFeeling;
                        if (_cursor.isNull(_cursorIndexOfFeeling)) {
                            _tmpFeeling = null;
                        } else {
                            _tmpFeeling = _cursor.getString(_cursorIndexOfFeeling);
                        }
                        final boolean _tmpIsSync;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
                        _tmpIsSync = _tmp != 0;
                        final long _tmpDeleteAt;
                        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
                        final String _tmpSleepPhase;
                        if (_cursor.isNull(_cursorIndexOfSleepPhase)) {
                            _tmpSleepPhase = null;
                        } else {
                            _tmpSleepPhase = _cursor.getString(_cursorIndexOfSleepPhase);
                        }
                        final long _tmpSleepDebt;
                        _tmpSleepDebt = _cursor.getLong(_cursorIndexOfSleepDebt);
                        _item = new SleepEntity(_tmpId,_tmpStartSleep,_tmpWakeUp,_tmpNoise,_tmpDeepSleep,_tmpLightSleep,_tmpRem,_tmpAwake,_tmpASleep,_tmpSleepAfter,_tmpAudioIds,_tmpNote,_tmpTagId,_tmpWakeUpMood,_tmpFeeling,_tmpIsSync,_tmpDeleteAt,_tmpSleepPhase,_tmpSleepDebt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the audio rows whose id is in the given list, in no specified order; ids with no row
     * are simply absent, and a duplicated id still yields its row once. The SQL is built per call
     * because the number of placeholders equals the list size.
     */
    @Override
    public Object getAudiosByIds(final ArrayList list,
            final Continuation continuation) {
        // For a list [3, 7] the text becomes SELECT * FROM audio WHERE id in (?,?), with 3 bound
        // at index 1 and 7 at index 2. An empty list gives an empty IN list, which SQLite accepts
        // and which matches no row.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM audio WHERE id in (");
        final int _inputSize = list.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument slot per element, as the query has no other placeholders.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The raw list is treated as Integers; an element of any other type fails here with a
        // ClassCastException before the query runs.
        for (Integer _item : (ArrayList<Integer>) list) {
            // A null element is bound as NULL, which no id equals, so it adds no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AudioEntity>>() {
            @Override
            public List<AudioEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The path column's index is kept in _cursorIndexOfUrl and feeds the entity's
                    // path argument.
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isSync");
                    final int _cursorIndexOfDeleteAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteAt");
                    final List<AudioEntity> _result = new ArrayList<AudioEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AudioEntity _item_1;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpPath;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final boolean _tmpIsSync;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
                        _tmpIsSync = _tmp != 0;
                        final long _tmpDeleteAt;
                        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
                        // Arguments follow AudioEntity's constructor order: id, path, time,
                        // isSync, deleteAt.
                        _item_1 = new AudioEntity(_tmpId,_tmpPath,_tmpTime,_tmpIsSync,_tmpDeleteAt);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
