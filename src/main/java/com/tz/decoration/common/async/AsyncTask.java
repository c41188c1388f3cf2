package com.tz.decoration.common.async;

/**
 * The project's task base: the platform AsyncTask (background work, results on the main thread).
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
