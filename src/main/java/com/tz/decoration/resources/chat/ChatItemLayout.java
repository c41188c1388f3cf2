/*
 * Builds one chat-list row in code and repoints it to show a text, voice, image or location
 * message on either the left or the right side. The constructor creates every child view once,
 * each with a fixed integer id that the RelativeLayout rules and later lookups refer to. Each of
 * setMessage, setVoice, setImage and setLocation first calls initChatItem for the portrait, side
 * padding and time label, then shows its own content view, hides the others and re-anchors the
 * progress bar and fail button. setIlutils must be called before those four methods, and
 * setMcilistener before clicks can reach a listener.
 */
package com.tz.decoration.resources.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ImageLoaderUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;

/**
 * 聊天布局
 */
public class ChatItemLayout extends RelativeLayout {
	
	/*根容器的padding*/
	private int CONTAINER_PADDING = 2;
	/*头像的尺寸*/
	private int PORTRAIT_SIZE = 50;
	/***************************控件**********************************/
	/*根容器*/
	private int chatleftlayoutll = 1494671023;
	/*时间*/
	private int messagetimetv = 1890247873;
	/*头像容器*/
	private int portraitcontainer = 720527566;
	/*头像*/
	private int portraitiv = 1203325256;
	/*文本消息*/
	private int messagetv = 627632431;
	/*音频消息*/
	private int voicecontainer = 668227110;
	/*音频图标*/
	private int voiceiv = 1737142487;
	/*音频时间*/
	private int recordvoicetimetv = 1674176298;
	/*图片消息*/
	private int imgcontainer = 969191062;
	/*聊天图片*/
	private int chatimgiv = 611007535;
	/*定位消息容器*/
	private int locationcontainer = 467566047;
	/*地图截图ImageView*/
	private int locationimageiv = 972582035;
	/*地址文本*/
	private int locationtexttv = 112664688;
	/*进度条*/
	private int chatloadingpb = 719543711;
	/*失败标识按钮*/
	private int chatmsgfailbtn = 1698999486;
	/***************************控件**********************************/
	
	/*消息监听器*/
	OnChatListener mcilistener = null;
	
	/*图片加载工具*/
	private ImageLoaderUtils ilutils = null;
	
	/**
	 * Builds the whole child tree here, so every instance has all content views from the start and
	 * the set* methods only toggle and reposition them.
	 */
	public ChatItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Until this is set, the click handlers attached by the set* methods do nothing, because each
	 * checks the listener for null before calling it.
	 */
	public void setMcilistener(OnChatListener mcilistener) {
		this.mcilistener = mcilistener;
	}
	
	/**
	 * Loads both the portrait and the image/map pictures. The field starts null, so calling any
	 * set* method first throws on displayImage; that call's try block then logs the error and
	 * skips the rest of its work.
	 */
	public void setIlutils(ImageLoaderUtils ilutils) {
		this.ilutils = ilutils;
	}
	/**
	 * 初始化界面控件
	 * @param context	应用程序上下文
	 */
	private void init(Context context){
		// If any step below throws, the error is only logged and the row keeps whatever children
		// were added before the failure. Lookups in the set* methods would then return null for
		// the missing views, which is why every lookup is null-checked.
		try {
			/*
			 *控件结构
			 *---------------------------------------------------------
			 *			  	  messagetimetv	
			 *	portraitcontainer		messagetv		 
			 *				voicecontainer	imgcontainer
			 *				 |-  voiceiv
			 *---------------------------------------------------------
			 */
			setPadding(PixelUtils.dip2px(context, CONTAINER_PADDING), 0, PixelUtils.dip2px(context, PORTRAIT_SIZE), 0);
			// The id fields hold the same values in every instance, so one row's ids can be used
			// to search another row's tree (see setProgressVisible).
			setId(chatleftlayoutll);
			setClickable(false);
			setBackgroundColor(Color.WHITE);
			// Stops child views from taking focus.
			setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			
			//消息时间
			addView(createMessageTime(context));
			
			//头像
			addView(createPortrait(context));
			
			//消息
			addView(createMessage(context));
			
			//音频
			addView(createVoice(context));
			
			//录音时间
			addView(createRecordVoiceTime(context));
			
			//图片
			addView(createImage(context));
			
			//位置
			addView(createLocation(context));
			
			//进度条
			addView(createProgress(context));
			
			//失败标识
			addView(createFailButton(context));
		} catch (Exception e) {
			Logger.L.error("chat item layout error:", e);
		}
	}
	
	/*
	 * 创建左边消息对应的时间布局参数
	 * @param context	上下文
	 */
	private LayoutParams createMsgTimeLeftParams(Context context){
		// Places the time 20dp to the right of the portrait column, with 2dp above and below, for
		// a row on the left. initChatItem swaps this for the mirrored right-side version.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(PixelUtils.dip2px(context, 20), PixelUtils.dip2px(context, 2), 0, PixelUtils.dip2px(context, 2));
		params.addRule(RIGHT_OF, portraitcontainer);
		return params;
	}
	
	/*
	 * 创建右边消息对应的时间布局参数
	 * @param context	上下文
	 */
	private LayoutParams createMsgTimeRightParams(Context context){
		// This is the mirror of the left version: the label sits left of the portrait with a 20dp
		// right margin.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, PixelUtils.dip2px(context, 2), PixelUtils.dip2px(context, 20), PixelUtils.dip2px(context, 2));
		params.addRule(LEFT_OF, portraitcontainer);
		return params;
	}
	
