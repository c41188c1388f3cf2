/*
 * Shows a pull-to-refresh header whose visible height is the height of an inflated container,
 * starting at 0 so the header is hidden. The list sets that height as the finger moves, turns the
 * arrow in proportion to it, and switches the hint text and the arrow/progress visibility through
 * setState. getContentHeight gives the full content height, the distance the list treats as enough
 * to refresh.
 */
package com.tz.decoration.resources.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tz.decoration.resources.R;

/**
 * Pull header of the refresh lists: its visible height grows with the pull. States: 0 pull to
 * refresh, 1 release to refresh, 2 refreshing.
 */
public class XListViewHeader extends LinearLayout {

    private LinearLayout container;
    private View content;
    private ImageView arrow;
    private ProgressBar progress;
    private TextView hint;
    private int state = 0;

    public XListViewHeader(Context context) {
        super(context);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        // The container starts 0 px tall, so the header takes no space until a pull makes it
        // taller.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Bottom gravity keeps the content pinned to the lower edge, so it shows from the bottom
        // up as the header grows.
        setGravity(Gravity.BOTTOM);
        content = findViewById(R.id.xlistview_header_content);
        arrow = (ImageView) findViewById(R.id.xlistview_header_iv);
        progress = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
        hint = (TextView) findViewById(R.id.xlistview_header_hint_textview);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // A repeated state returns early and skips the view updates; because state starts at 0,
        // setState(0) on a fresh header changes nothing.
        if (state == this.state) return;
        arrow.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
        hint.setText(state == 2 ? R.string.xlistview_header_hint_loading
                : state == 1 ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        this.state = state;
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }

    public void setVisiableHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // A negative height, for example from a large upward delta, is clamped to 0, which fully
        // hides the header.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    /** Turns the arrow with the pull: upside down once the content height is reached. */
    public void setPullRefreshAnim(int height) {
        int full = getContentHeight();
        // The rotation grows linearly and stops at 180 degrees; with full = 80, a height of 40
        // gives 90 degrees and any height of 80 or more gives 180. The full > 0 check avoids
        // dividing by zero.
        if (full > 0) arrow.setRotation(180f * Math.min(height, full) / full);
    }

    /** Height of the header content, the pull a refresh needs. */
    int getContentHeight() {
        return content.getLayoutParams().height;
    }
}
