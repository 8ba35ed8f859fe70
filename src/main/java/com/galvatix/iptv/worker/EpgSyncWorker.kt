package com.galvatix.iptv.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.channels.load.EpgSyncRepository
import app.channels.load.LockedResourceTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/** Periodic download of the programme guide into the database. */
class EpgSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val epgSyncRepository: EpgSyncRepository,
) : CoroutineWorker(context, params) {

    // Each run downloads the guide again (LockedResourceTask), even after the app's first refresh, on the repository's IO dispatcher;
    // a run that got no guide is retried with the request's backoff.
    override suspend fun doWork(): Result = try {
        if (withContext(epgSyncRepository.ioDispatcher) { LockedResourceTask(epgSyncRepository).execute() }) Result.success() else Result.retry()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.retry()
    }
}
