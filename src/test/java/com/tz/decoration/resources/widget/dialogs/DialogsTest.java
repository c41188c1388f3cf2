/*
 * Checks the resource module's dialogs under Robolectric. Each test builds a dialog subclass whose
 * callbacks append a line to the shared events list, shows it on a set-up activity, and taps views
 * in the dialog shown last. It then compares the recorded lines in order. The order shows which
 * callback runs first, such as onFinally after every button or close callback, or the drop list's
 * dismiss before its selection.
 */
package com.tz.decoration.resources.widget.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.beans.DropListItem;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.enums.DropListShowType;
import com.tz.sdkplatform.dialogs.OnRadioItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a fresh
     * activity and an empty events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<String>();

    private BaseMessageBox recordingBox() {
        return new BaseMessageBox() {
            @Override
            public void onItemClickListener(View view, MsgBoxClickButtonEnum button, String target, Object extra) {
                // Each line joins the enum's string, the target and the extra with spaces, so a
                // null extra is written as "null", as in "close logout null".
                events.add(button + " " + target + " " + extra);
            }

            @Override
            public void onCloseListener(String target, Object extra) {
                events.add("close " + target + " " + extra);
            }

            @Override
            public void onFinally() {
                events.add("finally");
            }
        };
    }

    /**
     * Taps the view with this id in the dialog shown last and returns that dialog, so the caller
     * can check whether the tap dismissed it. A dialog holding that id must have been shown, or
     * the lookup has nothing to click.
     */
    private Dialog click(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        return d;
    }

    @Test
    public void buttonsGiveTheirEnumWithTargetAndExtraThenDismiss() {
        BaseMessageBox box = recordingBox();
        box.show(activity, DialogButtonsEnum.ConfirmCancel);
        // The target is set after show, yet the confirm line still reads "cancelorder 7", so the
        // box reads its target at click time, not at show time.
        box.setTarget("cancelorder", 7);
        assertFalse(click(R.id.mb_confirm_btn).isShowing());
        // The same box is shown again, and its cancel line still carries "cancelorder 7", so
        // showing does not reset the target or the extra.
        box.show(activity, DialogButtonsEnum.ConfirmCancel);
        click(R.id.mb_cancel_btn);
        // The one-argument setTarget leaves the extra null, which the close line records as
        // "null".
        box.setTarget("logout");
        box.show(activity, DialogButtonsEnum.Confirm);
        // With the Confirm-only button set, the cancel button is there but set to GONE.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.mb_cancel_btn).getVisibility());
        assertFalse(click(R.id.mb_close_iv).isShowing());
        // Every callback, the close one included, is followed by "finally", so each tap adds two
        // lines.
        assertEquals(Arrays.asList("Confirm cancelorder 7", "finally", "Cancel cancelorder 7", "finally", "close logout null", "finally"), events);
    }

    @Test
    public void confirmDialogSubmitsOrCancels() {
        ConfirmDialog dialog = new ConfirmDialog() {
            @Override
            public void onSubmit(Object handle) {
                events.add("submit");
            }

            @Override
            public void onCancel(Object handle) {
                events.add("cancel");
            }
        };
        // The dialog is shown anew before each tap, so each click goes to a freshly shown dialog.
        // The list proves cancel maps to onCancel and confirm to onSubmit.
        dialog.show(activity);
        click(R.id.mb_cancel_btn);
        dialog.show(activity);
        click(R.id.mb_confirm_btn);
        assertEquals(Arrays.asList("cancel", "submit"), events);
    }

    @Test
    public void radioBoxTagsEachRadioWithItsItem() {
        BaseRadioMessageBox box = new BaseRadioMessageBox();
        box.setCmditems(Arrays.asList(new CmdItem("1", "WX"), new CmdItem("2", "Ali")));
        box.setOnRadioItemClickListener(new OnRadioItemClickListener() {
            @Override
            public void onRadioItemListener(View v) {
                events.add(String.valueOf(v.getTag()));
            }
        });
        box.showRadioBox(activity);
        // The radio group is the second child of the content layout; its child at index 1 is the
        // radio for the second item, "Ali".
        RadioGroup group = (RadioGroup) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mb_content_ll)).getChildAt(1);
        group.getChildAt(1).performClick();
        assertEquals(1, events.size());
        // The tag's string form holds the item as JSON-style text, so the click on the second
        // radio carries commandId "2".
        assertTrue(events.get(0).contains("\"commandId\":\"2\""));
    }

    @Test
    public void dropListSelectsTheClickedItemAloneAndCloses() {
        BaseDropListDialog drop = new BaseDropListDialog() {
            @Override
            protected void onItemSelectedListener(DropListItem item) {
                events.add("selected " + item.getDisplayName());
            }

            @Override
            protected void onDismissListener() {
                events.add("dismissed");
            }
        };
        DropListItem all = new DropListItem("all", -1);
        // "all" starts checked, so the test can see that picking another item unchecks it.
        all.setChk(true);
        DropListItem order = new DropListItem("order", 1);
        // Items are added to the list that getDatalist returns, which must be the one the grid
        // reads.
        drop.getDatalist().addAll(Arrays.asList(all, order));
        // The content is built before show and passed to it, so the test keeps the view to find
        // the grid in.
        View content = drop.buildContentView(activity, DropListShowType.EachRowTwo);
        drop.show(activity, activity.getWindow().getDecorView(), content, 0, 6);
        GridView grid = (GridView) content.findViewById(R.id.drop_list_gv);
        // Position 1 is the "order" item.
        grid.performItemClick(null, 1, 1);
        assertFalse(all.isChk());
        assertTrue(order.isChk());
        // The dismiss callback comes before the selection, so the list closes and then reports the
        // item.
        assertEquals(Arrays.asList("dismissed", "selected order"), events);
    }
}