	/*
	 * 创建消息时间
	 * @param context	上下文
	 */
	private TextView createMessageTime(Context context){
		// Starts hidden. initChatItem shows it only when the caller asks for the time and also
		// sets its text.
		TextView messageTime = new TextView(context);
		messageTime.setLayoutParams(this.createMsgTimeLeftParams(context));
		messageTime.setId(messagetimetv);
		messageTime.setVisibility(View.GONE);
		messageTime.setPadding(PixelUtils.dip2px(context, 4), PixelUtils.dip2px(context, 2), PixelUtils.dip2px(context, 4), PixelUtils.dip2px(context, 2));
		messageTime.setTextColor(Color.argb(255, 69, 69, 66));
		messageTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		messageTime.setBackgroundResource(R.drawable.corners_bg_chat_time);
		messageTime.setGravity(Gravity.CENTER);
		return messageTime;
	}
	
	/*
	 * 创建左边头像布局参数
	 * @param context	上文下文
	 */
	private LayoutParams createPortraitLeftParams(Context context){
		// Makes a square PORTRAIT_SIZE (50dp) box under the time row, pinned to the parent's left
		// edge. The 8dp outer and 4dp inner margins are swapped in the right-side version.
		LayoutParams portraitParams = new LayoutParams(PixelUtils.dip2px(context, PORTRAIT_SIZE), PixelUtils.dip2px(context, PORTRAIT_SIZE));
		portraitParams.addRule(BELOW, messagetimetv);
		portraitParams.addRule(ALIGN_PARENT_LEFT);
		portraitParams.setMargins(PixelUtils.dip2px(context, 8), 0, PixelUtils.dip2px(context, 4), PixelUtils.dip2px(context, 6));
		return portraitParams;
	}
	
	/*
	 * 创建右边头像布局参数
	 * @param context	上文下文
	 */
	private LayoutParams createPortraitRightParams(Context context){
		LayoutParams portraitParams = new LayoutParams(PixelUtils.dip2px(context, PORTRAIT_SIZE), PixelUtils.dip2px(context, PORTRAIT_SIZE));
		portraitParams.addRule(BELOW, messagetimetv);
		portraitParams.addRule(ALIGN_PARENT_RIGHT);
		portraitParams.setMargins(PixelUtils.dip2px(context, 4), 0, PixelUtils.dip2px(context, 8), PixelUtils.dip2px(context, 6));
		return portraitParams;
	}
	
	/**
	 * 创建头像容器
	 * @param context	上下文
	 */
	private LinearLayout createPortrait(Context context){
		// Wraps the avatar in a LinearLayout so the shadow background and 3dp padding frame the
		// picture. The container id, not the image's id, is the anchor for the time, bubbles and
		// progress rules.
		LinearLayout portraitcontainer = new LinearLayout(context);
		portraitcontainer.setLayoutParams(this.createPortraitLeftParams(context));
		portraitcontainer.setId(this.portraitcontainer);
		portraitcontainer.setBackgroundResource(R.drawable.mini_avatar_shadow);
		portraitcontainer.setGravity(Gravity.CENTER);
		int padding = PixelUtils.dip2px(context, 3);
		portraitcontainer.setPadding(padding, padding, padding, padding);
		// The avatar fills the container's area inside the 3dp padding.
		LinearLayout.LayoutParams portraitparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		ImageView portrait = new ImageView(context);
		portrait.setLayoutParams(portraitparams);
		portrait.setId(this.portraitiv);
		portraitcontainer.addView(portrait);
		return portraitcontainer;
	}
	/*
	 * 左边消息的文本布局参数
	 */
	private LayoutParams createMsgLeftParams(){
		// Text bubbles sit under the time and beside the portrait. The same pair of rules is used
		// by the voice, image and location bubbles, so all content types line up at the same spot.
		LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageParams.addRule(BELOW, messagetimetv);
		messageParams.addRule(RIGHT_OF, portraitcontainer);
		return messageParams;
	}
	
	/*
	 * 右边消息的文本布局参数
	 */
	private LayoutParams createMsgRightParams(){
		LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageParams.addRule(BELOW, messagetimetv);
		messageParams.addRule(LEFT_OF, portraitcontainer);
		return messageParams;
	}
	
	/**
	 * 创建消息内容
	 * @param context	上下文
	 */
	private TextView createMessage(Context context){
		// This is the only content view created visible, so a freshly built row shows an empty
		// text bubble until a set* method picks a type.
		TextView message = new TextView(context);
		message.setId(messagetv);
		message.setLayoutParams(this.createMsgLeftParams());
		message.setBackgroundResource(R.drawable.chat_bg_left);
		message.setClickable(true);
		message.setTextColor(Color.rgb(31, 31, 31));
		message.setVisibility(View.VISIBLE);
		return message;
	}
	
	/*
	 * 左边语音消息的布局参数
	 */
	private LayoutParams createVoiceLeftParams(){
		// The voice container uses the same placement as the text bubble. setVoice switches
		// between these two versions depending on the side.
		LayoutParams voiceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		voiceParams.addRule(BELOW, messagetimetv);
		voiceParams.addRule(RIGHT_OF, portraitcontainer);
		return voiceParams;
	}
	
	/*
	 * 右边语音消息的布局参数
	 */
	private LayoutParams createVoiceRightParams(){
		LayoutParams voiceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		voiceParams.addRule(BELOW, messagetimetv);
		voiceParams.addRule(LEFT_OF, portraitcontainer);
		return voiceParams;
	}
	
	/*
	 * 语音图标的布局参数
	 */
	private LayoutParams createVoiceImageLeftParams(){
		// The left and right icon params carry the same single rule and only centre the icon
		// vertically; horizontal placement comes from the container gravity that setVoice sets.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_VERTICAL);
		return params;
	}
	
