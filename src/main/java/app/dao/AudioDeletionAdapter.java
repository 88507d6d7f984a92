/*
 * Deletes rows of the audio table by id for Room's delete calls; only the entity's id is bound, so
 * its other fields play no part in which row goes.
 */
package app.dao;

import app.ellatix.AudioEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AudioDeletionAdapter extends EntityDeletionOrUpdateAdapter<AudioEntity> {
    public AudioDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `audio` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AudioEntity entity) {
        statement.bindLong(1, entity.id);
    }
}
