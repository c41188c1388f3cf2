/*
 * Runs a one-to-one chat screen on the chat SDK: it loads the conversation page by page, shows it
 * through ChatAdapter, and sends text, voice and image messages. Each send task builds an
 * EMMessage and caches it in the conversation; sendChatMessage then marks it in progress and hands
 * it to EMChatManager, whose callback sets SUCCESS or FAIL. Incoming messages arrive through the
 * registered EMEventListener: text is cached at once, while image and voice are cached only after
 * their download callback succeeds. The adapter and every click handler share msglst and address
 * messages by their string index, and msglst is reloaded from the conversation only when mhandler
 * processes NOTICE_CHAT_LIST_WITH. Voice playback also goes through mhandler in a fixed order:
 * first the icon change, then playback, with a download through mhu when the file is absent.
 */
package com.tz.decoration;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.tz.decoration.common.Action;
import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.picchoose.PicChooseUtils;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.HttpUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.resources.beens.ChatListInstanceEntity;
import com.tz.decoration.resources.chat.AudioRecorderUtils;
import com.tz.decoration.resources.chat.BaseChatAdapter;
import com.tz.decoration.resources.chat.ChatImageViewer;
import com.tz.decoration.resources.chat.ChatItemLayout;
import com.tz.decoration.resources.chat.MessageInputToolBox;
import com.tz.decoration.resources.chat.MessageType;
import com.tz.decoration.resources.chat.OnChatListener;
import com.tz.hdbusiness.BaseActivity;
import com.tz.decoration.resources.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity {
	/**
	 * The list-plus-input toolbar: it hosts curradapter, reports user actions to chatlistener and
	 * scrolls the list through selectItem.
	 */
	MessageInputToolBox mitbox = null;
    ChatAdapter curradapter = null;
    //刷新聊天列表指令
 	private final int NOTICE_CHAT_LIST_WITH = 1356674737;
 	/**
 	 * What codes for mhandler; handleMessage switches on them, so each must differ from the
 	 * others. NOTICE_POSITION_LAST is posted right after NOTICE_CHAT_LIST_WITH, so the scroll acts
 	 * on the reloaded list.
 	 */
 	private final int NOTICE_POSITION_LAST = 276345643;
 	private final int CHANGE_VOICE_ICON = 126307202;
 	private final int CHANGE_VOICE_ICON_AND_PLAY_ANIM = 1232253138;
 	private final int VOICE_PLAY_WHAT = 2013055602;
 	/**
 	 * Bundle key under which VoicePlayTask and playComplete store the message index, which
 	 * changeVoiceIcon and changeVoiceIconAndPlayAnim read back.
 	 */
 	String MESSAGE_POSITION_KEY = "e9e7c6c88b01414a9ff18f110a34ef88";
 	/**
 	 * Flag sent with each voice download in playVoice; mhu.onCompleted acts only on downloads that
 	 * carry it.
 	 */
 	String DOWNLOAD_VOICE_AND_PLAY_FLAG = "7abdd59d02fd41d5a56d99190f9c92eb";
 	EMConversation conversation;
 	/**
 	 * Rows are bound from this list, and every position tag sent back by a click is an index into
 	 * it.
 	 */
 	List<EMMessage> msglst = new ArrayList<EMMessage>();
 	AudioRecorderUtils marutils = null;
 	/**
 	 * Set in initData; it opens the conversation and is the receipt of every message this screen
 	 * sends.
 	 */
 	String toUserName = "";
 	String fromPortraitUrl = "";
    /**
	 * 创建一个Handler用于更新界面
	 */
	@SuppressLint("HandlerLeak")
	Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) 
			{
				case NOTICE_CHAT_LIST_WITH:
					// A null result becomes an empty list, so getCount and the later scroll still
					// have a list to read.
					msglst = conversation.getAllMessages(); 
	   	            if(msglst == null) 
	   	            	msglst = new ArrayList<EMMessage>();
					curradapter.notifyDataSetChanged();
					break;
				case NOTICE_POSITION_LAST:
					// For 10 messages this selects index 9; for an empty list it passes -1.
					mitbox.selectItem(msglst.size()-1);
					break;
				//语音播放完毕改变样式
				case CHANGE_VOICE_ICON:{
					changeVoiceIcon(msg);
					break;
				}
				//语音播放开始改时候改图标和样式
				case CHANGE_VOICE_ICON_AND_PLAY_ANIM:{
					changeVoiceIconAndPlayAnim(msg);
					break;
				}
				//播放语音
				case VOICE_PLAY_WHAT:{
					// obj is the boxed position posted by VoicePlayTask, turned back into an int
					// through its string form.
					playVoice(Integer.parseInt(String.valueOf(msg.obj)));
					break;
				}
				default:
					break;
			}
		}
	};
    /**
     * Appends under the conversation's lock because send tasks, the event listener and download
     * callbacks all call this. While conversation is still null the message is not added, and any
     * exception is logged rather than thrown.
     */
    final void addCacheMessage(final EMMessage message){
		try {
			if(conversation != null){
				synchronized (conversation) {
					conversation.addMessage(message);
				}
			}
		} catch (Exception e) {
			Logger.L.error("add cache message error:", e);
		}
	}
	
	//分页获取数据
	private int pagesize = 15;
	/**
	 * 获取聊天记录
	 */
	final void getMessageList(){
		try {
			int msgcount = 0;
			msglst = conversation.getAllMessages();
			if(!ObjectJudge.isNullOrEmpty(msglst)){  
                msgcount = msglst.size();  
            }  
            if(msgcount < conversation.getAllMsgCount()){  
                String msgid = null;  
                if(!ObjectJudge.isNullOrEmpty(msglst)){  
                    msgid = msglst.get(0).getMsgId();  
                      
                }  
                conversation.loadMoreMsgFromDB(msgid, pagesize);
            }
            refresh(false);
		} catch (Exception e) {
			Logger.L.error("get message list data error:", e);
		}
	}
	/**
	 * Receives actions from the toolbar and, through getInstanceView, from every row; position
	 * arguments are the string indexes bound in bindItemView.
	 */
	OnChatListener chatlistener = new OnChatListener() {
		@Override
		public void onSendClickListener(View v, String content) {
			// TextUtils.isEmpty treats null and zero-length text alike, so both show the reminder
			// toast and nothing is sent.
			if(TextUtils.isEmpty(content))
				ToastUtils.showShort(ChatActivity.this, R.string.send_empty_message_remind);
			else{
				SendTextMessageTask stmt = new SendTextMessageTask();
				stmt.execute(content);
			}
		}

		@Override
		public void onRefreshListener() {
			getMessageList();
		}

		@Override
		public void onPressToSpeakListener(View v, MotionEvent event) {
			// The recorder handles the touch event. Its callback gets the recorded file as the
			// first argument and sends it only if the file exists, with the record time truncated
			// to an int.
			marutils.audioRecord(event, new Action<File>() {
				@Override
				public void execute(File... objs) {
					try {
						File audioFile = objs[0];
						if(audioFile.exists()){
							int recordTime = (int) marutils.getRecordTime();
							Object[] params = {audioFile.getAbsolutePath(), recordTime};
							SendVoiceMessageTask svmt = new SendVoiceMessageTask();
							svmt.execute(params);
						}else{
							ToastUtils.showLong(ChatActivity.this, R.string.send_failure_record_fail_remind);
						}
					} catch (Exception e) {
						Logger.L.error("send voice message error:", e);
					}
				}
			});
		}

		@Override
		public void onLongClickListener(String obj, MessageType type) {
		}

		@Override
		public void onClickListener(String position, MessageType type, ChatItemLayout rvh) {
			Object[] params = null;
			// Only IMAGE and VOICE clicks do anything; other types fall through the switch.
			switch (type) {
				case IMAGE:
					viewImage(position);
					break;
				case VOICE:{
					params = new Object[]{position, rvh};
					// The previous playback task is cancelled first, so only the latest click
					// drives the icon and player state.
					GlobalUtils.cancelTask(mvptask);
					mvptask = new VoicePlayTask();
					mvptask.execute(params);
					break;
				}
			}
		}

		@Override
		public void onPhotoClickListener(View v) {
			// The picked image comes back through onActivityResult, which forwards it to mpcu.
			mpcu.startAlbumIntent(ChatActivity.this, false, getString(R.string.aiChoiceResTitle));
		}

		@Override
		public void onTakingClickListener(View v) {
			mpcu.startTakingIntent(ChatActivity.this, false);
		}
	};
	VoicePlayTask mvptask = null;
	/**
	 * Turns a voice-row click into two mhandler messages in a fixed order: first the icon and
	 * animation change, with the position in the bundle and the row view in obj, then
	 * VOICE_PLAY_WHAT with the position. The view and position are stored on marutils before the
	 * play message is posted.
	 */
	class VoicePlayTask extends AsyncTask<Object, Void, Void>{
		@Override
		protected Void doInBackground(Object... params) {
			try {
				int position = Integer.parseInt(String.valueOf(params[0]));
				Message message = mhandler.obtainMessage(CHANGE_VOICE_ICON_AND_PLAY_ANIM);
    			Bundle bundle = new Bundle();
    			bundle.putInt(MESSAGE_POSITION_KEY, position);
    			message.setData(bundle);
    			message.obj = params[1];
    			mhandler.sendMessage(message);
    			marutils.setObj(params[1]);
    			marutils.setPosition(position);
                mhandler.obtainMessage(VOICE_PLAY_WHAT, position).sendToTarget();
			} catch (Exception e) {
				Logger.L.error("voice play error:", e);
			}
			return null;
		}
	}
	/**
	 * 根据位置获取事项对象并播放
	 * @param position
	 */
	final void playVoice(int position){
		// A received message's file is looked up at the body's local URL, a sent one's in the
		// audio directory by file name. A missing file is downloaded through mhu, which plays it
		// in onCompleted; otherwise it plays at once, and playComplete restores the icon when it
		// finishes.
		try {
			EMMessage message = msglst.get(position);
			VoiceMessageBody voicebody = (VoiceMessageBody)message.getBody();
			File voiceFile = null;
			boolean needDownload = false;
			if(message.direct == EMMessage.Direct.RECEIVE){
				voiceFile = new File(voicebody.getLocalUrl());
				if(!voiceFile.exists()){
					needDownload = true;
				}else{
					needDownload = false;
				}
			}else{
				File dirFile = StorageUtils.getAudioDir();
				voiceFile = new File(dirFile, voicebody.getFileName());
				if(!voiceFile.exists())
					needDownload = true;
				else
					needDownload = false;
			}
			if(needDownload){
				mhu.didDownloadFileObject(currapp.getHttpClient(), this, DOWNLOAD_VOICE_AND_PLAY_FLAG, voicebody.getRemoteUrl());
			}else{
				marutils.audioPlay(this, voicebody.getFileName(), voicebody.getLocalUrl(), new Action<Object>() {
					@Override
					public void execute(Object... objs) {
						playComplete(objs);
					}
				});
			}
		} catch (Exception e) {
			Logger.L.error("play voice error:", e);
		}
	}
	
	/**
	 * Posts CHANGE_VOICE_ICON from the player's callback arguments: index 2 is parsed as the
	 * message position, and index 1 goes into obj, which changeVoiceIcon casts to ChatItemLayout.
	 */
	final void playComplete(Object... objs){
		try {
			Message message = mhandler.obtainMessage(CHANGE_VOICE_ICON);
			Bundle bundle = new Bundle();
			int position = Integer.valueOf(String.valueOf(objs[2]));
			bundle.putInt(MESSAGE_POSITION_KEY, position);
			message.setData(bundle);
			message.obj = objs[1];
			mhandler.sendMessage(message);
		} catch (Exception e) {
			Logger.L.error("finish voice play error:", e);
		}
	}
	/**
	 * 改变声音图标
	 * @param message
	 */
	final void changeVoiceIcon(Message message){
		// The message at that position only chooses between the received and sent icon style; a
		// bad position or a wrong obj is logged.
		try {
			Bundle bundle = message.getData();
			int position = bundle.getInt(MESSAGE_POSITION_KEY);
			ChatItemLayout rvh = (ChatItemLayout)message.obj;
			EMMessage emessage = msglst.get(position);
			rvh.setVoiceIcon(emessage.direct == EMMessage.Direct.RECEIVE);
		} catch (Exception e) {
			Logger.L.error("change voice icon error:", e);
		}
		
	}
	/**
	 * 改变图标并播放动画
	 * @param message
	 */
	final void changeVoiceIconAndPlayAnim(Message message){
		// Same lookup as changeVoiceIcon, but starts the playing animation; it runs before
		// playback because VoicePlayTask posts it first.
		try {
			Bundle bundle = message.getData();
			int position = bundle.getInt(MESSAGE_POSITION_KEY);
			ChatItemLayout rvh = (ChatItemLayout)message.obj;
			EMMessage emessage = msglst.get(position);
			rvh.setVoiceIconAndPlayAnim(emessage.direct == EMMessage.Direct.RECEIVE);
		} catch (Exception e) {
			Logger.L.error("change voice icon and play anim error:", e);
		}
	}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	try {
    		// Every result is forwarded, so the album or camera request that mpcu started can be
    		// handled by it.
    		mpcu.onActivityResult(this, requestCode, resultCode, data);
		} catch (Exception e) {
			Logger.L.error("activity result callback error:", e);
		}
    }
    /**
     * 点击的项
     * @param obj
     */
    final void viewImage(String obj){
    	try {
    		int index = Integer.parseInt(obj);
    		EMMessage message = msglst.get(index);
        	boolean isReceive = message.direct == EMMessage.Direct.RECEIVE;
        	ImageMessageBody imgbody = (ImageMessageBody)message.getBody();
        	Intent it = new Intent();
        	String localPath = String.format("file://%s", imgbody.getLocalUrl());
        	it.putExtra(ChatImageViewer.IMG_URL, isReceive ? imgbody.getRemoteUrl() : localPath);
        	it.putExtra(ChatImageViewer.DEF_IMG_RESID, R.drawable.default_wechat_ima);
        	it.setClass(ChatActivity.this, ChatImageViewer.class);
			startActivity(it);
		} catch (Exception e) {
			Logger.L.error("view image deal with error:", e);
		}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        // initView must run before initData, because initData calls mitbox.initChatData and needs
        // the adapter in place.
        setContentView(R.layout.chat_layout);
        initView();
        initData();
    }
    
    @Override
    protected void onDestroy() {
    	// Removes the listener registered in initData, so the SDK stops delivering events to this
    	// activity.
    	if(emlistener != null)
    		EMChatManager.getInstance().unregisterEventListener(emlistener);
    	super.onDestroy();
    }
    
    private void initView() {
    	mitbox = (MessageInputToolBox)this.findViewById(R.id.mitb_choose_address);
    	mitbox.setMcilistener(chatlistener);
    	curradapter = new ChatAdapter();
    	mitbox.setAdapter(curradapter);
    }
    
    private void initData() {
    	try {
    		// Registered before the conversation is opened; a message event that comes in earlier
    		// reaches addCacheMessage, which does nothing while conversation is null.
    		registerEMListener();
    		fromPortraitUrl = currapp.getUInfo().getAvatar();
    		toUserName = "smart";
        	conversation = EMChatManager.getInstance().getConversationByType(toUserName, com.easemob.chat.EMConversation.EMConversationType.Chat);
        	// Opening the screen marks the whole conversation as read.
        	conversation.markAllMessagesAsRead();
        	mitbox.initChatData();
        	marutils = new AudioRecorderUtils(this);
		} catch (Exception e) {
			Logger.L.error("init chat data error:", e);
		}
	}
    @SuppressLint("ViewHolder")
	class ChatAdapter extends BaseChatAdapter{
		@Override
		public void bindItemView(int position, ChatItemLayout rvh) {
			try {
				EMMessage message = msglst.get(position);
				String posTag = String.valueOf(position);
				boolean isReceive = message.direct == EMMessage.Direct.RECEIVE;
				String avatarUrl = isReceive ? "http://img5q.duitang.com/uploads/item/201506/05/20150605140911_uNhQY.jpeg" : fromPortraitUrl;
				rvh.setIlutils(miutils.getIlutils(ChatActivity.this));
				if(message.getType() == EMMessage.Type.TXT){
					//文本消息
					TextMessageBody txtbody = (TextMessageBody)message.getBody();
					rvh.setMessage(isReceive, false, "", mitbox.parsingExpressionMessage(txtbody.getMessage()), posTag, avatarUrl, miutils.getDefDioptions(R.drawable.adius_default_header, 0));
				}else if(message.getType() == EMMessage.Type.VOICE){
					//语音消息
					bindVoiceItem(isReceive, posTag, message, rvh, avatarUrl);
				}else if(message.getType() == EMMessage.Type.IMAGE){
					//图片消息
					bindImageItem(isReceive, posTag, message, rvh, avatarUrl);
				}
				if(message.status == EMMessage.Status.CREATE || message.status == EMMessage.Status.INPROGRESS){
					rvh.setProgressVisible(rvh, true);
					rvh.setFailStatusVisible(rvh, false);
				}else if(message.status == EMMessage.Status.SUCCESS){
					rvh.setProgressVisible(rvh, false);
					rvh.setFailStatusVisible(rvh, false);
				}else if(message.status == EMMessage.Status.FAIL){
					rvh.setProgressVisible(rvh, false);
					rvh.setFailStatusVisible(rvh, true);
				}
			} catch (Exception e) {
				Logger.L.error("bind chat message item error:", e);
			}
		}
		@Override
		public Object getItem(int position) {
			return msglst.get(position);
		}
		@Override
		public int getCount() {
			return msglst.size();
		}
		@Override
		public ChatListInstanceEntity getInstanceView() {
			ChatListInstanceEntity clie = new ChatListInstanceEntity();
			clie.setContext(ChatActivity.this);
			clie.setMcilistener(chatlistener);
			return clie;
		}
	}
	/**
	 * 绑定图片项
	 * @param position
	 * @param rvh
	 */
	final void bindImageItem(boolean isReceive, String position, EMMessage message, ChatItemLayout rvh, String avatarUrl){
		// Received images show the thumbnail URL; sent images show the local file with a file
		// scheme.
		ImageMessageBody imgbody = (ImageMessageBody)message.getBody();
		String localPath = String.format("file://%s", imgbody.getLocalUrl());
		rvh.setImage(isReceive, false, "", isReceive ? imgbody.getThumbnailUrl() : localPath, miutils.getDefDioptions(2130837527, 0), position, avatarUrl, miutils.getDefDioptions(R.drawable.adius_default_header, 0));
	}
	/**
	 * 绑定语音项
	 * @param rvh
	 */
	final void bindVoiceItem(boolean isReceive, String position, EMMessage message, ChatItemLayout rvh, String avatarUrl){
		VoiceMessageBody voicebody = (VoiceMessageBody)message.getBody();
		// The body's length is shown as text, and the row itself is passed as an argument as well.
		rvh.setVoice(isReceive, false, "", String.valueOf(voicebody.getLength()), position, rvh, avatarUrl, miutils.getDefDioptions(R.drawable.adius_default_header, 0));
	}
	ImageUtils miutils = new ImageUtils();
	/**
	 * Manual mode notifies the adapter and scrolls at once, without reloading msglst. Otherwise it
	 * posts a reload and then a scroll; both go to the same handler in that order, so the scroll
	 * sees the reloaded list.
	 */
	final void refreshSelectLast(boolean isManual){
		refresh(isManual);
		if(isManual){
			mitbox.selectItem(msglst.size()-1);
		}
		else
			mhandler.obtainMessage(NOTICE_POSITION_LAST).sendToTarget();
	}
	final void refresh(boolean isManual){
		if(isManual)
			curradapter.notifyDataSetChanged();
		else
			mhandler.obtainMessage(NOTICE_CHAT_LIST_WITH).sendToTarget();
	}
	EMEventListener emlistener = null;
	/**
	 * 注册消息监听
	 */
	private void registerEMListener(){
		// Acts only on new-message events. Text is cached and shown at once; image and voice
		// messages get a download callback and are cached only when it reports success, so nothing
		// is added on error.
		emlistener = new EMEventListener(){
			@Override
			public void onEvent(EMNotifierEvent event) {
				try {
					if(event.getEvent() == EMNotifierEvent.Event.EventNewMessage){
						EMMessage message = (EMMessage)event.getData();
						switch (message.getType()) {
						case TXT:
							//将接收到的消息添加到缓冲区
							addCacheMessage(message);
							//刷新消息列表
							refreshSelectLast(false);
							break;
						case IMAGE:
							receiveImageMessage(message);
							break;
						case VOICE:
							//受到voice消息
							receiveVoiceMessage(message);
							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					Logger.L.error("receive message error:", e);
				}
			}
		};
		EMChatManager.getInstance().registerEventListener(emlistener);
	}
	/**
	 * 接收语音消息
	 * @param message
	 */
	final void receiveVoiceMessage(final EMMessage message){
		// With no open conversation, no callback is attached and the voice message is not added.
		if(conversation != null){
			VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
			voiceBody.setDownloadCallback(new EMCallBack() {
				@Override
				public void onSuccess() {
					addCacheMessage(message);
					refreshSelectLast(false);
				}
				@Override
				public void onProgress(int i, String message) {
				}
				@Override
				public void onError(int i, String error) {
				}
			});
		}
	}
    /**
     * 接收图片消息
     * @param message
     */
    final void receiveImageMessage(final EMMessage message){
    	ImageMessageBody body = (ImageMessageBody)message.getBody();
    	// Unlike receiveVoiceMessage, this attaches the callback even before conversation is set;
    	// addCacheMessage then skips the add.
    	body.setDownloadCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
				addCacheMessage(message);
				refreshSelectLast(false);
			}
			@Override
			public void onProgress(int i, String s) {
			}
			@Override
			public void onError(int i, String s) {
			}
		});
    }
	/**
     * 异步发送文本消息
     */
    class SendTextMessageTask extends AsyncTask<String, Void, EMMessage>{
    	@Override
    	protected EMMessage doInBackground(String... params) {
    		EMMessage message = null;
    		try {
    			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        		message.setChatType(ChatType.Chat);
        		String content = params[0];
        		TextMessageBody body = new TextMessageBody(content);
        		message.addBody(body);
    			message.setReceipt(toUserName);
    			addCacheMessage(message);
			} catch (Exception e) {
				message = null;
				Logger.L.error("send text message error:", e);
			}
			return message;
    	}
    	@Override
    	protected void onPostExecute(EMMessage message) {
    		if(message != null)
	    		try {
	    			sendChatMessage(message);
	    			// The input is cleared only after a message was built and handed to
	    			// sendChatMessage, so a failed build keeps the typed text.
	    			mitbox.clearMsgEditText();
	    		} catch (Exception e) {
	    			Logger.L.error("send message progress error:", e);
	    		}
    	}
    }
    
    /**
     * 异步发送图片消息
     */
    class SendImageTask extends AsyncTask<String, Void, EMMessage>{
    	@Override
    	protected EMMessage doInBackground(String... params) {
    		EMMessage message = null;
    		try {
    			message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        		message.setChatType(ChatType.Chat);
        		String content = params[0];
        		// params[0] is the path of the file that mpcu wrote from the chosen bitmap.
        		ImageMessageBody body = new ImageMessageBody(new File(content));
        		message.addBody(body);
    			message.setReceipt(toUserName);
    			addCacheMessage(message);
			} catch (Exception e) {
				message = null;
				Logger.L.error("send image message error:", e);
			}
			return message;
    	}
    	@Override
    	protected void onPostExecute(EMMessage message) {
    		if(message != null)
	    		try {
	    			sendChatMessage(message);
	    		} catch (Exception e) {
	    			Logger.L.error("send message progress error:", e);
	    		}
    	}
    }
    /**
     * 异步发送语音消息
     */
    class SendVoiceMessageTask extends AsyncTask<Object, Void, EMMessage>{
    	@Override
    	protected EMMessage doInBackground(Object... params) {
    		EMMessage message = null;
        	try {
        		// params hold the recorded file path and the record time; the time is parsed
        		// through its string form, so an Integer or a numeric string both work.
        		String filePath = String.valueOf(params[0]);
        		int recordTime = Integer.parseInt(String.valueOf(params[1]));
    			message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            	message.setChatType(ChatType.Chat);
        		message.setReceipt(toUserName);
    			File file = new File(filePath);
    			VoiceMessageBody body = new VoiceMessageBody(file, recordTime);
    			message.addBody(body);
    			addCacheMessage(message);
    		} catch (Exception e) {
    			message = null;
    			Logger.L.error("send voice message error:", e);
    		}
    		return message;
    	}
    	@Override
    	protected void onPostExecute(EMMessage message) {
    		if(message != null)
	    		try {
	    			sendChatMessage(message);
	    		} catch (Exception e) {
	    			Logger.L.error("send message progress error:", e);
	    		}
    	}
    }
    /**
     * 发送聊天消息
     * @param message
     */
    final void sendChatMessage(final EMMessage message){
    	// The message is marked in progress and the list redrawn at once, so its row shows
    	// progress before the SDK reports back. The callbacks set SUCCESS or FAIL and post a
    	// reload through mhandler.
    	message.status = EMMessage.Status.INPROGRESS;
    	refreshSelectLast(true);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
    		 @Override
              public void onSuccess() {
                  message.status = EMMessage.Status.SUCCESS;
                  refresh(false);
              }
              @Override
              public void onProgress(int progress, String status) {
              }
              @Override
              public void onError(int code, String error) {
                  message.status = EMMessage.Status.FAIL;
                  refresh(false);
              }
        });
	}
    /**
     * 图片和相机选取后的调用
     */
    PicChooseUtils mpcu = new PicChooseUtils() {
		@Override
		public void onPicChooseComplate(Uri uri, Bitmap bimmap) {
			// The chosen bitmap is written to a file and sent by path; the uri is not used.
			try {
    			File img = ConvertUtils.toFile(bimmap);
    			String imgPath = img.getAbsolutePath();
    			SendImageTask stsm = new SendImageTask();
    			stsm.execute(imgPath);
    		} catch (Exception e) {
    			Logger.L.error("send image error:", e);
    		}
		}
	};
    /**
     * 下载语音，播放语音
     */
    HttpUtils mhu = new HttpUtils() {
		// Downloads with other flags are ignored. The target in the audio directory is replaced:
		// an existing file is deleted and recreated before tmpFile is copied into it, then it
		// plays with the same completion handling as a local file.
		@Override
		protected void onCompleted(String flag, String fileName, File tmpFile) {
			try {
				if(TextUtils.equals(flag, DOWNLOAD_VOICE_AND_PLAY_FLAG)){
					File dir = StorageUtils.getAudioDir();
					File voiceFile = new File(dir, fileName);
					if(voiceFile.exists())
						voiceFile.delete();
					voiceFile.createNewFile();
					StorageUtils.copyFile(tmpFile, voiceFile);
    				marutils.audioPlay(ChatActivity.this, fileName, voiceFile.getAbsolutePath(), new Action<Object>() {
    					@Override
    					public void execute(Object... objs) {
    						playComplete(objs);
    					}
    				});
				}
			} catch (Exception e) {
				Logger.L.error("deal with download file error:", e);
			}
		}
	};
}
