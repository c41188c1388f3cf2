/*
 * Runs one SafeTask whose background step throws, and checks that the exception reaches the
 * main-thread completion callback together with a null result instead of being lost.
 */
package com.tz.decoration.common.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafeTaskTest {

    @Test
    public void backgroundErrorReachesPostExecute() throws Exception {
        final List<String> got = new ArrayList<String>();
        SafeTask<String, Void, String> task = new SafeTask<String, Void, String>() {
            @Override
            protected String doInBackgroundSafely(String... params) throws Exception {
                if (params[0] == null) {
                    throw new IllegalArgumentException("no input");
                }
                return params[0];
            }

            @Override
            protected void onPostExecuteSafely(String result, Exception e) {
                got.add(result + "/" + (e == null ? "-" : e.getMessage()));
            }
        };
        // get() only waits for the background step; the post-execute callback is queued on the
        // main looper, so idle() must run before the assertion or got would still be empty.
        task.execute((String) null).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text is the null result, then "/", then the exception message: "null" + "/"
        // + "no input".
        assertEquals("[null/no input]", got.toString());
    }
}
