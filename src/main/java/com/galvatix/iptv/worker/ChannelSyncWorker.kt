package com.galvatix.iptv.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.channels.load.PlaylistRepository
import app.result.Success

/** Periodic refresh of the channels and categories from the stored playlist source. */
class ChannelSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val playlistRepository: PlaylistRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (playlistRepository.runOnIo() is Success) Result.success() else Result.retry()
}
