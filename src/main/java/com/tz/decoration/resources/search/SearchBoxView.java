/*
 * Builds its whole content in code, so both constructors share init and no layout file is needed:
 * an icon, a weighted text field and a hidden clear button in one horizontal row. A text watcher
 * keeps the clear button's visibility in step with the text and reports each change as an
 * empty-or-not flag. The clear button only empties the field, which then fires that watcher, and
 * the keyboard's search action hands the trimmed text to the listener. Setters change the hint,
 * icon, text and length limit after construction.
 */
package com.tz.decoration.resources.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;

/**
 * Search field with an icon and a clear button (shown while there is text). The keyboard's search
 * action calls onSearchDone with the trimmed text; each change calls onSearchTextChanged.
 */
public class SearchBoxView extends LinearLayout {

    private ImageView icon;
    private EditText input;
    private ImageView clear;
    private OnSearchListener listener;

    public SearchBoxView(Context context) {
        super(context);
        init(context);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 6 dp, converted once, pads the sides of the row and all sides of the field.
        int pad = PixelUtils.dip2px(context, 6);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.search_box_def_bg);
        setPadding(pad, 0, pad, 0);
        icon = new ImageView(context);
        // Fixed ids from SearchPkg let other code find the parts by id.
        icon.setId(SearchPkg.SEARCH_ICON_ID);
        icon.setImageResource(R.drawable.search_def_icon);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setId(SearchPkg.SEARCH_ET_ID);
        // Transparent, so the row's own background shows as the box.
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setSingleLine(true);
        // Makes the keyboard show a search action, which the editor action listener below handles.
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setPadding(pad, pad, pad, pad);
        // Zero width with weight 1 gives the field all the space the icon and the clear button
        // leave.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clear = new ImageView(context);
        clear.setId(SearchPkg.SEARCH_CLEAR_BUTTON_ID);
        clear.setImageResource(R.drawable.search_clear_def_icon);
        clear.setVisibility(View.GONE);
        addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the watcher, which hides this button and reports empty
                // text.
                input.setText("");
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Passes true when the field is empty and false otherwise; the text itself is not
                // passed.
                if (listener != null) listener.onSearchTextChanged(s.length() == 0);
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves other actions, and any action while no listener is set,
                // to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH || listener == null) return false;
                // Leading and trailing spaces are removed, so "  tile " arrives as "tile".
                listener.onSearchDone(getSearchText());
                return true;
            }
        });
    }

    public String getSearchText() {
        return input.getText().toString().trim();
    }

    public void setSearchText(String text) {
        input.setText(text);
        // Puts the cursor after the new text; setting the text also fires the watcher.
        input.setSelection(input.length());
    }

    public void setSearchHintText(String hint) {
        input.setHint(hint);
    }

    public void setSearchHintTextColor(int color) {
        input.setHintTextColor(color);
    }

    public void setSearchIconResource(int resid) {
        icon.setImageResource(resid);
    }

    public void setMaxLenght(int length) {
        // Replaces any earlier filters with a single length limit; text beyond that length cannot
        // be entered.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }
}
