/*
 * Collects user feedback made of a type and free text. The type starts as the first of seven fixed
 * labels and changes when an item is picked in a FeedbackDialog. The text length is echoed as a
 * "n/100" counter while the field has focus. One click listener serves both the type row and the
 * header's submit button. Submitting checks the content first and then the network list. A
 * successful send, reported back through the FeedbackService callback, shows a toast and closes
 * the screen.
 */
package com.tz.hdbusiness.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;
import com.tz.hdbusiness.dialogs.FeedbackDialog;
import com.tz.hdbusiness.services.FeedbackService;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback screen. The feedback type is picked from a fixed list shown in a dialog, and submitting
 * requires non-empty content; on Wi-Fi it sends the type and text, then closes.
 */
public class FeedbackActivity extends BaseActivity {
    TextView mChoicedType, mTextNumbers;
    EditText mFeedbackContent;
    ArrayList<String> list;
    FeedbackDialog feedback;
    private View.OnClickListener clicklistener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	    // Both registered views share this listener, so the branch is chosen by view id; any other
	    // id falls through and does nothing.
	    if (v.getId() == R.id.feedback_type_ll) {
		feedback.show(FeedbackActivity.this, list);
	    } else if (v.getId() == R.id.subject_tv_right) {
		// Only the length is checked, so whitespace-only text passes.
		if (!(mFeedbackContent.getText().length() > 0)) {
		    BaseMessageBox baseMsgBox = new BaseMessageBox();
		    baseMsgBox.setContent("反馈内容不能为空");
		    baseMsgBox.setTarget("feedback");
		    baseMsgBox.setShowTitle(false);
		    baseMsgBox.show(FeedbackActivity.this,
			    DialogButtonsEnum.Confirm);
		    return;
		}
		List<Integer> listApn = NetworkUtils
			.getAPNType((FeedbackActivity.this));
		// The request is sent only when the first entry returned by getAPNType equals 1. A null or
		// empty list, or any other value, leaves the click silent, with no message.
		if (listApn != null && listApn.size() > 0
			&& listApn.get(0) == 1) {
		    // The type sent is whatever mChoicedType shows, which is the first label unless the
		    // dialog changed it.
		    mfservice.feedback(FeedbackActivity.this, mChoicedType.getText().toString(),
			    mFeedbackContent.getText().toString());
		}

	    }

	}
    };
    /**
     * Anonymous subclass that reacts only to success: a toast, then finish().
     */
    private FeedbackService mfservice = new FeedbackService() {
	@Override
	public void onFeedbackSuccessful() {
	    ToastUtils.showLong(FeedbackActivity.this, "反馈提交成功");
	    finish();
	}
    };
    private TextWatcher textwatcher = new TextWatcher() {

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
		int count) {

	    // Typing happens with focus, so the counter follows it; text changes made while the field
	    // is unfocused leave the counter unchanged.
	    if (mFeedbackContent.isFocused()) {
		int len = mFeedbackContent.getText().length();
		if (len >= 0) {
		    mTextNumbers.setText(String.format("%s/100", len));
		}
	    }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	setContentView(R.layout.feedback_view);
	initView();
	initData();
	super.onCreate(savedInstanceState);
    }

    private void initView() {
	findViewById(R.id.return_ib).setOnClickListener(
		new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			finish();
		    }
		});
	mChoicedType = (TextView) findViewById(R.id.tv_choiced_type);
	((TextView) findViewById(R.id.subject_tv))
		.setText(R.string.my_feedback_text);
	TextView tvsubmit = (TextView) findViewById(R.id.subject_tv_right);
	tvsubmit.setVisibility(View.VISIBLE);
	tvsubmit.setText(R.string.submit);
	tvsubmit.setOnClickListener(clicklistener);
	// The type row and the submit button both use clicklistener.
	findViewById(R.id.feedback_type_ll).setOnClickListener(clicklistener);
	mTextNumbers = (TextView) findViewById(R.id.text_numbers);
	mFeedbackContent = (EditText) findViewById(R.id.feedback_content);
	mFeedbackContent.addTextChangedListener(textwatcher);

    }

    private void initData() {
	list = new ArrayList<String>();
	list.add("功能意见");
	list.add("页面意见");
	list.add("你的新需求");
	list.add("操作意见");
	list.add("流量问题");
	list.add("百宝箱");
	list.add("其他");
	// Preselects the first label, so a submit without opening the dialog still sends a valid type.
	mChoicedType.setText(list.get(0));
	feedback = new FeedbackDialog();
	// The dialog hands back the chosen label string, which replaces the displayed type used at
	// submit time.
	feedback.setOnItemClickListener(new FeedbackDialog.onItemClickListener() {

	    @Override
	    public void onItemClick(String content) {
		mChoicedType.setText(content);
	    }
	});
    }

}
