/*
 * Fetches a sleep record's listed audio rows; a null database manager, DAO or query result yields
 * an empty list.
 */
package app.ellatix

import com.galmenia.sleeptracker.room.db.DataBaseManager

class ListAudioQuery(val sleepEntity: SleepEntity) {
    suspend fun query(): List<AudioEntity> {
        val dataBaseManager = DataBaseManager.instance ?: return ArrayList()
        val sleepDao = dataBaseManager.sleepDao() ?: return ArrayList()
        return sleepDao.getAudiosByIds(sleepEntity.getAudioIdList()) ?: ArrayList()
    }
}
