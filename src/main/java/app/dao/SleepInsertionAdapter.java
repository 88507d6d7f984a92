/*
 * Writes sleep entities into the sleep table, replacing any row that clashes on a unique column
 * such as id. createQuery lists nineteen columns and bind fills placeholders 1 to 19 in that same
 * order, so a column added to one must be added at the same position in the other.
 */
package app.dao;

import app.ellatix.SleepEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SleepInsertionAdapter extends EntityInsertionAdapter<SleepEntity> {
    public SleepInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // An id of 0 is written as NULL by nullif, which lets SQLite assign the next row id when
        // id is an INTEGER PRIMARY KEY.
        return "INSERT OR REPLACE INTO `sleep` (`id`,`start_sleep`,`wake_up`,`noise`,`deep_sleep`,`light_sleep`,`rem`,`awake`,`aSleep`,`sleep_after`,`list_audio`,`note`,`tagId`,`mood`,`feeling`,`isSync`,`deleteAt`,`sleep_phase`,`debt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SleepEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.startSleep);
        statement.bindLong(3, entity.wakeUp);
        statement.bindLong(4, entity.noise);
        statement.bindLong(5, entity.deepSleep);
        statement.bindLong(6, entity.lightSleep);
        statement.bindLong(7, entity.rem);
        statement.bindLong(8, entity.awake);
        statement.bindLong(9, entity.aSleep);
        statement.bindLong(10, entity.sleepAfter);
        // Each String field here and below goes through bindNull when null and bindString
        // otherwise; the numeric fields are primitives and need no check.
        if (entity.audioIds == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.audioIds);
        }
        if (entity.note == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.note);
        }
        if (entity.tagId == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.tagId);
        }
        statement.bindLong(14, entity.wakeUpMood);
        if (entity.feeling == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.feeling);
        }
        // isSync is stored as 1 for true and 0 for false.
        final int _tmp = entity.isSync ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, entity.deleteAt);
        if (entity.sleepPhase == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.sleepPhase);
        }
        statement.bindLong(19, entity.sleepDebt);
    }
}
