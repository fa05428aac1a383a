/*
 * Runs AsyncTask instances on one of two shared fixed-size thread pools, or on an executor the
 * caller chooses. Both pools take threads from one factory with one shared counter, so thread
 * names run "AsyncTask #1", "#2" and onward across both pools, in creation order. Before Honeycomb
 * the executor is ignored and the task runs through the plain execute().
 */
package com.valvotia.android.internal.common.os;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;

import com.valvotia.android.internal.common.AndroidUtils;
import com.valvotia.internal.common.util.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncTaskUtils {

    private final static ThreadFactory threadFactory;

    static {
        threadFactory = new ThreadFactory() {
            // Starts at 1 and is increased atomically, so threads that the two pools create at the
            // same time never get the same number.
            private final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "AsyncTask #" + threadCounter.getAndIncrement());
            }
        };
    }

    /**
     * Created at class load; at most two tasks run at once on this pool, and further tasks wait in
     * its queue.
     */
    public static final Executor DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, threadFactory);

    public static final Executor QUAD_THREAD_EXECUTOR = Executors.newFixedThreadPool(4, threadFactory);

    private AsyncTaskUtils() {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnExecutor(
            @NonNull AsyncTask<Params, Progress, Result> task,
            Executor executor,
            Params... params) {
        // A null task fails here, before the version check, instead of failing inside AsyncTask.
        Preconditions.requireNonNull(task);
        return AndroidUtils.hasHoneycomb()
                // on Honeycomb and later, run the task on the given executor
                ? task.executeOnExecutor(executor, params)
                // otherwise fall back to the plain execute()
                : task.execute(params);
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnDualThreadExecutor(
            @NonNull AsyncTask<Params, Progress, Result> task,
            Params... params) {
        return executeOnExecutor(task, DUAL_THREAD_EXECUTOR, params);
    }

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> executeOnQuadThreadExecutor(
            @NonNull AsyncTask<Params, Progress, Result> task,
            Params... params) {
        return executeOnExecutor(task, QUAD_THREAD_EXECUTOR, params);
    }

}
