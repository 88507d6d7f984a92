package androidx.room

import com.google.android.material.search.SearchView
import okhttp3.internal.connection.RealConnectionPool

/**
 * Runnable that runs one of several jobs, chosen by a task index, on the given target.
 */
class f_2(kind: Int, target: Any) : Runnable {
    @JvmField
    val oOOOooo: Int

    @JvmField
    val OOOOooo: Any

    init {
        this.oOOOooo = kind
        this.OOOOooo = target
    }

    override fun run() {
        // Tasks 0, 2 and the default delegate once. Task 1, the monitor service's sound analysis, is
        // com.galmenia.sleeptracker.recorder.SoundAnalysisTask.
        when (this.oOOOooo) {
            0 -> {
                val queryInterceptorDatabase = this.OOOOooo as QueryInterceptorDatabase
                QueryInterceptorDatabase.OooOoOo(queryInterceptorDatabase)
            }

            2 -> {
                val searchView = this.OOOOooo as SearchView
                SearchView.OOOoooo(searchView)
            }

            else -> {
                val realConnectionPool = this.OOOOooo as RealConnectionPool
                RealConnectionPool.ooooooo(realConnectionPool)
            }
        }
    }

}
