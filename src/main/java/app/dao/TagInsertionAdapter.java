/*
 * Writes tag entities into the tag table for Room's insert calls; on a clash with an existing id
 * the old row is deleted and the new one stored in its place. bind fills the six placeholders in
 * createQuery's column order.
 */
package app.dao;

import app.ellatix.EllaTixEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagInsertionAdapter extends EntityInsertionAdapter<EllaTixEntity> {
    public TagInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `tag` (`id`,`title`,`resourceTitle`,`position`,`isSync`,`deleteAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, EllaTixEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        // resourceId is a nullable Integer bound to the resourceTitle column, with NULL when
        // absent.
        if (entity.resourceId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.resourceId);
        }
        statement.bindLong(4, entity.position);
        final int _tmp = entity.isSync ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.deleteAt);
    }
}
