/*
 * Deletes rows of the sleep table by id for Room's delete calls; only the entity's id is bound, so
 * a copy with other field values still removes the row.
 */
package app.dao;

import app.ellatix.SleepEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SleepDeletionAdapter extends EntityDeletionOrUpdateAdapter<SleepEntity> {
    public SleepDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `sleep` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, SleepEntity entity) {
        statement.bindLong(1, entity.id);
    }
}
