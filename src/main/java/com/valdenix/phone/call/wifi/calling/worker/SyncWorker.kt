package com.valdenix.phone.call.wifi.calling.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.valdenix.phone.call.wifi.calling.retrofit.ApiHelper
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

class SyncWorker(val context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        val apiService = ApiHelper.apiService()
        // The call runs on the worker's own thread, so its outcome is the work's result: a call that
        // fails or is refused is retried by WorkManager.
        val response = try {
            apiService.getPreference(Utils.getToken())!!.execute()
        } catch (e: Exception) {
            // LAST_SYNC keeps its previous value.
            return Result.retry()
        }
        if (!response.isSuccessful) return Result.retry()

        val prefSettings = response.body()?.prefSettings
        // Sync time is only recorded when settings were returned
        if (prefSettings != null) {
            // Stored credits stay unchanged when the server omits them.
            prefSettings.remoteCredits?.let {
                PreferenceUtil.setRemoteCredits(it)
            }
            PrefUtils.setLong("LAST_SYNC", System.currentTimeMillis())
        }

        return Result.success()
    }
}
