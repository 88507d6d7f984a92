/*
 * Updates an existing sleep row, matched by id, with every field of the given entity for Room's
 * update calls. bind fills twenty placeholders: 1 to 19 follow the SET list and 20 is the WHERE
 * id, so the order must track createQuery exactly.
 */
package app.dao;

import app.ellatix.SleepEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SleepUpdateAdapter extends EntityDeletionOrUpdateAdapter<SleepEntity> {
    public SleepUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Because the SET list writes id with the same value used in WHERE, a row keeps its id; if
        // no row has that id, nothing changes and no row is added. OR REPLACE lets the update
        // remove another row that would clash on a unique column.
        return "UPDATE OR REPLACE `sleep` SET `id` = ?,`start_sleep` = ?,`wake_up` = ?,`noise` = ?,`deep_sleep` = ?,`light_sleep` = ?,`rem` = ?,`awake` = ?,`aSleep` = ?,`sleep_after` = ?,`list_audio` = ?,`note` = ?,`tagId` = ?,`mood` = ?,`feeling` = ?,`isSync` = ?,`deleteAt` = ?,`sleep_phase` = ?,`debt` = ? WHERE `id` = ?";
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
        final int _tmp = entity.isSync ? 1 : 0;
        statement.bindLong(16, _tmp);
        statement.bindLong(17, entity.deleteAt);
        if (entity.sleepPhase == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.sleepPhase);
        }
        statement.bindLong(19, entity.sleepDebt);
        // Same value as placeholder 1, so the row found is the one whose id the entity carries.
        statement.bindLong(20, entity.id);
    }
}
