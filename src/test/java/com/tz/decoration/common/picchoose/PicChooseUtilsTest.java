/*
 * Drives PicChooseUtils through an album pick. startAlbumIntent launches a picker for a result,
 * and the test replays that request code through onActivityResult with a file URI.
 * onPicChooseComplate then receives the URI and a scaled bitmap, while a canceled result must
 * never reach the callback.
 */
package com.tz.decoration.common.picchoose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PicChooseUtilsTest {

    @Test
    public void albumPickArrivesScaledAndCancelIsIgnored() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        File file = new File(activity.getCacheDir(), "big.png");
        FileOutputStream out = new FileOutputStream(file);
        // The source image is 3000 by 1000 pixels, large enough that the delivered bitmap comes
        // out smaller.
        Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final List<String> got = new ArrayList<String>();
        PicChooseUtils chooser = new PicChooseUtils() {
            @Override
            public void onPicChooseComplate(Uri uri, Bitmap bitmap) {
                got.add(uri.getPath() + " " + bitmap.getWidth());
            }
        };
        chooser.startAlbumIntent(activity, false, "pick");
        // The request code is read from the started intent rather than assumed, so the test
        // follows whatever code startAlbumIntent uses.
        int code = shadowOf(activity).getNextStartedActivityForResult().requestCode;
        Intent picked = new Intent().setData(Uri.fromFile(file));
        // The same intent is sent canceled first, and this call must add nothing to got.
        chooser.onActivityResult(activity, code, Activity.RESULT_CANCELED, picked);
        chooser.onActivityResult(activity, code, Activity.RESULT_OK, picked);
        // There is exactly one entry, and its width is 750, a quarter of the 3000 written.
        assertEquals("[" + file.getPath() + " 750]", got.toString());
    }
}
