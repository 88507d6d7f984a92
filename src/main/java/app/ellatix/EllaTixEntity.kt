/*
 * Room entity for the tag table, with resourceId stored in the resourceTitle column. equals,
 * hashCode and toString cover all six fields. noteTextResId turns resourceId into the string
 * resource for a note label.
 */
package app.ellatix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import java.io.Serializable

/**
 * With autoGenerate, the default id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "tag")
class EllaTixEntity(

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Int = 0,

    @ColumnInfo(name = "title")
    @JvmField
    var title: String = "",

    @ColumnInfo(name = "resourceTitle")
    @JvmField
    var resourceId: Int? = null,

    @ColumnInfo(name = "position")
    @JvmField
    var position: Int = 0,

    @ColumnInfo(name = "isSync")
    @JvmField
    val isSync: Boolean = false,

    @ColumnInfo(name = "deleteAt")
    @JvmField
    val deleteAt: Long = 0L

) : Serializable {

    override fun hashCode(): Int {
        var result: Int = id.hashCode()
        result = 31 * result + title.hashCode()
        // A null resourceId hashes as 0, which is consistent with equals treating two nulls as
        // equal.
        result = 31 * result + (resourceId?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (if (isSync) 1 else 0)
        result = 31 * result + deleteAt.hashCode()
        return result
    }

    /**
     * Ids 0 to 10 each map to their own string. A null or any other value, such as 11, falls back
     * to note_workout, the same result as 9.
     */
    fun noteTextResId(): Int = when (resourceId) {
        0 -> R.string.note_update
        1 -> R.string.note_pain
        5 -> R.string.note_heavy_meal
        2 -> R.string.note_nap
        6 -> R.string.note_warm_bath
        8 -> R.string.note_alcohol
        9 -> R.string.note_workout
        10 -> R.string.note_stretch
        7 -> R.string.note_sleeping_pill
        3 -> R.string.note_meditation
        4 -> R.string.note_sick
        else -> R.string.note_workout
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EllaTixEntity) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (resourceId != other.resourceId) return false
        if (position != other.position) return false
        if (isSync != other.isSync) return false
        if (deleteAt != other.deleteAt) return false

        return true
    }

    override fun toString(): String {
        return "EllaTixEntity(id=$id, title=$title, resourceId=$resourceId, position=$position, isSync=$isSync, deleteAt=$deleteAt)"
    }
}
