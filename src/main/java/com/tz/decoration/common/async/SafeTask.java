/*
 * Wraps the three task stages in try blocks: errors in the pre and post stages are logged, and a
 * background error is stored and then passed to onPostExecuteSafely together with a null result.
 */
package com.tz.decoration.common.async;

import com.tz.decoration.common.logger.Logger;

/**
 * A task whose background exception is handed to onPostExecuteSafely instead of being thrown.
 */
public abstract class SafeTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     * Set on the worker thread and read in onPostExecute on the main thread; it stays null when
     * the work succeeds, so a null error means success.
     */
    private Exception error = null;

    /**
     * Marked final so that subclasses use the Safely hooks and no stage runs outside a try block.
     */
    @Override
    protected final void onPreExecute() {
        try {
            onPreExecuteSafely();
        } catch (Exception e) {
            Logger.L.error("safe task pre execute error:", e);
        }
    }

    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return doInBackgroundSafely(params);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Result result) {
        try {
            onPostExecuteSafely(result, error);
        } catch (Exception e) {
            Logger.L.error("safe task post execute error:", e);
        }
    }

    protected void onPreExecuteSafely() throws Exception {
    }

    protected abstract Result doInBackgroundSafely(Params... params) throws Exception;

    protected void onPostExecuteSafely(Result result, Exception e) throws Exception {
    }
}
