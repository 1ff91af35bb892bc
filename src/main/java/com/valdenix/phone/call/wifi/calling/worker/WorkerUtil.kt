package com.valdenix.phone.call.wifi.calling.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object WorkerUtil {

    private const val SYNC_WORK = "SyncWorker"
    private const val BONUS_WORK = "BonusWorker"

    /**
     * Schedules the settings sync every 12 hours and the bonus notification every 24 hours, the
     * first one a day after scheduling. Both are unique work kept as they are when already
     * scheduled, so calling this on every start changes nothing.
     */
    fun syncIfNeeded(context: Context) {
        val workManager = WorkManager.getInstance(context)
        val sync = PeriodicWorkRequest.Builder(SyncWorker::class.java, 12, TimeUnit.HOURS).build()
        workManager.enqueueUniquePeriodicWork(SYNC_WORK, ExistingPeriodicWorkPolicy.KEEP, sync)
        val bonus = PeriodicWorkRequest.Builder(BonusWorker::class.java, 24, TimeUnit.HOURS)
            .setInitialDelay(24, TimeUnit.HOURS)
            .build()
        workManager.enqueueUniquePeriodicWork(BONUS_WORK, ExistingPeriodicWorkPolicy.KEEP, bonus)
    }
}
