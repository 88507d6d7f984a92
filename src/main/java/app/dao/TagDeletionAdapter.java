/*
 * Deletes rows of the tag table by id for Room's delete calls; the entity's title, position and
 * other fields are not bound and do not affect the match.
 */
package app.dao;

import app.ellatix.EllaTixEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagDeletionAdapter extends EntityDeletionOrUpdateAdapter<EllaTixEntity> {
    public TagDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `tag` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EllaTixEntity entity) {
        statement.bindLong(1, entity.id);
    }
}
