/*
 * Bundles the user actions and server data shared by the clerk and money screen tests: making
 * clerks and orders directly in the server's store, signing in through the Mine tab, feeding a QR
 * code to the scan screen either as an album picture or as a camera preview frame, and picking an
 * entry from a drop-down list. Every action works on host.current(), so the right screen must
 * already be open. The QR helpers share one encoder, which draws the code and checks that it
 * decodes before using it.
 */
package com.tz.hdbusiness.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tz.decoration.common.beans.DropListItem;
import com.tz.decoration.resources.qrcode.CameraManager;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.qrcode.RGBLuminanceSource;
import com.tz.decoration.resources.qrcode.ViewfinderView;
import com.tz.hdbusiness.AppHost;
import com.tz.hdbusiness.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import localserver.Store;

import org.robolectric.shadows.ShadowSurfaceView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user of the clerk and money screens does, and the data a test puts on the server first. */
class Steps {
    final AppHost host;
    /**
     * The server's store, which clerk and order write to directly, without going through any
     * screen.
     */
    final Store st;

    Steps(AppHost host) {
        this.host = host;
        this.st = host.server.store;
    }

    /** A store clerk (roles SeniorClerk) of a vendor, as the server knows them. */
    JSONObject clerk(String phone, String vendorId) {
        // The name ends with the phone from index 7 on, so an 11-digit phone gives its last four
        // digits; userDesc is the vendor id followed by " store".
        return st.newUser(phone, "Clerk " + phone.substring(7), 8).fluentPut("vendorId", vendorId).fluentPut("userDesc", vendorId + " store");
    }

    /** An order of one product of a vendor, placed by the user, in this state (3 paid), trade type and time. */
    JSONObject order(JSONObject user, String vendorId, int state, int tradeType, long at) {
        // The order always uses the store's first product, and every price field takes its
        // promotionPrice, for a quantity of one.
        JSONObject p = st.products.get(0), vendor = new JSONObject(true), d = new JSONObject(true), o = new JSONObject(true);
        // JSONObject(true) keeps keys in insertion order, so the order's JSON comes out in this
        // field order.
        vendor.fluentPut("id", vendorId).fluentPut("name", vendorId + " store").fluentPut("addr", "1 Market St").put("phone", "021-5550100");
        d.fluentPut("id", st.newId()).fluentPut("productId", p.getString("productId")).fluentPut("productName", p.getString("name"))
                .fluentPut("unitPrice", p.get("promotionPrice")).fluentPut("totalPrice", p.get("promotionPrice"))
                .fluentPut("payableAmount", p.get("promotionPrice")).fluentPut("payAmount", p.get("promotionPrice"))
                .fluentPut("finalBalance", 0).fluentPut("tradeType", tradeType).fluentPut("quantity", 1)
                .fluentPut("productImage", p.getString("mainImageUrl")).put("vendor", vendor);
        // The order and its single detail line share the trade type; the detail carries a copy of
        // the vendor, while the order keeps only the vendor id.
        o.fluentPut("id", st.newId()).fluentPut("orderNo", "NO" + st.newId()).fluentPut("userId", user.getString("id"))
                .fluentPut("userName", user.getString("name")).fluentPut("userPhone", user.getString("phone"))
                .fluentPut("vendorId", vendorId).fluentPut("orderState", state).fluentPut("orderAt", at)
                .fluentPut("totalPrice", p.get("promotionPrice")).fluentPut("payAmount", p.get("promotionPrice"))
                .fluentPut("tradeType", tradeType).put("orderDetailList", new JSONArray().fluentAdd(d));
        // The order is added to the store at once, so the next server request lists it.
        st.orders.add(o);
        return o;
    }

    /** Signs the phone's owner in on the sign-in screen that a guest's Mine tab opens, and opens Mine. */
    Main signIn(String phone) {
        host.signIn(phone, "");
        host.click(R.id.footer_main_mine);
        // Waits until the Mine tab shows the phone, then casts the current screen to Main, so the
        // Mine tab must be part of Main.
        assertTrue(host.waitFor(() -> host.screenText().contains(phone), 5000));
        return (Main) host.current();
    }

    /** On the scan screen, the user picks a picture of this code from the album. */
    void scanPicture(String content) throws Exception {
        // 200 dp is the default picture size; pointCamera draws its code at 100 dp to fit inside
        // the preview frame.
        scanPicture(content, 200);
    }

    void scanPicture(String content, int dp) throws Exception {
        Activity scan = host.current();
        // Clicking the album icon must come first: it records the pick intent in host.external,
        // and the last entry is taken as that intent.
        host.click(R.id.loca_qrcode_iv);
        Intent pick = host.external.remove(host.external.size() - 1);
        Bitmap code = code(scan, content, dp);
        // The picture goes to a PNG in the screen's cache directory, and the file URI is sent back
        // as the pick result.
        File f = new File(scan.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The scan screen's window gets its surface and the user holds the phone's camera over this code. */
    Camera pointCamera(String content) throws Exception {
        Activity scan = host.current();
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied before they run, so a callback that adds or removes listeners
        // does not break the loop; surfaceCreated is what opens the camera.
        for (SurfaceHolder.Callback cb : new ArrayList<>(surface.getCallbacks())) cb.surfaceCreated(surface);
        // The opened camera is read from CameraManager's private camera field by reflection,
        // through the viewfinder's manager.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(((ViewfinderView) scan.findViewById(R.id.viewfinder_view)).getCameraManager());
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap code = code(scan, content, 100);
        // The frame uses a YUV 4:2:0 layout: a full-size luminance plane of width times height
        // bytes, then half as many chroma bytes; for example, 640 by 480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes the whole frame white, so only the drawn code is dark.
        Arrays.fill(frame, (byte) 255);
        // Centres the code: a 640 by 480 preview with a 300 px code gives left 170 and top 90.
        int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Only the luminance plane is written, and the pixel's low byte (0 for black, 255
                // for white) serves as its brightness.
                frame[(top + y) * size.width + left + x] = (byte) (code.getPixel(x, y) & 0xFF);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        return camera;
    }

    /** A picture of the code that the scanner's reader takes: it misses a few symbols, then the next error correction level is drawn. */
    private static Bitmap code(Activity a, String content, int dp) throws Exception {
        // Levels are tried in the library's enum order from the least to the most error
        // correction, and each code is decoded at once with the scanner's own RGBLuminanceSource.
        int px = PixelUtils.dip2px(a, dp);
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, level);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, px, px, hints);
            int[] pixels = new int[px * px];
            // Fills the pixels row by row: i % px is the column and i / px is the row.
            for (int i = 0; i < pixels.length; i++) pixels[i] = m.get(i % px, i / px) ? Color.BLACK : Color.WHITE;
            Bitmap b = Bitmap.createBitmap(pixels, px, px, Bitmap.Config.ARGB_8888);
            try {
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b))));
                return b;
            } catch (ReaderException e) {
                // drawn again with more error correction
            }
        }
        // Thrown only when no level gives a picture the reader can decode.
        throw new IllegalStateException("no readable code for " + content);
    }

    /** Picks the entry of the open drop-down list that shows this text. */
    void pick(String text) {
        // Uses the most recently shown popup, so the drop-down must be open before the call.
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.drop_list_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((DropListItem) grid.getAdapter().getItem(i)).getDisplayName().equals(text)) {
                // Clicks by position with no item view; the pump lets the selection's handlers run
                // before the test goes on.
                grid.performItemClick(null, i, i);
                host.pump(50);
                return;
            }
        }
        throw new IllegalStateException("no entry " + text);
    }
}
