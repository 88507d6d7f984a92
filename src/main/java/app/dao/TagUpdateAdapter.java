/*
 * Updates an existing tag row, matched by id, with all six fields of the entity; placeholders 1 to
 * 6 follow the SET list and placeholder 7 is the WHERE id. A tag whose id has no row changes
 * nothing, and OR REPLACE lets the update displace a row that clashes on a unique column.
 */
package app.dao;

import app.ellatix.EllaTixEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter<EllaTixEntity> {
    public TagUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR REPLACE `tag` SET `id` = ?,`title` = ?,`resourceTitle` = ?,`position` = ?,`isSync` = ?,`deleteAt` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EllaTixEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        if (entity.resourceId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.resourceId);
        }
        statement.bindLong(4, entity.position);
        final int _tmp = entity.isSync ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.deleteAt);
        // Same id as placeholder 1, so the row keeps its id.
        statement.bindLong(7, entity.id);
    }
}