	/*
	 * 语音图标的布局参数
	 */
	private LayoutParams createVoiceImageRightParams(){
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_VERTICAL);
		return params;
	}
	
	/**
	 * 创建音频容器
	 * @param context	上下文
	 */
	private RelativeLayout createVoice(Context context){
		// Holds the voice icon inside a bubble. It starts hidden and not clickable from outside
		// until setVoice attaches listeners and a tag.
		RelativeLayout voicecontainer = new RelativeLayout(context);
		voicecontainer.setLayoutParams(this.createVoiceLeftParams());
		voicecontainer.setId(this.voicecontainer);
		voicecontainer.setBackgroundResource(R.drawable.chat_bg_left);
		voicecontainer.setClickable(true);
		voicecontainer.setGravity(Gravity.LEFT);
		// The 70dp minimum keeps very short recordings from producing a bubble narrower than a tap
		// target.
		voicecontainer.setMinimumWidth(PixelUtils.dip2px(context, 70));
		voicecontainer.setVisibility(View.GONE);
		//初始化音频视图
		ImageView voiceiv = new ImageView(context);
		voiceiv.setId(this.voiceiv);
		voiceiv.setLayoutParams(this.createVoiceImageLeftParams());
		voiceiv.setImageResource(R.drawable.chat_voice_playing_left);
		voicecontainer.addView(voiceiv);
		return voicecontainer;
	}
	
	/*
	 * 左边录音时间的布局参数
	 */
	private LayoutParams createRecordVoiceTimeLeftParam(){
		// Puts the duration text level with the top of the voice bubble, on the side away from the
		// portrait. The right version places it to the bubble's left instead.
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(ALIGN_TOP, voicecontainer);
		lps.addRule(RIGHT_OF, voicecontainer);
		return lps;
	}
	
	/*
	 * 右边录音时间的布局参数
	 */
	private LayoutParams createRecordVoiceTimeRightParam(){
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(ALIGN_TOP, voicecontainer);
		lps.addRule(LEFT_OF, voicecontainer);
		return lps;
	}
	
	/**
	 * 录音的时间
	 * @param context 上下文
	 */
	private TextView createRecordVoiceTime(Context context){
		// Starts hidden. Only setVoice fills and shows it; every other set* method hides it again.
		TextView recordvoicetime = new TextView(context);
		recordvoicetime.setId(this.recordvoicetimetv);
		recordvoicetime.setLayoutParams(this.createRecordVoiceTimeLeftParam());
		recordvoicetime.setTextColor(Color.rgb(47, 47, 47));
		recordvoicetime.setVisibility(View.GONE);
		return recordvoicetime;
	}
	
	/*
	 * 左边图片消息的布局参数
	 */
	private LayoutParams createImageLeftParams(){
		// Gives the image bubble the same anchor rules as the text bubble.
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(BELOW, messagetimetv);
		lps.addRule(RIGHT_OF, portraitcontainer);
		return lps;
	}
	
	/*
	 * 右边图片消息的布局参数
	 */
	private LayoutParams createImageRightParams(){
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(BELOW, messagetimetv);
		lps.addRule(LEFT_OF, portraitcontainer);
		return lps;
	}
	
	/**
	 * 创建图片容器
	 * @param context	上下文
	 */
	private RelativeLayout createImage(Context context){
		// The container carries the bubble background, and the inner ImageView carries the click
		// listeners and the message tag set in setImage.
		RelativeLayout imgcontainer = new RelativeLayout(context);
		imgcontainer.setId(this.imgcontainer);
		imgcontainer.setLayoutParams(createImageLeftParams());
		imgcontainer.setBackgroundResource(R.drawable.chat_bg_left);
		imgcontainer.setVisibility(View.GONE);
		imgcontainer.setClickable(true);
		//初始图片
		LayoutParams chatimgivparams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		ImageView chatimgiv = new ImageView(context);
		chatimgiv.setId(this.chatimgiv);
		chatimgiv.setLayoutParams(chatimgivparams);
		chatimgiv.setClickable(true);
		chatimgiv.setScaleType(ScaleType.FIT_CENTER);
		// These limits are raw pixels, not converted with dip2px like the other sizes in this
		// class, so their on-screen size changes with screen density.
		chatimgiv.setMaxWidth(160);
		chatimgiv.setMaxHeight(200);
		imgcontainer.addView(chatimgiv);
		return imgcontainer;
	}
	
	/*
	 * 左边位置布局参数
	 */
	private LayoutParams createLocationLeftParam(){
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(BELOW, messagetimetv);
		lps.addRule(RIGHT_OF, portraitcontainer);
		return lps;
	}
	
	/*
	 * 右边位置布局参数
	 */
	private LayoutParams createLocationRightParam(){
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(BELOW, messagetimetv);
		lps.addRule(LEFT_OF, portraitcontainer);
		return lps;
	}
	
	/**
	 * 创建位置消息
	 * @param context	上下文
	 */
	private RelativeLayout createLocation(Context context){
		// Builds a square map thumbnail with an address strip laid over its bottom edge inside one
		// clickable bubble.
		RelativeLayout location = new RelativeLayout(context);
		location.setId(this.locationcontainer);
		location.setLayoutParams(this.createLocationLeftParam());
		location.setBackgroundResource(R.drawable.chat_bg_left);
		location.setClickable(true);
		location.setVisibility(View.GONE);
		// Uses a 71dp square for the map image, centred in the bubble.
		int wh = PixelUtils.dip2px(context, 71);
		LayoutParams locationiv_params = new LayoutParams(wh,wh);
		locationiv_params.addRule(CENTER_IN_PARENT);
		ImageView locationiv = new ImageView(context);
		locationiv.setId(this.locationimageiv);
		locationiv.setLayoutParams(locationiv_params);
		location.addView(locationiv);
		
		// The three align rules pin the text's bottom, left and right edges to the map image, so
		// the address overlays the image's lower part and takes its width despite FILL_PARENT.
		LayoutParams locationtv_params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		locationtv_params.addRule(ALIGN_BOTTOM, this.locationimageiv);
		locationtv_params.addRule(ALIGN_LEFT, this.locationimageiv);
		locationtv_params.addRule(ALIGN_RIGHT, this.locationimageiv);
		TextView locationtv = new TextView(context);
		locationtv.setId(this.locationtexttv);
		locationtv.setLayoutParams(locationtv_params);
		locationtv.setMaxHeight(PixelUtils.dip2px(context, 64));
		// Alpha 80 of 255 makes a translucent dark strip, so white address text stays readable
		// over any map picture.
		locationtv.setBackgroundColor(Color.argb(80, 0, 0, 0));
		locationtv.setGravity(Gravity.CENTER_VERTICAL);
		int padding = PixelUtils.dip2px(context, 2);
		locationtv.setPadding(padding, 0, padding, 0);
		locationtv.setTextColor(Color.WHITE);
		locationtv.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
		location.addView(locationtv);
		return location;
	}
	
	/**
	 * 创建进度条
	 * @param context	上下文
	 */
	@SuppressLint("InlinedApi")
	private ProgressBar createProgress(Context context){
		// Builds a small indeterminate spinner with no layout params yet; each set* method assigns
		// params anchored to the content view it just showed.
		ProgressBar loadingPb = new ProgressBar(context,null,android.R.attr.progressBarStyleSmall);
		loadingPb.setId(this.chatloadingpb);
		loadingPb.setVisibility(GONE);
        return loadingPb;
	}
	
	/**
	 * 创建失败标识按钮
	 * @param context   上下文
	 */
	private ImageButton createFailButton(Context context){
		// Uses a transparent background so only the selector icon is drawn. Like the spinner, it
		// gets its position only when a set* method runs.
		ImageButton ib = new ImageButton(context);
		ib.setId(this.chatmsgfailbtn);
		ib.setImageResource(R.drawable.msg_state_fail_selector);
		ib.setBackgroundColor(Color.TRANSPARENT);
		ib.setVisibility(View.GONE);
		return ib;
	}
	
	/**
	 * 左边消息发送进度布局参数
	 * @param context	上下文
	 * @param anchorId 锚点Id
	 */
	private LayoutParams getProgressLeftParams(Context context,int anchorId){
		// Makes the spinner a 10dp square aligned to the anchor's top and bottom and placed just
		// to its right, with a 4dp right margin. The right-side version places it to the anchor's
		// left with a 2dp margin.
		int wh = PixelUtils.dip2px(context, 10);
		LayoutParams params = new LayoutParams(wh,wh);
		params.addRule(ALIGN_BOTTOM, anchorId);
		params.addRule(ALIGN_TOP, anchorId);
		params.addRule(RIGHT_OF, anchorId);
		params.setMargins(0, 0, PixelUtils.dip2px(context, 4), 0);
		return params;
	}
	
	/**
	 * 右边消息发送进度布局参数
	 * @param context	上下文
	 * @param anchorId 锚点Id
	 */
	private LayoutParams getProgressRightParams(Context context,int anchorId){
		int wh = PixelUtils.dip2px(context, 10);
		LayoutParams params = new LayoutParams(wh,wh);
		params.addRule(ALIGN_BOTTOM,anchorId);
		params.addRule(ALIGN_TOP,anchorId);
		params.addRule(LEFT_OF,anchorId);
		params.setMargins(0, 0, PixelUtils.dip2px(context, 2), 0);
		return params;
	}
	
	/**
	 * 左边消息发送失败布局参数
	 * @param context	上下文
	 * @param anchorId 锚点Id
	 */
	private LayoutParams getFailBtnLeftParams(Context context,int anchorId){
		// The fail button is anchored to the progress bar, not to the bubble, so it follows
		// whichever side the spinner was put on. It lies right of the spinner for left rows and
		// left of it for right rows, with a 2dp left margin in both.
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(ALIGN_BOTTOM,anchorId);
		lps.addRule(ALIGN_TOP,anchorId);
		lps.addRule(RIGHT_OF,anchorId);
		lps.setMargins(PixelUtils.dip2px(context, 2), 0, 0, 0);
		return lps;
	}
	
	/**
	 * 右边消息发送失败重发按钮布局参数
	 * @param context	上下文
	 * @param anchorId 锚点Id
	 */
	private LayoutParams getFailBtnRightParams(Context context,int anchorId){
		LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(ALIGN_BOTTOM,anchorId);
		lps.addRule(ALIGN_TOP,anchorId);
		lps.addRule(LEFT_OF,anchorId);
		lps.setMargins(PixelUtils.dip2px(context, 2), 0, 0, 0);
		return lps;
	}
	
	/**
	 * 初始化聊天数据
	 * @param isLeft	是否是左边的消息
	 * @param isShowTime	是否显示消息时间
	 * @param sendTime	消息时间
	 * @param portraitUrl	头像地址
	 * @param portaitImageOptions	头像加载配置
	 */
	private void initChatItem(boolean isLeft,boolean isShowTime,CharSequence sendTime,String portraitUrl,DisplayImageOptions portaitImageOptions){
		//初始化头像
        LinearLayout portraitcontainer = (LinearLayout) this.findViewById(this.portraitcontainer);
        // This runs first in every set* method. It moves the portrait to the requested side, loads
        // its picture, mirrors the row padding and updates the time label. Only the portrait and
        // time are handled here; content views are left to the caller.
        if(portraitcontainer != null){
        	if(isLeft){
        		portraitcontainer.setLayoutParams(this.createPortraitLeftParams(this.getContext()));
        	}else{
        		portraitcontainer.setLayoutParams(this.createPortraitRightParams(this.getContext()));
        	}
        	ImageView portrait = (ImageView)portraitcontainer.findViewById(this.portraitiv);
        	if(portrait != null){
        		// Throws if setIlutils was never called. The exception leaves this method and is
        		// caught by the calling set* method, which then skips all of its own steps.
        		this.ilutils.displayImage(portraitUrl, portrait, portaitImageOptions);
        	}
        }
        // Reserves space on the side away from the portrait. For example, a left row gets 2dp left
        // and 50dp right padding, and a right row gets 50dp left and 2dp right, so a bubble never
        // reaches the far edge.
        if(isLeft){
        	this.setPadding(PixelUtils.dip2px(this.getContext(), CONTAINER_PADDING), 0, PixelUtils.dip2px(this.getContext(), PORTRAIT_SIZE), 0);
        }else{
        	this.setPadding(PixelUtils.dip2px(this.getContext(), PORTRAIT_SIZE), 0, PixelUtils.dip2px(this.getContext(), CONTAINER_PADDING), 0);
        }
        
        //是否显示时间
        TextView messagetime = (TextView)this.findViewById(this.messagetimetv);
        // The text is set even when the label is hidden, so a row reused from the list never keeps
        // an older time.
        if(messagetime != null){
        	messagetime.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
        	// The time's params are rebuilt after it is shown so it moves to match the portrait
        	// side chosen above.
        	messagetime.setText(sendTime);
        	if(isLeft){
        		messagetime.setLayoutParams(this.createMsgTimeLeftParams(this.getContext()));
        	}else{
        		messagetime.setLayoutParams(this.createMsgTimeRightParams(this.getContext()));
        	}
        }
	}
	
	/**
	 * 创建文本消息
	 * @param isLeft	是否是左边消息
	 * @param isShowTime	是否显示消息时间
	 * @param sendTime	消息时间
	 * @param message	消息内容
	 * @param tag		标志
	 * @param portraitUrl	头像地址
	 * @param portaitImageOptions	头像加载配置
	 */
	public void setMessage(boolean isLeft,boolean isShowTime,CharSequence sendTime,CharSequence message,
			String tag, String portraitUrl,DisplayImageOptions portaitImageOptions){
		// Shows the text bubble on the chosen side with its tag and listeners. It then re-anchors
		// the spinner and fail button to the bubble and hides both, and hides and detaches the
		// voice, image and location views. That reset matters because the same row object may
		// earlier have shown another message type.
		try {
			this.initChatItem(isLeft, isShowTime, sendTime,portraitUrl, portaitImageOptions);
	        
	        //文本
	        TextView messagetv = (TextView)this.findViewById(this.messagetv);
	        if(messagetv != null){
	        	if(isLeft){
	        		messagetv.setLayoutParams(this.createMsgLeftParams());
	        		messagetv.setBackgroundResource(R.drawable.chat_bg_left);
	        	}else{
	        		messagetv.setLayoutParams(this.createMsgRightParams());
	        		messagetv.setBackgroundResource(R.drawable.chat_bg_right);
	        	}
	        	messagetv.setVisibility(View.VISIBLE);
				messagetv.setText(message);
				// Stores the message id as the tag. Both handlers read it back from the clicked
				// view rather than capturing it, so they report the current message after reuse.
				messagetv.setTag(tag);
				messagetv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							// A missing tag or listener makes the tap a no-op. The TEXT type with
							// a null third argument tells the listener no row reference comes with
							// the event.
							if(v.getTag() != null && mcilistener != null){
								String msgid = v.getTag().toString();
								mcilistener.onClickListener(msgid, MessageType.TEXT, null);
							}
						} catch (Exception e) {
							Logger.L.error("message click event error:", e);
						}
					}
				});
				messagetv.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						try {
							if(v.getTag() != null && mcilistener != null){
								String msgid = v.getTag().toString();
								mcilistener.onLongClickListener(msgid, MessageType.TEXT);
							}
						} catch (Exception e) {
							Logger.L.error("message long click event error:", e);
						}
						// Returning false leaves the long press unconsumed.
						return false;
					}
				});
	        }
			ProgressBar loadingPb = (ProgressBar)this.findViewById(this.chatloadingpb);
			if(loadingPb != null){
				// Resets the spinner to sit beside the text bubble on the row's side and hides it.
				// The sender later shows it through setProgressVisible.
				loadingPb.setLayoutParams(isLeft ? this.getProgressLeftParams(this.getContext(), this.messagetv) : this.getProgressRightParams(this.getContext(), this.messagetv));
				loadingPb.setVisibility(View.GONE);
			}
			
			ImageButton failButton = (ImageButton)this.findViewById(this.chatmsgfailbtn);
	        if(failButton != null){
	        	// Puts the fail button next to the spinner, which moved just above, and hides it
	        	// until setFailStatusVisible reports a failure.
	        	failButton.setLayoutParams(isLeft ? this.getFailBtnLeftParams(this.getContext(), this.chatloadingpb) : this.getFailBtnRightParams(this.getContext(), this.chatloadingpb));
	        	failButton.setVisibility(View.GONE);
	        }
	        
	        //音频
	        RelativeLayout voicecontainer = (RelativeLayout)this.findViewById(this.voicecontainer);
	        // Clears the voice listeners as well as hiding the bubble, so a reused row cannot fire
	        // a VOICE event for an old tag.
	        if(voicecontainer != null){
	        	voicecontainer.setVisibility(View.GONE);
	        	voicecontainer.setOnClickListener(null);
				voicecontainer.setOnLongClickListener(null);
	        }
	        TextView recordVoiceTimeTv =  (TextView) this.findViewById(this.recordvoicetimetv);
			if(recordVoiceTimeTv != null){
				recordVoiceTimeTv.setVisibility(View.GONE);
			}
				
			//图片
			RelativeLayout imgcontainer = (RelativeLayout) this.findViewById(this.imgcontainer);
			if(imgcontainer != null){
				imgcontainer.setVisibility(View.GONE);
				imgcontainer.setOnLongClickListener(null);
			}
			
			//位置
			RelativeLayout location = (RelativeLayout) this.findViewById(this.locationcontainer);
			if(location != null){
				location.setVisibility(View.GONE);
				location.setOnLongClickListener(null);
			}
		} catch (Exception e) {
			Logger.L.error("set message error:", e);
		}
	}
	
	/**
	 * 创建语音消息
	 * @param isLeft	是否是左边消息
	 * @param isShowTime	是否显示消息时间
	 * @param sendTime	消息时间
	 * @param voicetime 音频时长
	 * @param tag		标志
	 * @param mcitem	当前的聊天消息
	 * @param portraitUrl	头像地址
	 * @param portaitImageOptions	头像加载配置
	 */
	public void setVoice(boolean isLeft,boolean isShowTime,CharSequence sendTime,String voicetime,
			String tag,final ChatItemLayout mcitem, String portraitUrl,DisplayImageOptions portaitImageOptions){
		// Shows the voice bubble with its icon and duration, hides text, image and location, and
		// anchors the spinner and fail button to the voice container.
		try {
			this.initChatItem(isLeft, isShowTime, sendTime,portraitUrl, portaitImageOptions);
	        
	        //文本
	        TextView messagetv = (TextView)this.findViewById(this.messagetv);
	        if(messagetv != null){
	        	messagetv.setVisibility(View.GONE);
				messagetv.setOnLongClickListener(null);
	        }
			
	        //音频
	        RelativeLayout voicecontainer = (RelativeLayout)this.findViewById(this.voicecontainer);
	        if(voicecontainer != null){
	        	if(isLeft){
	        		voicecontainer.setLayoutParams(this.createVoiceLeftParams());
	        		voicecontainer.setBackgroundResource(R.drawable.chat_bg_left);
	        		voicecontainer.setGravity(Gravity.LEFT);
	        	}else{
	        		voicecontainer.setLayoutParams(this.createVoiceRightParams());
	        		voicecontainer.setBackgroundResource(R.drawable.chat_bg_right);
	        		voicecontainer.setGravity(Gravity.RIGHT);
	        	}
	        	voicecontainer.setVisibility(View.VISIBLE);
				// The tag is the message id passed to both handlers. Gravity LEFT or RIGHT above
				// pushes the icon toward the portrait side inside the bubble.
				voicecontainer.setTag(tag);
				voicecontainer.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						try {
							if(v.getTag() != null && mcilistener != null){
								String msgid = v.getTag().toString();
								// Only the voice click passes a row reference, so the listener can
								// call setVoiceIconAndPlayAnim or setVoiceIcon on the tapped row
								// while audio plays or stops.
								mcilistener.onClickListener(msgid, MessageType.VOICE, mcitem);
							}
						} catch (Exception e) {
							Logger.L.error("voice click event error:",e);
						}
					}
				});
				voicecontainer.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						try {
							if(v.getTag() != null && mcilistener != null){
								String msgid = v.getTag().toString();
								mcilistener.onLongClickListener(msgid, MessageType.VOICE);
							}
						} catch (Exception e) {
							Logger.L.error("voice long click event error:", e);
						}
						return false;
					}
				});
	        }
			ImageView voiceiv = (ImageView)this.findViewById(this.voiceiv);
			if(voiceiv != null){
				if(isLeft){
					voiceiv.setLayoutParams(this.createVoiceImageLeftParams());
					voiceiv.setImageResource(R.drawable.chat_voice_playing_left);
				}else{
					voiceiv.setLayoutParams(this.createVoiceImageRightParams());
					voiceiv.setImageResource(R.drawable.chat_voice_playing_right);
				}
			}
			TextView recordVoiceTimeTv =  (TextView) this.findViewById(this.recordvoicetimetv);
			if(recordVoiceTimeTv != null){
				if(isLeft){
					recordVoiceTimeTv.setLayoutParams(this.createRecordVoiceTimeLeftParam());
				}else{
					recordVoiceTimeTv.setLayoutParams(this.createRecordVoiceTimeRightParam());
				}
				// Appends a space and a double quote to the duration. For example, voicetime "5"
				// is shown as: 5 ".
				recordVoiceTimeTv.setText(String.format("%s \"",voicetime));
				recordVoiceTimeTv.setVisibility(View.VISIBLE);
			}
			
			ProgressBar loadingPb = (ProgressBar)this.findViewById(this.chatloadingpb);
			if(loadingPb != null){
				// The anchor here is the voice container, so the spinner appears beside the voice
				// bubble rather than beside the hidden text view.
				loadingPb.setLayoutParams(isLeft ? this.getProgressLeftParams(this.getContext(), this.voicecontainer) : this.getProgressRightParams(this.getContext(), this.voicecontainer));
				loadingPb.setVisibility(View.GONE);
			}
			
			ImageButton failButton = (ImageButton)this.findViewById(this.chatmsgfailbtn);
	        if(failButton != null){
	        	failButton.setLayoutParams(isLeft ? this.getFailBtnLeftParams(this.getContext(), this.chatloadingpb) : this.getFailBtnRightParams(this.getContext(), this.chatloadingpb));
	        	failButton.setVisibility(View.GONE);
	        }
	        
	        //图片
	        RelativeLayout imgcontainer = (RelativeLayout)this.findViewById(this.imgcontainer);
	        if(imgcontainer != null){
	        	imgcontainer.setVisibility(View.GONE);
				imgcontainer.setOnLongClickListener(null);
	        }
	        
	        //位置
	        RelativeLayout location = (RelativeLayout)this.findViewById(this.locationcontainer);
	        if(location != null){
	        	location.setVisibility(View.GONE);
	        	location.setOnLongClickListener(null);
	        }
		} catch (Exception e) {
			Logger.L.error("set voice error:",e);
		}
	}
	
	/**
	 * 创建图片消息
	 * @param isLeft	是否是左边消息
	 * @param isShowTime	是否显示消息时间
	 * @param sendTime	消息时间
	 * @param imageUrl  图片缩略图
	 * @param imgOptions 加载的图片配置
	 * @param tag		标志
	 * @param portraitUrl	头像地址
	 * @param portaitImageOptions	头像加载配置
	 */
	public void setImage(boolean isLeft,boolean isShowTime,CharSequence sendTime,
			String imageUrl,DisplayImageOptions imgOptions,final String tag, String portraitUrl,DisplayImageOptions portaitImageOptions){
		// Loads the image into the inner ImageView on the chosen side, attaches the tag and click
		// listeners to that ImageView, hides the other content types and anchors the spinner and
		// fail button to the image container.
		try {
			this.initChatItem(isLeft, isShowTime, sendTime, portraitUrl, portaitImageOptions);
			
			//文本
	        TextView messagetv = (TextView)this.findViewById(this.messagetv);
	        if(messagetv != null){
	        	messagetv.setVisibility(View.GONE);
				messagetv.setOnLongClickListener(null);
	        }
			
	        //音频
	        RelativeLayout voicecontainer = (RelativeLayout)this.findViewById(this.voicecontainer);
	        if(voicecontainer != null){
	        	voicecontainer.setVisibility(View.GONE);
	        	voicecontainer.setOnClickListener(null);
				voicecontainer.setOnLongClickListener(null);
	        }
			TextView recordVoiceTimeTv =  (TextView) this.findViewById(this.recordvoicetimetv);
			if(recordVoiceTimeTv != null){
				recordVoiceTimeTv.setVisibility(View.GONE);
			}	
			//图片
			RelativeLayout imgcontainer = (RelativeLayout) this.findViewById(this.imgcontainer);
			if(imgcontainer != null){
				if(isLeft){
					imgcontainer.setLayoutParams(this.createImageLeftParams());
					imgcontainer.setBackgroundResource(R.drawable.chat_bg_left);
				}else{
					imgcontainer.setLayoutParams(this.createImageRightParams());
					imgcontainer.setBackgroundResource(R.drawable.chat_bg_right);
				}
				imgcontainer.setVisibility(View.VISIBLE);
				ImageView chatimgiv = (ImageView) imgcontainer.findViewById(this.chatimgiv);
				if(chatimgiv != null){
					//设置图片
					this.ilutils.displayImage(imageUrl, chatimgiv, imgOptions);
					chatimgiv.setTag(tag);
					chatimgiv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								if(v.getTag() != null && mcilistener != null){
									String msgid = v.getTag().toString();
									mcilistener.onClickListener(msgid, MessageType.IMAGE, null);
								}
							} catch (Exception e) {
								Logger.L.error("image click event error:", e);
							}
						}
					});
					chatimgiv.setOnLongClickListener(new OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							try {
								if(v.getTag() != null && mcilistener != null){
									String tag = v.getTag().toString();
									mcilistener.onLongClickListener(tag, MessageType.IMAGE);
								}
							} catch (Exception e) {
								Logger.L.error("image long click event error:", e);
							}
							return false;
						}
					});
				}
			}
			//进度
			ProgressBar loadingPb = (ProgressBar)this.findViewById(this.chatloadingpb);
			if(loadingPb != null){
				// Anchors the spinner to the image container, not the inner ImageView, so it lines
				// up with the whole bubble.
				loadingPb.setLayoutParams(isLeft ? this.getProgressLeftParams(this.getContext(), this.imgcontainer) : this.getProgressRightParams(this.getContext(), this.imgcontainer));
				loadingPb.setVisibility(View.GONE);
			}
			//失败标识
			ImageButton failButton = (ImageButton)this.findViewById(this.chatmsgfailbtn);
	        if(failButton != null){
	        	failButton.setLayoutParams(isLeft ? this.getFailBtnLeftParams(this.getContext(), this.chatloadingpb) : this.getFailBtnRightParams(this.getContext(), this.chatloadingpb));
	        	failButton.setVisibility(View.GONE);
	        }
	        
	        //位置
	        RelativeLayout location = (RelativeLayout)this.findViewById(this.locationcontainer);
	        if(location != null){
	        	location.setVisibility(View.GONE);
	        	location.setOnLongClickListener(null);
	        }
		} catch (Exception e) {
			Logger.L.error("set image error:", e);
		}
	}
	
	/**
	 * 创建位置消息
	 * @param isLeft	是否是左边消息
	 * @param isShowTime	是否显示消息时间
	 * @param sendTime	消息时间
	 * @param imageUrl  图片缩略图
	 * @param imgOptions 加载的图片配置
	 * @param location	位置详细地址
	 * @param tag		标志
	 * @param portraitUrl	头像地址
	 * @param portaitImageOptions	头像加载配置
	 */
	public void setLocation(boolean isLeft,boolean isShowTime,CharSequence sendTime,
			String imageUrl,DisplayImageOptions imgOptions,String location, String tag, String portraitUrl,DisplayImageOptions portaitImageOptions){
		// Shows the map thumbnail and address in the location bubble on the chosen side, hides the
		// other types, then anchors the spinner and fail button to the location container.
		try {
			this.initChatItem(isLeft, isShowTime, sendTime,portraitUrl, portaitImageOptions);
	       
	        
	        //文本
	        TextView messagetv = (TextView)this.findViewById(this.messagetv);
	        if(messagetv != null){
	        	messagetv.setVisibility(View.GONE);
				messagetv.setOnLongClickListener(null);
	        }
			
	        //音频
	        RelativeLayout voicecontainer = (RelativeLayout)this.findViewById(this.voicecontainer);
	        if(voicecontainer != null){
	        	voicecontainer.setVisibility(View.GONE);
	        	voicecontainer.setOnClickListener(null);
				voicecontainer.setOnLongClickListener(null);
	        }
			TextView recordVoiceTimeTv =  (TextView) this.findViewById(this.recordvoicetimetv);
			if(recordVoiceTimeTv != null){
				recordVoiceTimeTv.setVisibility(View.GONE);
			}	
			//图片
			RelativeLayout imgcontainer = (RelativeLayout) this.findViewById(this.imgcontainer);
			if(imgcontainer != null){
				imgcontainer.setVisibility(View.GONE);
				imgcontainer.setOnLongClickListener(null);
			}
			
			//位置
			RelativeLayout locationContainer = (RelativeLayout)this.findViewById(this.locationcontainer);
			if(locationContainer != null){
				if(isLeft){
					locationContainer.setLayoutParams(this.createLocationLeftParam());
					locationContainer.setBackgroundResource(R.drawable.chat_bg_left);
				}else{
					locationContainer.setLayoutParams(this.createLocationRightParam());
					locationContainer.setBackgroundResource(R.drawable.chat_bg_right);
				}
				locationContainer.setVisibility(View.VISIBLE);
				// Here the tag and listeners go on the container itself, so a tap anywhere on the
				// map or the address strip reports the LOCATION message.
				locationContainer.setTag(tag);
				locationContainer.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if(v.getTag() != null && mcilistener != null){
								String msgid = v.getTag().toString();
								mcilistener.onClickListener(msgid, MessageType.LOCATION, null);
							}
						} catch (Exception e) {
							Logger.L.error("location click event error:", e);
						}
					}
				});
				locationContainer.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						try {
							if(v.getTag() != null && mcilistener != null){
								String tag = v.getTag().toString();
								mcilistener.onLongClickListener(tag, MessageType.LOCATION);
							}
						} catch (Exception e) {
							Logger.L.error("location long click event error:", e);
						}
						return false;
					}
				});
				// Looks up the address and map views inside the container, matching how they were
				// added in createLocation.
				TextView locationtv = (TextView) locationContainer.findViewById(this.locationtexttv);
				if(locationtv != null){
					locationtv.setText(location);
				}
				ImageView locationiv = (ImageView)locationContainer.findViewById(this.locationimageiv);
				if(locationiv != null){
					this.ilutils.displayImage(imageUrl, locationiv, imgOptions);
				}
			}
			ProgressBar loadingPb = (ProgressBar)this.findViewById(this.chatloadingpb);
			if(loadingPb != null){
				// Rebinds after the container's params are updated so the spinner sits next to the
				// location bubble's new position.
				loadingPb.setLayoutParams(isLeft ? this.getProgressLeftParams(this.getContext(), this.locationcontainer) : this.getProgressRightParams(this.getContext(), this.locationcontainer));
				loadingPb.setVisibility(View.GONE);
			}
			
			ImageButton failButton = (ImageButton)this.findViewById(this.chatmsgfailbtn);
	        if(failButton != null){
	        	failButton.setLayoutParams(isLeft ? this.getFailBtnLeftParams(this.getContext(), this.chatloadingpb) : this.getFailBtnRightParams(this.getContext(), this.chatloadingpb));
	        	failButton.setVisibility(View.GONE);
	        }
		} catch (Exception e) {
			Logger.L.error("set location item error:", e);
		}
	}
	
	/**
	 * 是否显示发送进度
	 * @param mcitem	聊天消息
	 * @param isShowProgress	是否显示进度
	 */
	public void setProgressVisible(ChatItemLayout mcitem,boolean isShowProgress){
		// Looks up the spinner in the given row, not in this one, using this row's id field. That
		// works because every instance uses the same id values. The spinner's position must
		// already have been set by one of the set* methods.
		ProgressBar loadingPb = (ProgressBar)mcitem.findViewById(this.chatloadingpb);
		if(loadingPb != null){
			loadingPb.setVisibility(isShowProgress ? View.VISIBLE :  View.GONE);
		}
	}
	
	/**
	 * 设置消息发送状态为失败
	 * @param mcitem	当前布局
	 * @param isShowFailMark	是否显示失败标识
	 */
	public void setFailStatusVisible(ChatItemLayout mcitem, boolean isShowFailMark){
		// Toggles only visibility. The button's position was fixed by the last set* call on that
		// row, next to its spinner.
		ImageButton failButton = (ImageButton)mcitem.findViewById(this.chatmsgfailbtn);
        if(failButton != null){
        	failButton.setVisibility(isShowFailMark ? View.VISIBLE : View.GONE);
        }
	}
	
	/**
	 * 设置语音图片
	 * @param isLeft	是否是左边聊天按钮
	 */
	public void setVoiceIcon(boolean isLeft){
		// Swaps back to the static icon for the side, which also replaces any animation drawable
		// set by setVoiceIconAndPlayAnim.
		try {
			ImageView voiceiv = (ImageView)this.findViewById(this.voiceiv);
			if(voiceiv != null){
				if(isLeft){
					voiceiv.setImageResource(R.drawable.chat_voice_playing_left);
				}else{
					voiceiv.setImageResource(R.drawable.chat_voice_playing_right);
				}
			}
		} catch (Exception e) {
			Logger.L.error("set voice icon error:",e);
		}
	}
	
	/**
	 * 设置语音图片的	AnimationDrawable动画
	 * @param isLeft	是否是左边聊天按钮
	 */
	public void setVoiceIconAndPlayAnim(boolean isLeft){
		try {
			ImageView voiceiv = (ImageView)this.findViewById(this.voiceiv);
			if(voiceiv != null){
				if(isLeft){
					// Loads an animation resource as the image drawable for the chosen side, in
					// place of the static icon.
					voiceiv.setImageResource(R.anim.voice_from_anim);
				}else{
					voiceiv.setImageResource(R.anim.voice_to_anim);
				}
				// The cast assumes the resource produced an AnimationDrawable. If it did not, the
				// ClassCastException is caught below and only logged, and the icon stays as set.
				AnimationDrawable animator = (AnimationDrawable)voiceiv.getDrawable();
				animator.start();
			}
		} catch (Exception e) {
			Logger.L.error("set voice icon and play anim error:",e);
		}
	}
}
