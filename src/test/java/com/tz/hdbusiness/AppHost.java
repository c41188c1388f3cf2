/*
 * Keeps a stack of activity controllers as Android's task and a list of service controllers as the
 * running services. A pump loop moves the main looper in 20 ms steps, while hostWork handles what
 * the app queued on the shadow application. Started services are created or sent the command, and
 * started activities are launched onto the stack or, lacking a component, kept in external.
 * Finished activities are popped, with any result going to the one below. The user actions look in
 * a showing dialog before the current screen, then pump so the app can react.
 */
package com.tz.hdbusiness;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.utils.SharedPrefUtils;
import com.tz.hdbusiness.receiver.HDService;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.hdbusiness.ui.Main;
import com.tz.hdbusiness.ui.RegInviteCodeActivity;
import com.tz.hdso.ShadowDataKeys;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's host under Robolectric, as Android would be: the local server on a free loopback port (the
 * settings "apiserveraddress", "pluginlisturl" and "qiniu.up" point the app, its plugin list and its uploads at it),
 * started services created, the HDService binder handed to its binders, started activities brought to the front and
 * finished ones closed, intents for other apps handed on; plus what a user does (look at a screen, tap, type).
 */
public class AppHost {
    /**
     * Static, so every host in the class loader uses one server; it is started once and not
     * stopped here.
     */
    private static LocalServer shared;
    /** The host of the test before: what it opened is closed when the next test begins, as when the app's process ends. */
    private static AppHost last;
    /**
     * Always the same object as shared.
     */
    public final LocalServer server;
    /** What the app asked of other apps (album, dialer…); a test answers as the user there would. */
    public final List<Intent> external = new ArrayList<>();
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Bottom to top: the last controller is the current screen. Finished activities stay here
     * until hostWork or toFront removes them.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * At most one controller per service class, as start keeps it.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** Activities started for a result: when they finish, the one below gets it. */
    private final Set<Activity> forResult = new HashSet<>();
    /**
     * A path relative to the working directory.
     */
    private final File shots = new File("target/screens");
    /**
     * Numbers the pictures per host, so their names sort in the order taken.
     */
    private int shotNo;
    /**
     * The last elapsedRealtime seen by pump, static so that the next host can move its new clock
     * past it.
     */
    private static long uptime;
    /**
     * Compared by reference, so a toast is printed once even while it stays the latest.
     */
    private CharSequence lastToast;
    /**
     * Reused between frames while the screen size stays the same.
     */
    private Bitmap frame;

    public AppHost() throws IOException {
        // Only the first host replaces stderr, so the filters do not stack.
        if (last == null) quietBroadcastTrace();
        // one server for each sandbox of the run (a graphics mode has its own): the app fixes the API address once (ApiURLs)
        if (shared == null) shared = new LocalServer(ShadowDataKeys.key("hdso.aeskey")).start();
        // Set again by every host, always to the one shared server.
        System.setProperty("apiserveraddress", shared.apiUrl());
        System.setProperty("pluginlisturl", shared.store.baseUrl + "plugins/list.json");
        System.setProperty("qiniu.up", shared.upHost);
        server = shared;
        // last moves to this host before the old one is closed, and the old activities and
        // services are destroyed before HDService starts here, so the two never run together.
        AppHost before = last;
        last = this;
        if (before != null) before.close();
        Intent bind = new Intent("com.tz.decoration.receiver.HDService");
        // Started through start, so a later startService for HDService goes to this instance.
        Service hdservice = start(HDService.class, bind).get();
        ShadowApplication sa = shadowOf(app);
        // A bindService for HDService gets this instance's binder from the shadow application.
        sa.setComponentNameAndServiceForBindService(new ComponentName(app, HDService.class), hdservice.onBind(bind));
        // the device's clock never runs back, though Robolectric starts each test's anew and the app's statics stay
        long back = uptime - SystemClock.elapsedRealtime();
        if (back > 0) ShadowSystemClock.advanceBy(Duration.ofMillis(back));
    }

