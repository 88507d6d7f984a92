/*
 * Writes audio entities into the audio table for Room's insert calls, replacing any row whose id
 * clashes; bind fills the five placeholders of createQuery in their column order.
 */
package app.dao;

import app.ellatix.AudioEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AudioInsertionAdapter extends EntityInsertionAdapter<AudioEntity> {
    public AudioInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so when id is an INTEGER PRIMARY KEY SQLite gives the
        // row a new id instead of storing 0.
        return "INSERT OR REPLACE INTO `audio` (`id`,`path`,`time`,`isSync`,`deleteAt`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AudioEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.path == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.path);
        }
        statement.bindLong(3, entity.time);
        final int _tmp = entity.isSync ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.deleteAt);
    }
}
