/*
 * Robolectric tests that drive the main looper's clock by hand: the countdown's callbacks and
 * stop, a broadcast receiver's action filter, finding a running service by simple name, and the
 * double-click window.
 */
package com.tz.decoration.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReceiverAndCountdownTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void countdownTicksEachPeriodThenFinishesOnce() {
        final List<String> events = new ArrayList<String>();
        CountdownExecutor ce = new CountdownExecutor() {
            @Override protected void onPerExecutor(int left) { events.add("pre" + left); }
            @Override protected void onDoingExecutor(int left) { events.add("do" + left); }
            @Override protected void onPostExecutor() { events.add("post"); }
        };
        ce.setCountdownTotalTime(3);
        ce.setPeriod(1);
        ce.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // With total 3 and period 1, pre3 comes at the start, then do2 and do1 as the seconds
        // pass, and post once at zero; the 10 idle seconds run well past the end and post still
        // appears only once.
        assertEquals("[pre3, do2, do1, post]", events.toString());
    }

    @Test
    public void stoppedCountdownNeverFinishes() {
        final List<String> events = new ArrayList<String>();
        CountdownExecutor ce = new CountdownExecutor() {
            @Override protected void onPostExecutor() { events.add("post"); }
        };
        ce.setCountdownTotalTime(2);
        ce.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stopped after 1 of 2 seconds. Only onPostExecutor is overridden, so the empty list after
        // five more seconds proves post never ran.
        ce.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(events.isEmpty());
    }

    @Test
    public void registeredReceiverGetsOnlyItsAction() {
        final List<String> got = new ArrayList<String>();
        RSCReceiver r = new RSCReceiver() {
            @Override protected void receiveBroadResult(Intent intent) { got.add(intent.getAction()); }
        };
        // Registered for one action only; the other broadcast must not reach it.
        r.registerAction(app, "test.ACTION");
        app.sendBroadcast(new Intent("test.ACTION"));
        app.sendBroadcast(new Intent("other.ACTION"));
        // Idling runs the queued broadcast deliveries.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[test.ACTION]", got.toString());
    }

    @Test
    public void serviceIsFoundBySimpleName() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(ObjectJudge.isServiceRunning(app, "HDService"));
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, "com.tz.decoration.receiver.HDService");
        // The fake running-service list makes the service visible by its component name.
        shadowOf(am).setServices(Collections.singletonList(info));
        assertTrue(ObjectJudge.isServiceRunning(app, "HDService"));
        // Service is only a suffix of HDService and does not match, so a bare suffix is not
        // enough.
        assertFalse(ObjectJudge.isServiceRunning(app, "Service"));
    }

    @Test
    public void secondClickOnSameViewSoonIsFast() {
        // Five idle seconds first put any earlier click well outside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ClickEvent.isFastDoubleClick(1));
        // The same id clicked again at once counts as fast.
        assertTrue(ClickEvent.isFastDoubleClick(1));
        assertFalse(ClickEvent.isFastDoubleClick(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later the same id is no longer fast, so the window is no wider than one
        // second.
        assertFalse(ClickEvent.isFastDoubleClick(2));
    }
}
