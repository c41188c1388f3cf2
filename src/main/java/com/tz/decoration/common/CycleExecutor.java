/*
 * Runs a callback repeatedly at a fixed rate. A single-thread scheduler fires every period
 * milliseconds, starting at once. Each tick posts an empty message to a Handler, which calls
 * onDoingExecutor with the stored parameters on the Handler's thread. Subclasses override
 * onDoingExecutor. setPeriod must be called before start.
 */
package com.tz.decoration.common;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CycleExecutor<T> {
    private ScheduledThreadPoolExecutor sc = null;
    private long period = 1000;
    T[] parames;

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setParames(T... t) {
        this.parames = t;
    }

    protected void onDoingExecutor(T... t) {
    }

    // 在主线程回调 onDoingExecutor
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler belongs to the looper of the thread that created this
            // object. parames is read on each delivery, so a later setParames call applies from
            // the next tick.
            onDoingExecutor(parames);
        }
    };

    public void start() {
        sc = new ScheduledThreadPoolExecutor(1);
        // period is read only here, so changing it after start has no effect on the running
        // schedule.
        sc.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                mhandler.obtainMessage().sendToTarget();
            }

        }, 0, period, TimeUnit.MILLISECONDS);

    }

    public void stop() {
        if (sc != null && !sc.isShutdown()) {
            // Shutdown stops future ticks, but messages already posted to the Handler are still
            // delivered.
            sc.shutdown();
        }
    }
}
