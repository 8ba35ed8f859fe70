/*
 * Stand-in for androidx.hilt:hilt-work, which no registry here serves: the assisted factory that
 * creates one worker class. Written from the app's callers.
 */
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerAssistedFactory<T extends ListenableWorker> {
    T create(Context appContext, WorkerParameters workerParams);
}
