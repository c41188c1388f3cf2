/*
 * Runs one reusable Runnable on a main-looper Handler, so every hook runs on the UI thread;
 * subclasses override the three hooks and call start and stop.
 */
package com.tz.decoration.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down from the total time (seconds) in steps of period seconds on the main thread:
 * onPerExecutor(total) at start, onDoingExecutor(left) on each step that leaves time, and
 * onPostExecutor() when none is left.
 */
public class CountdownExecutor {

    private int countdownTotalTime = 0;
    private int period = 1;
    private int lefttime = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: total 10 and period 3 give onDoingExecutor(7), (4) and (1); the fourth tick
            // reaches -2 and calls onPostExecutor, and the chain ends there because nothing is
            // posted again.
            lefttime -= period;
            if (lefttime > 0) {
                onDoingExecutor(lefttime);
                handler.postDelayed(this, period * 1000L);
            } else {
                onPostExecutor();
            }
        }
    };

    public int getCountdownTotalTime() {
        return countdownTotalTime;
    }

    public void setCountdownTotalTime(int countdownTotalTime) {
        this.countdownTotalTime = countdownTotalTime;
    }

    public void setPeriod(int period) {
        // A zero or negative period becomes 1, so the delay is always at least one second.
        this.period = period > 0 ? period : 1;
    }

    /**
     * Restarts the count from the total time.
     */
    public void start() {
        // Removing any pending tick first keeps a restart from running two chains side by side.
        stop();
        lefttime = countdownTotalTime;
        // With a total of 0 the start hook still runs, and the first tick one period later goes
        // straight to onPostExecutor.
        onPerExecutor(lefttime);
        handler.postDelayed(tick, period * 1000L);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    protected void onPerExecutor(int lefttime) {
    }

    protected void onDoingExecutor(int lefttime) {
    }

    protected void onPostExecutor() {
    }
}
