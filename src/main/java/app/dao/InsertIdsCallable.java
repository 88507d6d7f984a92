/*
 * Inserts a list of audio entities through the owner's insertion adapter in one Room transaction
 * and returns their row ids.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertIdsCallable implements Callable {
	public final SleepRecordDao owner;
	public final List items;

	@Override
	public final Object call() {
		SleepRecordDao dao = owner;
		RoomDatabase database = dao.database;
		database.beginTransaction();
		List<Long> results;
		try {
			results = dao.__insertionAdapterOfAudioEntity.insertAndReturnIdsList(this.items);
			database.setTransactionSuccessful();
		} finally {
			// Ends the transaction even when the insert throws; lacking the success mark, it rolls
			// back.
			database.endTransaction();
		}

		return results;
	}

	public InsertIdsCallable(SleepRecordDao dao, ArrayList list) {
		this.owner = dao;
		this.items = list;
	}
}