    /** A started service runs once: a second start goes to the running one. */
    @SuppressWarnings("unchecked")
    private <S extends Service> ServiceController<S> start(Class<S> cls, Intent intent) {
        for (ServiceController<? extends Service> c : services) {
            // withIntent only swaps the intent; the caller runs startCommand.
            if (c.get().getClass() == cls) return (ServiceController<S>) c.withIntent(intent);
        }
        // create runs onCreate once; onStartCommand is left to the caller.
        ServiceController<S> c = Robolectric.buildService(cls, intent).create();
        services.add(c);
        return c;
    }

    /** Destroys the open activities, top first, and the services, so that their own onDestroy stops their work. */
    private void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            // Robolectric dropped the old test's windows already
            ReflectionHelpers.setField(stack.get(i).get(), "mWindowAdded", false);
            // close runs the rest of the activity's lifecycle through to destroy.
            stack.get(i).close();
        }
        stack.clear();
        for (ServiceController<? extends Service> c : services) c.destroy();
        services.clear();
    }

    /** Robolectric traces every broadcast on stderr; the host's output keeps to what the user sees. */
    private static void quietBroadcastTrace() {
        // The old stream is kept, and every line without "Matching wrappers" is passed on to it.
        PrintStream err = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            private final StringBuilder line = new StringBuilder();

            @Override
            public synchronized void write(int b) {
                line.append((char) b);
                if (b == '\n') {
                    if (line.indexOf("Matching wrappers") < 0) err.print(line);
                    line.setLength(0);
                }
            }
        }, true));
    }


    /** Starts an activity as the launcher or another app would; a singleTask one that runs already comes to the front. */
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Taken before the search and the push: this is the screen that is paused and, unless the
        // new one is translucent, stopped.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (int at = stack.size() - 1; at >= 0; at--) {
            Activity a = stack.get(at).get();
            // Only a singleTask class reuses its instance, and only one that is not finishing; any
            // other launch mode gets a new instance on top.
            if (a.getClass() == cls && !a.isFinishing() && launchMode(cls) == ActivityInfo.LAUNCH_SINGLE_TASK) {
                return cls.cast(toFront(at, intent.setClass(app, cls)));
            }
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(app, cls));
        // Android's order: the screen below pauses before the new one is created and resumed, and
        // stops after.
        if (below != null) below.pause();
        stack.add(c);
        // setup runs create, start, postCreate, resume and makes the activity visible.
        c.setup();
        // as Android does, the screen below is stopped only when the new one hides it (a translucent one doesn't)
        TypedArray theme = c.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        if (below != null && !theme.getBoolean(0, false)) below.stop();
        theme.recycle();
        // Lets the new screen's first work, and any launch it asks for, run before returning.
        pump(50);
        return c.get();
    }

    private int launchMode(Class<? extends Activity> cls) {
        try {
            // Reads the launch mode from the manifest; a class missing there is a setup error, so
            // it throws.
            return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As Android does for a singleTask activity: those above it finish, it comes back and gets the new intent. */
    private Activity toFront(int at, Intent intent) {
        // target is the reused screen at index at; top is the current screen.
        ActivityController<? extends Activity> target = stack.get(at), top = stack.get(stack.size() - 1);
        List<ActivityController<? extends Activity>> above = new ArrayList<>(stack.subList(at + 1, stack.size()));
        // The ones above are taken off the stack first, so hostWork's finishing sweep never sees
        // them.
        stack.subList(at + 1, stack.size()).clear();
        // A target under others restarts after the top pauses; a target already on top only pauses
        // for the new intent.
        if (top != target) {
            top.pause();
            target.restart();
        } else {
            target.pause();
        }
        // onNewIntent comes before onResume, as in Android.
        target.newIntent(intent).resume();
        // Finished top first, and each leaves forResult, so target gets no result from them.
        for (int i = above.size() - 1; i >= 0; i--) {
            above.get(i).get().finish();
            forResult.remove(above.get(i).get());
            above.get(i).close();
        }
        pump(50);
        return target.get();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and the clock for a while, doing the host's part for what the app asked. */
    public void pump(long millis) {
        // A wall-clock bound with at least one round, even for 0; each round moves the looper
        // clock 20 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            // as Android queues an asked-for launch at once, it goes before replies that come later (the pay panel's wallet)
            hostWork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Kept for the next host's clock.
            uptime = SystemClock.elapsedRealtime();
            hostWork();
            frame();
            try {
                // Gives threads outside the main looper time to run between rounds.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Draws the current screen as the display would, so that scrolls and animations that move on drawing go on. */
    private void frame() {
        Activity a = current();
        View decor = a == null ? null : a.getWindow().getDecorView();
        // Nothing is drawn before layout gives the decor a size.
        if (decor == null || decor.getWidth() == 0) return;
        // The bitmap is made again only when the screen size changes.
        if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
            frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        }
        decor.draw(new Canvas(frame));
    }

    /** Pumps until the condition holds; false when it did not within the time. */
    public boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Checked before each pump, so a condition already true returns at once; the deadline can
        // be overrun by up to one pump.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            pump(50);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T waitForActivity(Class<T> cls, long millis) {
        // The result of waitFor is ignored; the test is repeated, so a timeout gives null.
        waitFor(() -> cls.isInstance(current()), millis);
        return cls.isInstance(current()) ? (T) current() : null;
    }

    private void hostWork() {
        ShadowApplication sa = shadowOf(app);
        Intent service;
        // Drains every queued startService; an intent with no component is resolved through the
        // package manager.
        while ((service = sa.getNextStartedService()) != null) {
            try {
                ComponentName cn = service.getComponent() != null ? service.getComponent()
                        : app.getPackageManager().resolveService(service, 0).serviceInfo.getComponentName();
                Class<? extends Service> cls = Class.forName(cn.getClassName()).asSubclass(Service.class);
                // Each start, a repeated one too, gets onStartCommand with flags 0 and start id 1.
                start(cls, service).startCommand(0, 1);
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("host: service not started: " + service + " " + e);
            }
        }
        Intent next;
        while ((next = sa.getNextStartedActivity()) != null) {
            // Read before the launch below changes current(); the record marks the new activity
            // only if it carries the same intent.
            ShadowActivity.IntentForResult r = current() == null ? null : shadowOf(current()).getNextStartedActivityForResult();
            // An intent for another app has no component: it is kept in external and nothing is
            // launched.
            if (next.getComponent() == null) {
                external.add(next);
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity started = launch(cls, next);
                // A negative request code asks for no result, as with startActivityForResult.
                if (r != null && r.requestCode >= 0 && r.intent.filterEquals(next)) forResult.add(started);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Top down, so removing index i leaves the lower indices valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                // Only an activity started for a result, with one below it, delivers; the one
                // below gets the finished one's own intent, its result code and its data.
                if (i > 0 && forResult.remove(c.get())) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                }
                // i equal to the new size means the finished one was on top: with three screens
                // and i = 2, the size drops to 2, so the new top restarts and resumes before the
                // finished one is paused, stopped and destroyed.
                if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                c.pause().stop().destroy();
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // The same toast object is not printed twice.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("  toast: " + toast);
        }
    }

    public View find(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first; if it lacks the id, the current screen is searched.
        View v = d != null && d.isShowing() ? d.findViewById(id) : null;
        return v != null ? v : current().findViewById(id);
    }

    public void click(int id) {
        View v = find(id);
        if (v == null) throw new IllegalStateException("no view " + id + " on " + current());
        v.performClick();
        pump(50);
    }

    /** Taps the one view with this id that is on screen (pages of a pager share ids). */
    public void clickShown(int id) {
        View v = shown(current().getWindow().getDecorView(), id);
        if (v == null) throw new IllegalStateException("no shown view " + id + " on " + current());
        v.performClick();
        pump(50);
    }

    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        // getGlobalVisibleRect is false for a view that lies off screen, so a pager's other pages
        // are skipped though isShown holds for them.
        if (v.getId() == id && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = shown(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The back key. */
    /** Signs the phone's owner in on the sign-in screen (as a guest's tabs open it) with the SMS code the server sent,
     *  past a new user's invite step (with this invite code, or none), to Main. */
    public Main signIn(String phone, String inviteCode) {
        SharedPrefUtils.setPrefBoolean(app, "isOpened", true); // the guide was seen on an earlier run
        launch(LoginActivity.class, new Intent().putExtra("BACK_BUTTON_VISIBLE_FLAG", true));
        enterPhoneAndCode(phone);
        // A known user skips the invite step and goes straight to Main.
        waitFor(() -> current() instanceof RegInviteCodeActivity || current() instanceof Main, 15000);
        if (current() instanceof RegInviteCodeActivity) {
            type(R.id.invite_code_et, inviteCode);
            click(R.id.check_invite_code_btn);
        }
        if (waitForActivity(Main.class, 15000) == null) throw new IllegalStateException("not signed in");
        return (Main) current();
    }

    /** On the sign-in screen (either app's): the phone, the SMS code the server sent to it, sign in. */
    public void enterPhoneAndCode(String phone) {
        // Any older code is removed, so the wait below sees only the code sent for this request.
        server.store.codes.remove(phone);
        type(R.id.phone_number_et, phone);
        click(R.id.send_check_code_tv);
        if (!waitFor(() -> server.store.codes.containsKey(phone), 10000)) throw new IllegalStateException("no SMS code");
        type(R.id.checkcode_et, server.store.codes.get(phone));
        click(R.id.login_btn);
    }

    /** On the guide pages (either app's): swipes to the last one. */
    public void lastGuidePage(Activity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidepageviewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // The longer pump lets the page change, and what the guide does on it, run.
        pump(300);
    }

    public void back() {
        // Goes to the activity's onBackPressed, not to a showing dialog.
        current().onBackPressed();
        pump(50);
    }

    /** Taps the shown text as a user would: the tap lands on the nearest clickable view that holds it. */
    public void clickText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? withText(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = withText(current().getWindow().getDecorView(), text);
        // Climbs from the text to the nearest clickable ancestor; a child of a list or grid ends
        // the climb, since rows are tapped through their adapter view.
        while (v != null && !v.isClickable() && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new IllegalStateException("no shown text " + text + " on " + current());
        // A row that is not clickable becomes an item click at its position, with the adapter's
        // item id, as a finger on the list would give.
        if (v.isClickable()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        }
        pump(50);
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        // Matches the trimmed text exactly; the first view in depth-first order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = withText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public void type(int id, String text) {
        ((EditText) find(id)).setText(text);
        pump(20);
    }

    /** What the current screen shows (and its dialog, if one is open), as text. */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        text(current().getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            sb.append("  [dialog]\n");
            text(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void text(View v, StringBuilder sb) {
        // Views hidden or lying off screen are left out.
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString().trim();
            // An empty field shows its hint in parentheses, and a field's text is put in brackets,
            // so an empty field prints as "[(hint)]".
            if (s.isEmpty() && v instanceof EditText && t.getHint() != null) s = "(" + t.getHint() + ")";
            if (!s.isEmpty()) sb.append("  ").append(v instanceof EditText ? "[" + s + "]" : s).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) text(g.getChildAt(i), sb);
        }
    }

    /** Prints what the current screen shows and saves a picture of it under target/screens. */
    public void show(String title) {
        Activity a = current();
        View decor = a.getWindow().getDecorView();
        // Pumps first, so the text and the picture show the screen after its pending work.
        pump(100);
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        System.out.println("== " + title + " (" + a.getClass().getSimpleName() + ")");
        System.out.print(screenText());
        decor.draw(new Canvas(bmp));
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's window is drawn over the screen on the same bitmap, from its top-left
        // corner.
        if (d != null && d.isShowing()) d.getWindow().getDecorView().draw(new Canvas(bmp));
        shots.mkdirs();
        // Example: the third picture, taken on Main, is saved as 03-Main.png.
        File f = new File(shots, String.format("%02d-%s.png", ++shotNo, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("  (picture: " + f + ")");
    }
}
