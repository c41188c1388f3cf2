/*
 * Collects user feedback. The clicked view's id routes the shared click listener either to the
 * type picker dialog or to the submit action. initView finds the widgets and attaches the
 * listeners, then initData fills the seven feedback types, shows the first one and has the dialog
 * write the picked item into the type label. A text watcher keeps a character counter in step with
 * the content field.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.utils.NetworkUtils;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.widget.dialogs.FeedbackDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：用户反馈信息提交界面
 */
public class FeedbackActivity extends BaseActivity {

	/**
	 * The seven type labels shown by the picker dialog; index 0 is the default selection.
	 */
	ArrayList<String> list;
	FeedbackDialog feedback;
	//反馈类型
	TextView mChoicedType;
	//反馈内容
	EditText mFeedbackContent;
	//反馈字数
	TextView mTextNumbers;
	/**
	 * 监听器相关
	 */
	private View.OnClickListener clicklistener=new View.OnClickListener() {
		
		// One listener serves both the type row and the submit text, dispatched by view id.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.choicedlayout: { 
					//弹出
					feedback.show(FeedbackActivity.this,list);
					break;
				}
				// Only a zero-length content reaches the message box below; it is shown with the
				// "feedback" target and no title.
				case R.id.uploadfeedbackbtn: {  					
					//Edit已经输入的字数
					int inputNumbers=mFeedbackContent.getText().length();
					//输入的字数大于0 可以提交
					if(inputNumbers>0){
						//当前的网络类型
						List<Integer> apntype=NetworkUtils.getAPNType(FeedbackActivity.this); 
						if(apntype!=null&&apntype.size()>0&&apntype.get(0)==1){
						}
					}else{
						//反馈内容不能为空
						BaseMessageBox dialog=new BaseMessageBox();	
						//输入内容为空
						dialog.setContent("反馈内容不能为空");
						//显示类型
						dialog.setTarget("feedback");
						//不显示标题
						dialog.setShowTitle(false);
						//显示对话框
						dialog.show(FeedbackActivity.this, DialogButtonsEnum.Confirm);
					}		
					break;
				} 				
			}
		}
	};
	
	/**
	 * Only onTextChanged does work; the other two callbacks are empty.
	 */
	private TextWatcher textwatcher=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//是否处于编辑状态
			if(mFeedbackContent.isFocused()){
				//Edit已经输入的字数
				int inputNumbers=mFeedbackContent.getText().length();
				if(inputNumbers>=0){
					// Shows the current length over 100, so 37 characters read "37/100"; updates
					// happen only while the field has focus.
					mTextNumbers.setText(String.format("%s/100", inputNumbers));
				}	
			}					
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	/**
	 * 初始化数据 
	 */
	private void initData(){
		// A fresh list is built on every call, and the label shows its first entry "功能意见".
		list=new ArrayList<String>();
		list.add("功能意见");
	    	list.add("页面意见");
	    	list.add("你的新需求");
	    	list.add("操作意见");
	    	list.add("流量问题");
	    	list.add("百宝箱");
	    	list.add("其他"); 
	    mChoicedType.setText(list.get(0));
	    feedback=new FeedbackDialog();
	    // A picked item replaces the type label's text.
	    feedback.setOnItemClickListener(new FeedbackDialog.onItemClickListener() {
			
			@Override
			public void onItemClick(String item) {
				mChoicedType.setText(item);
			}
		});
	}
	/**
	 * 初始化界面内容
	 */
	private void initView(){
		//返回   
    	this.findViewById(R.id.backiv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { 
				FeedbackActivity.this.finish();
			}
		});	 
    	//反馈类型   
    	 mChoicedType=(TextView)this.findViewById(R.id.choicedtypetv);
    	//标题赋值
    	TextView mTitletv=(TextView)this.findViewById(R.id.toptitletv);
    	mTitletv.setText(R.string.Fedback_feedback);
    	//提交  
		TextView mUpLoadFeeds=(TextView)this.findViewById(R.id.uploadfeedbackbtn);
		// The submit text is made visible here and shares clicklistener with the type row.
		mUpLoadFeeds.setVisibility(View.VISIBLE);
		mUpLoadFeeds.setText(R.string.Fedback_upLoadFeeds);
		mUpLoadFeeds.setOnClickListener(clicklistener);
		//反馈类型  
		View choicedlayout=this.findViewById(R.id.choicedlayout);
		choicedlayout.setOnClickListener(clicklistener);
		//反馈字数 
		mTextNumbers=(TextView)this.findViewById(R.id.textnumberstv);  
		//反馈内容
		mFeedbackContent=(EditText)this.findViewById(R.id.feedbackcontentet);
		//内容监听
		mFeedbackContent.addTextChangedListener(textwatcher);
	}

	/**
	 * initView must run before initData because initData writes to mChoicedType, which initView
	 * finds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//加载视图
		setContentView(R.layout.activity_feedback_layout);
		//初始化控件
		initView();
		//初始化数据
		initData();
		super.onCreate(savedInstanceState);
	}
	 
}
