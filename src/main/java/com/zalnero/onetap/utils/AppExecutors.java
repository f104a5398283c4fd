/*
 * Lazily creates one process-wide AppExecutors. Callers use it to move work between the disk
 * executor and the main thread, as NetworkBoundResource does.
 */
package com.zalnero.onetap.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors: one background thread for database work and the main thread.
 */
public class AppExecutors {

    private static AppExecutors instance;
    /**
     * A single thread runs tasks one at a time in submission order, so queued saves never overlap.
     */
    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor mainThread = new MainThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the task on the main looper, so it runs later even when called from the
            // main thread.
            mainThreadHandler.post(command);
        }
    }
}
