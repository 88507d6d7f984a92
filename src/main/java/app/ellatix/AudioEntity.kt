package app.ellatix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.File
import java.io.Serializable

@Entity(tableName = "audio")
data class AudioEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    var id: Int = 0,

    @ColumnInfo(name = "path")
    @JvmField
    var path: String = "",

    @ColumnInfo(name = "time")
    @JvmField
    var time: Long = 0,

    @Ignore
    var isInit: Boolean = false,

    @ColumnInfo(name = "isSync")
    @JvmField
    var isSync: Boolean = false,
    @ColumnInfo(name = "deleteAt")
    @JvmField
    var deleteAt: Long = 0,
) : Serializable {
    /** The five stored columns, as the generated DAO code reads them; isInit starts false. */
    constructor(id: Int, path: String, time: Long, isSync: Boolean, deleteAt: Long) :
        this(id, path, time, false, isSync, deleteAt)

    // Deletes files of 15000 bytes or less; returns whether a larger file remains
    fun discardIfTooSmall(): Boolean {
        // The 15000-byte cutoff is used twice. The return is false for a missing file, a deleted
        // one, or a small file whose delete failed.
        val file = File(path)
        if (file.exists() && file.length() <= 15000) {
            file.delete()
        }
        // Checked again after deletion, so true means a file over 15000 bytes is on disk.
        return file.exists() && file.length() > 15000
    }
}
