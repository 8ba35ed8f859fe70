package com.galvatix.iptv.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.channels.load.EpgSyncRepository

/** Periodic download of the programme guide into the database. */
class EpgSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val epgSyncRepository: EpgSyncRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = try {
        epgSyncRepository.runInBackground()
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }
}
