/*
 * Builds a chat screen entirely in code. A pull-to-refresh message list takes all free height, and
 * below it sits a toolbar row with a voice/text toggle, a multi-line message box, and
 * hold-to-talk, smiley, send and media buttons, plus two hidden panels for smileys and for
 * photo/camera items. The buttons use one click listener that dispatches on view id to the switch
 * methods. Those methods move between text mode, voice mode, the smiley panel and the app panel by
 * flipping visibilities, the soft keyboard, and string or ordinal tags kept on the views. Smiley
 * data comes from two string arrays; a task builds the smiley button rows and posts them through a
 * Handler that adds them to the smiley panel, and bracketed smiley codes in text are turned into
 * image spans by a lazily built regex. Send, refresh, photo, camera and press-to-speak actions are
 * reported to the OnChatListener set by setMcilistener.
 */
package com.tz.decoration.resources.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tz.decoration.common.ObjectJudge;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.resources.R;
import com.tz.decoration.resources.beens.SmileyItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 聊天工具箱，包含聊天列表、消息输入框等
 *
 */
public class MessageInputToolBox extends LinearLayout {
    /**
     * View ids for the widgets built below; every lookup in this class goes through findViewById
     * with these values, so each must match the id given by setId and stay unique within the view
     * tree.
     */
    private int chatbottomrl = 188803111;//聊天底部栏
    /**
     * The ids declared final are compile-time constants, which lets clicklistener use them as
     * switch case labels; removing final from any of those would stop that switch from compiling.
     */
    private final int speechinfoswitchingbtn = 179902222;//发送语音和消息切换按钮
    private int chatetcontainer = 732330333;//消息编辑框容器
    private final int messageet = 209875444;//消息编写文本框
    private int holdspeakbtn = 191706979;//发送语音模式下的“按住说话”按钮
    private final int chatsendbtn = 1117765423;//聊天信息发送按钮
    private final int smilingfacebtn = 921449198;//表情按钮
    private final int mediafilesbtn = 574497894;//多媒体文件（图片、拍照）选择按钮
    private int emojicontainer = 1965907166;//表情容器
    private int apppanelcontainer = 74913918;//app应用（图片、拍照等）面板容器
    private final int photobtn = 1719034591;//应用面板中的图片按钮
    private final int shootingbtn = 14828530;//应用面板中的拍照按钮
    private int chatinfolist = 1324213040;//对战信息列表
    /**
     * Height in dip, converted with PixelUtils.dip2px, shared by the smiley panel and the app
     * panel so both open to the same size.
     */
    private int keyBoardHeight = 214;//键盘高度
    /**
     * Message.what value that the smiley task posts to mhandler; it is also a switch case label
     * there, so it must stay final.
     */
    private final int BIND_EXPRESSION_VIEW = 1180750824;//绑定表情视图

    /**
     * 状态改变的动画
     */
    private TranslateAnimation mShowAction = null;
    private TranslateAnimation mHiddenAction = null;

    /**
     * Job started by the constructor that fills smlst and builds the smiley button rows.
     */
    private CreateSmileyViewTask csvtask = null;//创建表情视图任务
    /**
     * Alternation of all smiley codes, built on first use by matcherExpression and then reused; it
     * stays null until buildPattern compiles successfully.
     */
    private Pattern expressionPattern = null;//表情正则表达式

    /**
     * Replaced by CreateSmileyViewTask with the list read from the resource arrays; buildPattern
     * and matcherSmileyItemEnt read it, so parsing before the task has run sees an empty list.
     */
    private List<SmileyItemEntity> smlst = new ArrayList<SmileyItemEntity>();//表情实体项集合

    /**
     * Receiver of send, refresh, photo, camera and press-to-speak events; each call site checks it
     * for null, so these events are dropped until setMcilistener is called.
     */
    OnChatListener mcilistener = null;//聊天信息监听

    /**
     * Pull-to-refresh wrapper around the chat list, kept so initChatData can start a refresh.
     */
    ChatRefreshView crv = null;

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性
     */
    public MessageInputToolBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children stack top to bottom, so the list added first sits above the toolbar.
        setOrientation(VERTICAL);

        addView(createChatListView(context));
        // The toolbar is built here, after field initializers have run, so clicklistener and the
        // two message box listeners are already non-null when the buttons are wired to them.
        addView(new ToolBoxLayout(context));

        // Slides a view from one of its own heights above down to its place (Y from -1.0 to 0.0
        // relative to itself) in 50 ms; started when a panel opens.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(50);

        // Reverse of mShowAction, Y from 0.0 to -1.0 of the view's own height in 50 ms, started
        // just before a panel is set to GONE.
        mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(50);

        //设置表情资源
        GlobalUtils.cancelTask(csvtask);
        // The task ends by posting its rows to mhandler, which was created during field
        // initialization on this constructing thread's Looper, so bindExpressionView runs on that
        // thread.
        csvtask = new CreateSmileyViewTask();
        csvtask.execute();
    }

    /**
     * 设置事件监听函数
     * @param value 监听事件
     */
    public void setMcilistener(OnChatListener value) {
        mcilistener = value;
    }

    /**
     * 创建聊天列表视图
     * @param context 上下文
     * @return 聊天列表视图
     */
    private ChatRefreshView createChatListView(Context context){
        // Height 0 with weight 1 makes the list take all height left over after the toolbar in
        // this vertical layout.
        LayoutParams pullrrlp= new LayoutParams(LayoutParams.MATCH_PARENT,0);
        pullrrlp.weight = 1;

        LayoutParams clvlp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        crv = new ChatRefreshView(context);
        crv.setLayoutParams(pullrrlp);

        ChatListView clv = new ChatListView(context);
        // The id lets setAdapter and selectItem find the list again.
        clv.setId(chatinfolist);
        clv.setLayoutParams(clvlp);
        // Transparent cache colour hint and no divider drawable, so the 3 dip divider height only
        // leaves a gap between rows; the 12 dip bottom padding keeps the last message off the
        // toolbar.
        clv.setCacheColorHint(Color.argb(0,0,0,0));
        clv.setDivider(null);
        clv.setDividerHeight(PixelUtils.dip2px(context,3));
        clv.setPadding(0,0,0,PixelUtils.dip2px(context,12));
        // Stacking from the bottom keeps short conversations and the newest rows next to the
        // toolbar.
        clv.setStackFromBottom(true);

        crv.setChatPullToRefreshListener(new ChatPullToRefreshListener(){
            @Override
            public void onRefresh() {
                // The refresh state is ended as soon as the listener call returns, whatever the
                // listener started, and also when no listener is set.
                if (mcilistener != null){
                    mcilistener.onRefreshListener();
                }
                crv.finishRefreshing();
            }
        });

        crv.addView(clv);
        return crv;
    }

    /**
     * 切换发送聊天信息的类型（语音与文本）
     * @param view 按钮
     */
    final void speechInfoSwitch(View view){
        try{
            // Entering either mode first hides the send button, closes both panels with tag
            // "uncheck", and shows hold-to-talk and the media button; the branch below then
            // settles which of the message box and hold-to-talk stays visible.
            Button sendbtn = (Button)findViewById(chatsendbtn);
            if (sendbtn != null){
                sendbtn.setVisibility(View.GONE);
            }

            LinearLayout emojicon = (LinearLayout)findViewById(emojicontainer);
            if (emojicon != null){
                emojicon.setTag("uncheck");
                emojicon.startAnimation(mHiddenAction);
                emojicon.setVisibility(View.GONE);
            }

            LinearLayout app = (LinearLayout)findViewById(apppanelcontainer);
            if (app != null){
                app.setTag("uncheck");
                app.startAnimation(mHiddenAction);
                app.setVisibility(View.GONE);
            }

            Button hsbtn = (Button)findViewById(holdspeakbtn);
            if (hsbtn != null){
                hsbtn.setVisibility(View.VISIBLE);
            }

            Button midiabtn = (Button)findViewById(mediafilesbtn);
            if (midiabtn != null){
                midiabtn.setTag("uncheck");
                midiabtn.setVisibility(View.VISIBLE);
            }

            EditText msgEt = (EditText)findViewById(messageet);
            Button smilp = (Button)findViewById(smilingfacebtn);//表情按钮
            Button holdsbtn = (Button)findViewById(holdspeakbtn);//按住说话按钮
            InputMethodManager imm = (InputMethodManager)getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The toggle's tag names the mode it currently offers: VOICE.ordinal, its initial
            // value with the voice icon, means this tap enters voice mode; the tag then becomes
            // TEXT.ordinal with a keyboard icon, so the next tap returns to text entry.
            if (ConvertUtils.toInt(view.getTag()) == MessageType.VOICE.ordinal()){
                view.setTag(MessageType.TEXT.ordinal());
                view.setBackgroundResource(R.drawable.chat_keyboard_bg);

                if (msgEt != null){
                    // The keyboard is dismissed through the box's window token before the box is
                    // hidden.
                    imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                    msgEt.setVisibility(View.GONE);
                }

                if (smilp != null){
                    smilp.setVisibility(View.GONE);
                }

                if (holdsbtn != null){
                    holdsbtn.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                view.setTag(MessageType.VOICE.ordinal());
                view.setBackgroundResource(R.drawable.chatting_setmode_voice_style);

                if (msgEt != null){
                    // Focus is requested before showSoftInput so the keyboard attaches to the
                    // message box.
                    msgEt.requestFocus();
                    msgEt.setFocusable(true);
                    imm.showSoftInput(msgEt, InputMethodManager.SHOW_FORCED);
                    msgEt.setVisibility(View.VISIBLE);
                }

                if (smilp != null){
                    smilp.setVisibility(View.VISIBLE);
                }

                if (holdsbtn != null){
                    holdsbtn.setVisibility(View.GONE);
                }
            }
        }catch(Exception ex){
            // Any failure, such as a view of an unexpected type, is only logged, leaving the views
            // in whatever state had been reached.
            Logger.L.error("speech info switch error:",ex);
        }
    }

    /**
     * 切换表情图标面板
     * @param view 按钮
     */
    final void smilingFaceSwitch(View view){
        try{
            // Opening or closing the smiley panel returns the voice/text toggle to its initial
            // VOICE tag and icon, and the app panel is closed first so the two panels are not open
            // together.
            Button spbtn = (Button)findViewById(speechinfoswitchingbtn);
            if (spbtn != null){
                spbtn.setTag(MessageType.VOICE.ordinal());
                spbtn.setBackgroundResource(R.drawable.chatting_setmode_voice_style);
            }

            LinearLayout emojicon = (LinearLayout)findViewById(emojicontainer);
            LinearLayout app = (LinearLayout)findViewById(apppanelcontainer);
            if (app != null){
                app.setTag("uncheck");
                app.startAnimation(mHiddenAction);
                app.setVisibility(View.GONE);
            }

            InputMethodManager imm = (InputMethodManager)getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText msgEt = (EditText)findViewById(messageet);
            if (msgEt != null){
                msgEt.setFocusable(true);
            }

            // The smiley button's tag is "check" while its panel is open; it is set on creation,
            // so toString() here has a value. A tap while open closes the panel and brings the
            // keyboard back; otherwise the keyboard is hidden and the panel slides in.
            if (TextUtils.equals(view.getTag().toString().trim(),"check")){
                view.setTag("uncheck");

                if (msgEt != null){
                    msgEt.requestFocus();
                    msgEt.setFocusable(true);
                    imm.showSoftInput(msgEt, InputMethodManager.SHOW_FORCED);
                }

                if (emojicon != null){
                    emojicon.setTag("uncheck");
                    emojicon.startAnimation(mHiddenAction);
                    emojicon.setVisibility(View.GONE);
                }
            }
            else
            {
                view.setTag("check");

                if (msgEt != null){
                    imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                }

                if (emojicon != null){
                    emojicon.setTag("check");
                    emojicon.startAnimation(mShowAction);
                    emojicon.setVisibility(View.VISIBLE);
                }
            }
        }catch(Exception ex){
            Logger.L.error("smiling face switch error:",ex);
        }
    }

    /**
     * 切换发送多媒体文件，包含图片、拍照等
     * @param view 按钮
     */
    final void mediaFilesSwitch(View view){
        try{
            // Like smilingFaceSwitch, this resets the voice/text toggle and closes the other
            // panel, here the smiley panel without an animation; the message box is made visible
            // again in case voice mode had hidden it.
            Button spbtn = (Button)findViewById(speechinfoswitchingbtn);
            if (spbtn != null){
                spbtn.setTag(MessageType.VOICE.ordinal());
                spbtn.setBackgroundResource(R.drawable.chatting_setmode_voice_style);
            }

            EditText msgEt = (EditText)findViewById(messageet);
            if (msgEt != null){
                msgEt.setVisibility(View.VISIBLE);
            }

            LinearLayout emojicon = (LinearLayout)findViewById(emojicontainer);
            if (emojicon != null){
                emojicon.setTag("uncheck");
                emojicon.setVisibility(View.GONE);
            }

            LinearLayout app = (LinearLayout)findViewById(apppanelcontainer);
            InputMethodManager imm = (InputMethodManager)getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);


            // The media button's tag tracks the app panel: "check" means open, so the tap closes
            // it and reopens the keyboard; otherwise it hides the keyboard and opens the panel.
            if (TextUtils.equals(view.getTag().toString().trim(),"check")){
                view.setTag("uncheck");

                if (msgEt != null){
                    msgEt.requestFocus();
                    msgEt.setFocusable(true);
                    imm.showSoftInput(msgEt, InputMethodManager.SHOW_FORCED);
                }

                if (app != null){
                    app.startAnimation(mHiddenAction);
                    app.setVisibility(View.GONE);
                }
            }
            else {
                view.setTag("check");

                if (msgEt != null){
                    imm.hideSoftInputFromWindow(msgEt.getWindowToken(), 0);
                }

                if (app != null){
                    app.startAnimation(mShowAction);
                    app.setVisibility(View.VISIBLE);
                }
            }

            // Hold-to-talk is hidden in both branches because the message box was made visible
            // above and the two share the row's weighted space.
            Button hsbtn = (Button)findViewById(holdspeakbtn);
            if (hsbtn != null){
                hsbtn.setVisibility(View.GONE);
            }
        }catch(Exception ex){
            Logger.L.error("media files switch error:",ex);
        }
    }

    /**
     * 消息框的单击事件
     * @param view 视图
     */
    final void messageClickListener(View view){
        try{
            // Reached from the message box's touch listener on ACTION_DOWN. It restores plain text
            // entry: keyboard shown, both panels closed with tags reset, toggle back to VOICE, and
            // smiley and media buttons unchecked, so the next tap on either opens its panel rather
            // than closing it.
            InputMethodManager imm = (InputMethodManager)getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText msgEt = (EditText)findViewById(messageet);

            if (msgEt != null && imm != null){
                msgEt.requestFocus();
                msgEt.setFocusable(true);
                imm.showSoftInput(msgEt, InputMethodManager.SHOW_FORCED);
            }

            //表情面板区域的处理
            LinearLayout emojicon = (LinearLayout)findViewById(emojicontainer);
            if (emojicon != null){
                emojicon.setTag("uncheck");
                emojicon.startAnimation(mHiddenAction);
                emojicon.setVisibility(View.GONE);
            }

            //app应用面板区域的处理
            LinearLayout app = (LinearLayout)findViewById(apppanelcontainer);
            if (app != null){
                app.setTag("uncheck");
                app.startAnimation(mHiddenAction);
                app.setVisibility(View.GONE);
            }

            //语音模式处理
            Button spbtn = (Button)findViewById(speechinfoswitchingbtn);
            if (spbtn != null){
                spbtn.setTag(MessageType.VOICE.ordinal());
                spbtn.setBackgroundResource(R.drawable.chatting_setmode_voice_style);
            }
            Button smilp = (Button)findViewById(smilingfacebtn);
            if (smilp != null){
                smilp.setTag("uncheck");
                smilp.setVisibility(View.VISIBLE);
            }

            Button midiabtn = (Button)findViewById(mediafilesbtn);
            if (midiabtn != null){
                midiabtn.setTag("uncheck");
            }
        }catch(Exception ex){
            Logger.L.error("on message click listener error:",ex);
        }
    }

    /**
     * 获取表情资源ID
     * @param valueid 映射资源值id
     * @return 返回图片资源ID
     */
    private int getResId(String valueid){
        // getIdentifier is given a fully qualified name of the form package:drawable/name with
        // null type and package; it returns 0 when no drawable of that name exists.
        int res = getResources().getIdentifier(
                getContext().getPackageName() + ":drawable"+'/'+ valueid,
                null,null);
        return res;
    }

    /**
     * 获取表情列表资源
     * @return 表情图标实体
     */
    private List<SmileyItemEntity> getSmileyList(){
        List<SmileyItemEntity> smlst = new ArrayList<SmileyItemEntity>();
        try{
            // The two arrays are paired by index: value[i] names the drawable, and name[i] gives
            // the display name and the code. For example, a name X gives the code [X].
            String[] name = getResources().getStringArray(R.array.expression_names);
            String[] value = getResources().getStringArray(R.array.expression_values);

            if (!ObjectJudge.isNullOrEmpty(name) &&
                    !ObjectJudge.isNullOrEmpty(value)){
                // The loop runs over value's length, so extra entries in name are ignored; a
                // shorter name array raises an index exception, which the catch logs, returning
                // the items built so far without the delete item.
                for (int i=0; i < value.length; i++){
                    SmileyItemEntity sie = new SmileyItemEntity();
                    sie.setIconResId(getResId(value[i]));
                    sie.setSmileyCHName(name[i]);
                    sie.setSmileyCode(String.format("[%1$s]",name[i]));
                    smlst.add(sie);
                }

                // A delete item is appended last, only when both arrays are non-empty; the smiley
                // grid shows it as the final button, and buildSmileyItem's click handler treats it
                // as backspace.
                SmileyItemEntity sie = new SmileyItemEntity();
                sie.setIconResId(R.drawable.chat_del_btn);
                sie.setIsDelItem(true);
                smlst.add(sie);
            }
        }catch(Exception ex){
            Logger.L.error("get smiley list item error:",ex);
        }
        // Empty when either array is empty or missing.
        return smlst;
    }

    /**
     * 建立表情正则表达式
     * @return 表情正则表达式
     */
    private Pattern buildPattern()
    {
        // The capacity is only an initial size hint; the builder grows as needed.
        StringBuilder patternString = new StringBuilder(smlst.size() * 3);

        patternString.append('(');
        for (int i = 0; i < smlst.size(); i++)
        {
            // Pattern.quote makes the brackets and any other characters in a code literal. For
            // example, codes [A] and [B] give (\Q[A]\E|\Q[B]\E) once the trailing bar is replaced.
            patternString.append(Pattern.quote(smlst.get(i).getSmileyCode()));
            patternString.append('|');
        }
        // Turns the final '|' into the closing parenthesis. With an empty smlst the only character
        // is '(', so the string becomes ")" and Pattern.compile throws; expressionPattern then
        // stays null and is built again on the next match.
        patternString.replace(patternString.length() - 1, patternString
                .length(), ")");

        expressionPattern = Pattern.compile(patternString.toString());
        return expressionPattern;
    }

    /**
     * 匹配表情实体项
     * @param code 表情代码
     * @return 表情实体项，未匹配时返回空实体
     */
    private SmileyItemEntity matcherSmileyItemEnt(String code)
    {
        // Linear search by exact code; a code with no entry yields a fresh SmileyItemEntity rather
        // than null.
        SmileyItemEntity sie = new SmileyItemEntity();
        for (int i = 0; i < smlst.size(); i++)
        {
            SmileyItemEntity item = smlst.get(i);
            if (TextUtils.equals(item.getSmileyCode(), code))
            {
                return item;
            }
        }
        return sie;
    }

    /**
     * 匹配表情的处理（匹配再编写文本状态)
     * @param text 文本
     * @param isWrite 是否写入
     * @return 文本
     */
    private SpannableStringBuilder matcherExpression(CharSequence text,Boolean isWrite){
        // The builder copies text, so spans are added to the copy and the caller's sequence is
        // left unchanged.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        try{
            // The cached pattern is used when present; otherwise it is built here from the current
            // smlst.
            Matcher matcher = (expressionPattern == null ? buildPattern() : expressionPattern)
                    .matcher(text);
            while (matcher.find()) {
                String key = matcher.group();

                if (!TextUtils.isEmpty(key)){
                    SmileyItemEntity sie = matcherSmileyItemEnt(key);
                    ImageSpan span = null;
                    // Bounds are in pixels: 32x32 while composing (isWrite true, from
                    // selEmojiSymbol) and 42x42 when rendering messages
                    // (parsingExpressionMessage). The image only covers the code characters, so
                    // the text itself still holds the code, e.g. [X], and toString() returns it.
                    Drawable draw = getResources().getDrawable(sie.getIconResId());
                    if (isWrite){
                        draw.setBounds(0, 0, 32, 32);
                    }
                    else{
                        draw.setBounds(0, 0, 42, 42);
                    }
                    span = new ImageSpan(draw);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code outside
                    // the image span.
                    builder.setSpan(span, matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch(Exception ex){
            // Any failure, such as an icon id that cannot be loaded, stops further matching; spans
            // set so far stay in the returned builder.
            Logger.L.error("matcher expression error:",ex);
        }
        return builder;
    }

    /**
     * 选择表情符号项
     * @param value 表情实体项
     */
    final void selEmojiSymbol(SmileyItemEntity value){
        try {
            // Rebuilds the whole text instead of inserting at the cursor. The current text is read
            // as a plain string, which drops its spans; the chosen code is appended at the end,
            // every code is converted again into 32 px image spans, and the cursor moves to the
            // end. For example, "ok" plus [X] becomes "ok[X]" with one span over positions 2 to 5.
            EditText msgEt = (EditText)findViewById(messageet);
            if (msgEt != null){
                Editable editable = msgEt.getEditableText();
                String text = null;
                // With no Editable, the text is rebuilt from the StringWrapper kept as the box's
                // tag plus the text after its span; the other branch replaces the tag with an
                // empty wrapper.
                if (editable == null){
                    StringWrapper sw = (StringWrapper)msgEt.getTag();
                    String etext = sw.textString;
                    SpannableString ss2 = (SpannableString) msgEt.getText();
                    text = etext + ss2.subSequence(ss2.getSpanEnd(sw.span), ss2.length());
                }else{
                    text = editable.toString();
                    msgEt.setTag(new StringWrapper());
                }
                // setText fires the text watcher, which shows the send button because the text is
                // now non-empty.
                msgEt.setText(matcherExpression(text + value.getSmileyCode(),true));
                msgEt.setSelection(msgEt.getText().length());
            }
        }catch (Exception ex){
            Logger.L.error("select emoji symbol item error:", ex);
        }
    }

    /**
     * 构建表情项
     * @return 表情项
     */
    private ImageButton buildSmileyItem(){
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0,0,0);

        // Each button's tag must be its SmileyItemEntity, set by CreateSmileyViewTask, because the
        // click handler casts the tag.
        ImageButton imgbtn = new ImageButton(getContext());
        imgbtn.setBackgroundResource(R.drawable.chat_smiley_item_bg);
        imgbtn.setLayoutParams(lp);
        imgbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SmileyItemEntity sie = (SmileyItemEntity)v.getTag();
                    // The delete item is recognised by its flag, not by its position in the grid.
                    if (sie.getIsDelItem()){
                        EditText et = (EditText)findViewById(messageet);
                        if (et != null){
                            // The delete item sends a synthetic DEL key-down to the message box,
                            // following the same path as the keyboard's backspace key.
                            et.onKeyDown(KeyEvent.KEYCODE_DEL,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }
                    }else{
                        selEmojiSymbol(sie);
                    }
                }catch(Exception ex){
                    Logger.L.error("smiley item click deal with error:", ex);
                }
            }
        });

        return imgbtn;
    }

    /**
     *  绑定表情视图项
     * @param obj 表情视图
     */
    @SuppressWarnings("unchecked")
    final void bindExpressionView(Object obj){
        // obj is the list of row layouts from CreateSmileyViewTask; rows are appended below one
        // another into the vertical smiley panel, so a second call would add the rows again.
        if (obj != null){
            try {
                LinearLayout ll = (LinearLayout)findViewById(emojicontainer);
                List<LinearLayout> llst = (List<LinearLayout>)obj;
                for (int i = 0; i < llst.size(); i++){
                    ll.addView(llst.get(i));
                }
            }catch(Exception ex){
                Logger.L.error("bind expression view item error:", ex);
            }
        }
    }

    /**
     * Holder kept as the message box's tag: a text and a span whose end marks where selEmojiSymbol
     * continues with the rest of the box's text.
     */
    private class StringWrapper {
        public String textString ;

        public ImageSpan span;
    }

    /**
     * 创建表情视图任务
     */
    private class CreateSmileyViewTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The display width in pixels is divided into rows of perpagecount buttons, with
                // 24 px reserved and 56 px per button (raw pixels, not dip). For example, a width
                // of 1080 gives (1080 - 24) / 56 = 18 per row. A width below 80 gives 0; the
                // modulo below then throws, the catch only logs it, and no rows are posted.
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();

                int perpagecount = (width - 24) / 56;
                LinearLayout ll = new LinearLayout(getContext());
                // Replaces the field, which buildPattern and matcherSmileyItemEnt read from then
                // on.
                smlst = getSmileyList();

                List<LinearLayout> llst = new ArrayList<LinearLayout>();

                for (int i = 0; i < smlst.size(); i++){
                    SmileyItemEntity si = smlst.get(i);
                    ImageButton imgbtn = buildSmileyItem();
                    imgbtn.setImageResource(si.getIconResId());
                    imgbtn.setTag(si);

                    ll.addView(imgbtn);

                    // A row is closed every perpagecount items, and a new one is started only if
                    // items remain; a last partial row is closed at the final item. For example,
                    // 20 items at 18 per row close a row of 18 at i = 17 and a row of 2 at i = 19;
                    // with exactly 18 items only this first branch adds the row, so it is not
                    // added twice.
                    if ((i + 1) % perpagecount == 0){
                        llst.add(ll);
                        if (((i+1) < smlst.size()))
                            ll = new LinearLayout(getContext());
                    }
                    else if ((i+1) == smlst.size()){
                        llst.add(ll);
                    }
                }

                // Rows are handed over through mhandler rather than attached here;
                // bindExpressionView attaches them on the handler's thread.
                Message msg = mhandler.obtainMessage();
                msg.what = BIND_EXPRESSION_VIEW;
                msg.obj = llst;
                mhandler.sendMessage(msg);
            }catch(Exception ex){
                Logger.L.error("create smiley view error:", ex);
            }
            return null;
        }
    }

    /**
     * Created during field initialization with no Looper argument, so it is bound to the Looper of
     * the thread that constructs this view.
     */
    private Handler mhandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch(msg.what){
                case BIND_EXPRESSION_VIEW:
                    bindExpressionView(msg.obj);
                    break;
            }
        }
    };

    /**
     * 设置适配器
     * @param adptor 适配器
     */
    public void setAdapter(ListAdapter adptor){
        // A null adapter is ignored, keeping any adapter already set.
        if (adptor != null){
            ChatListView lv = (ChatListView)findViewById(chatinfolist);
            if (lv != null){
                lv.setAdapter(adptor);
            }
        }
    }

    /**
     * 清空对战信息消息框文字
     */
    public void clearMsgEditText(){
        ((EditText)findViewById(messageet)).setText("");
    }

    /**
     * 选择对战信息项
     * @param position 列表项所在位置
     */
    public void selectItem(int position){
        ChatListView lv = (ChatListView)findViewById(chatinfolist);
        if (lv != null){
            // Moves the list to the row at position.
            lv.setSelection(position);
        }
    }

    /**
     * 解析表情信息
     * @param text 文本
     * @return 处理后的文本
     */
    public CharSequence parsingExpressionMessage(CharSequence text){
        // Uses the 42 px display size; the returned builder carries image spans over each known
        // code and keeps the original characters.
        return matcherExpression(text,false);
    }

    /**
     * 初始化对战数据
     */
    public void initChatData(){
        if (crv != null){
            crv.initRefreshing();
        }
    }

    /**
     * 消息文字编辑栏动作事件监听
     */
    private TextView.OnEditorActionListener msgetactionlistener =
            new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_NULL is the action id reported for an Enter key press. On either action
                    // the bar returns to its idle look: send hidden, smiley and media shown.
                    // Returning false leaves the event to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_NULL){

                        Button sendbtn = (Button)findViewById(chatsendbtn);
                        if (sendbtn != null){
                            sendbtn.setVisibility(View.GONE);
                        }

                        Button smilp = (Button)findViewById(smilingfacebtn);
                        if (smilp != null){
                            smilp.setVisibility(View.VISIBLE);
                        }

                        Button midiabtn = (Button)findViewById(mediafilesbtn);
                        if (midiabtn != null){
                            midiabtn.setVisibility(View.VISIBLE);
                        }
                    }

                    return false;
                }
            };

    /**
     * 消息框中文字改变时事件
     */
    private TextWatcher msgettxtchangelisening = new TextWatcher(){

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including setText from selEmojiSymbol and clearMsgEditText.
            // The send and media buttons swap so only one of them is offered: typing one character
            // shows send and hides media, and clearing the box does the reverse.
            Button sendbtn = (Button)findViewById(chatsendbtn);
            Button smilp = (Button)findViewById(smilingfacebtn);
            if (smilp != null){
                smilp.setVisibility(View.VISIBLE);
            }

            Button midiabtn = (Button)findViewById(mediafilesbtn);

            if (TextUtils.isEmpty(s)){
                if (sendbtn != null){
                    sendbtn.setVisibility(View.GONE);
                }

                if (midiabtn != null){
                    midiabtn.setVisibility(View.VISIBLE);
                }
            }
            else{
                if (sendbtn != null){
                    sendbtn.setVisibility(View.VISIBLE);
                }

                if (midiabtn != null){
                    midiabtn.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * 底部栏布局实现
     */
    class ToolBoxLayout extends LinearLayout{

        /**
         * 构造函数
         * @param context 上下文
         */
        public ToolBoxLayout(Context context)
        {
            super(context);
            // Three children stack vertically: the input row, the hidden smiley panel, then the
            // hidden app panel, so an opened panel appears below the input row.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
            setId(chatbottomrl);
            setBackgroundResource(R.drawable.chat_bottom_bar_bg);
            setOrientation(LinearLayout.VERTICAL);

            addView(createTBLContainer(context));
            addView(createEmojIconContainer(context));
            addView(new AppPanelContainer(context));
        }

        /**
         * 建立工具箱布局容器
         * @param context 上下文
         * @return 工具箱布局容器
         */
        private LinearLayout createTBLContainer(Context context){
            LayoutParams lp= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(context);
            ll.setLayoutParams(lp);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setPadding(PixelUtils.dip2px(context,8),PixelUtils.dip2px(context,3),0,PixelUtils.dip2px(context,3));

            ll.addView(createSpeechInfosBtn(context));
            ll.addView(createChatEtOptorContainer(context));
            return ll;
        }

        /**
         * 创建发送语音消息及文本消息切换按钮
         * @param context 上下文
         * @return 语音消息及文本消息切换按钮
         */
        private Button createSpeechInfosBtn(Context context){
            int size = PixelUtils.dip2px(context, 2);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,size,0,size);
            Button btn = new Button(context);
            // clicklistener's switch matches this id; the same holds for each button wired to
            // clicklistener.
            btn.setId(speechinfoswitchingbtn);
            btn.setLayoutParams(lp);
            btn.setBackgroundResource(R.drawable.chatting_setmode_voice_style);
            // The initial tag VOICE.ordinal matches the voice icon; speechInfoSwitch reads and
            // flips it.
            btn.setTag(MessageType.VOICE.ordinal());
            btn.setOnClickListener(clicklistener);
            return btn;
        }

        /**
         * 创建聊天编辑信息容器
         * @param context 上下文
         * @return 聊天编辑信息容器
         */
        private LinearLayout createChatEtOptorContainer(Context context){
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            LinearLayout ll = new LinearLayout(context);
            ll.setId(chatetcontainer);
            ll.setLayoutParams(lp);
            ll.setGravity(Gravity.CENTER);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            // The order fixes the row layout. The message box and hold-to-talk both have weight 1
            // and are swapped by visibility, so whichever is visible fills the space left by the
            // fixed-size buttons.
            ll.addView(createMessageText(context));
            ll.addView(createHoldSpeakBtn(context));
            ll.addView(createSmilingFaceBtn(context));
            ll.addView(createSendBtn(context));
            ll.addView(createMediaFilesbtn(context));

            return ll;
        }

        /**
         *  创建消息输入框
         * @param context 上下文
         * @return 消息输入框
         */
        private EditText createMessageText(Context context){
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            int margin = PixelUtils.dip2px(context, 8);
            lp.setMargins(margin,0,margin,0);
            lp.weight = 1;
            EditText et = new EditText(context);
            et.setId(messageet);
            et.setLayoutParams(lp);
            et.setBackgroundResource(R.drawable.chat_edit_normal);
            et.setGravity(Gravity.CENTER_VERTICAL);
            et.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            et.setMinHeight(PixelUtils.dip2px(context,36));
            et.setMaxHeight(PixelUtils.dip2px(context,80));
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            et.setVisibility(View.VISIBLE);
            et.setSingleLine(false);
            // The box grows from 36 to 80 dip and up to five lines.
            et.setMaxLines(5);
            et.setOnEditorActionListener(msgetactionlistener);
            et.addTextChangedListener(msgettxtchangelisening);
            // Touch rather than click is used so panel state is reset on ACTION_DOWN; returning
            // false lets the EditText still take focus and place the cursor.
            et.setOnTouchListener(new OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        messageClickListener(v);
                    }
                    return false;
                }
            });
            return et;
        }

        /**
         * 创建“按住说话”按钮
         * @param context 上下文
         * @return 按住说话按钮
         */
        private Button createHoldSpeakBtn(Context context){
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            int margin = PixelUtils.dip2px(context, 8);
            lp.setMargins(margin,0,margin,0);
            lp.weight = 1;

            Button btn = new Button(context);
            btn.setId(holdspeakbtn);
            btn.setLayoutParams(lp);
            btn.setBackgroundResource(R.drawable.chat_hold_speak_btn_bg);
            btn.setPadding(0,PixelUtils.dip2px(context,6),0,PixelUtils.dip2px(context,6));
            btn.setText(R.string.holdspeaktext);
            btn.setTextColor(Color.rgb(31,31,31));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            btn.setVisibility(View.GONE);
            // Every touch event of the gesture, down, moves and up, is forwarded. Returning false
            // lets the clickable Button consume ACTION_DOWN itself, so the rest of the gesture
            // keeps arriving here.
            btn.setOnTouchListener(new OnTouchListener(){
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mcilistener != null){
                        mcilistener.onPressToSpeakListener(v,event);
                    }
                    return false;
                }
            });
            return btn;
        }

        /**
         * 创建发信息按钮
         * @param context 上下文
         * @return 发信息按钮
         */
        private Button createSendBtn(Context context){
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            lp.setMargins(0,0,PixelUtils.dip2px(context,8),0);
            Button btn = new Button(context);
            btn.setId(chatsendbtn);
            btn.setLayoutParams(lp);
            btn.setBackgroundResource(R.drawable.chat_send_btn_bg);
            btn.setPadding(PixelUtils.dip2px(context,10),PixelUtils.dip2px(context,6),
                    PixelUtils.dip2px(context,10),PixelUtils.dip2px(context,6));
            btn.setText(R.string.chat_send_text);
            btn.setTextColor(Color.WHITE);
            // Hidden until the text watcher sees non-empty text.
            btn.setVisibility(View.GONE);
            btn.setOnClickListener(clicklistener);
            return btn;
        }

        /**
         * 创建表情按钮
         * @param context 上下文
         * @return 表情按钮
         */
        private Button createSmilingFaceBtn(Context context){
            int size = PixelUtils.dip2px(context,2);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,size,PixelUtils.dip2px(context,8),size);
            Button btn = new Button(context);
            btn.setId(smilingfacebtn);
            btn.setLayoutParams(lp);
            btn.setBackgroundResource(R.drawable.chat_smiling_face_bg);
            btn.setGravity(Gravity.CENTER);
            // Starts unchecked; smilingFaceSwitch toggles this tag between "uncheck" and "check",
            // and messageClickListener resets it.
            btn.setTag("uncheck");
            btn.setOnClickListener(clicklistener);
            return btn;
        }

        /**
         * 创建多媒体文件按钮（包含图片、拍照等)
         * @param context 上下文
         * @return 多媒体文件按钮
         */
        private Button createMediaFilesbtn(Context context){
            int size = PixelUtils.dip2px(context,2);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,size,PixelUtils.dip2px(context,8),size);
            Button btn = new Button(context);
            btn.setId(mediafilesbtn);
            btn.setLayoutParams(lp);
            btn.setBackgroundResource(R.drawable.chatting_type_select_bg);
            btn.setGravity(Gravity.CENTER);
            btn.setTag("uncheck");
            btn.setOnClickListener(clicklistener);
            return btn;
        }

        /**
         * 创建表情内容布局容器，包含表情列表
         * @param context 上下文
         * @return 表情内容布局容器
         */
        private LinearLayout createEmojIconContainer(Context context){
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    PixelUtils.dip2px(context,keyBoardHeight));
            LinearLayout ll = new LinearLayout(context);
            ll.setId(emojicontainer);
            ll.setLayoutParams(lp);
            ll.setBackgroundColor(Color.WHITE);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setVisibility(View.GONE);

            return ll;
        }

        /**
         * 应用面板区域（包含图片、拍照各应用)
         */
        private class  AppPanelContainer extends LinearLayout{
            public AppPanelContainer(Context context) {
                super(context);
                setId(apppanelcontainer);
                setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        PixelUtils.dip2px(context,keyBoardHeight)));
                setBackgroundColor(Color.rgb(230,230,230));
                setOrientation(LinearLayout.VERTICAL);
                setPadding(PixelUtils.dip2px(context,20),0,PixelUtils.dip2px(context,20),PixelUtils.dip2px(context,6));
                setVisibility(View.GONE);

                // Holds a single row with the photo and camera items.
                addView(createAppPanelFirstRowContainer(context));
            }

            /**
             * 创建应用面板第一行容器，包含图片、拍照应用
             * @param context 上下文
             * @return 应用面板第一行容器
             */
            private LinearLayout createAppPanelFirstRowContainer(Context context){
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                lp.setMargins(0,PixelUtils.dip2px(context,12),0,0);
                LinearLayout ll = new LinearLayout(context);
                ll.setLayoutParams(lp);
                ll.setGravity(Gravity.LEFT);
                ll.setOrientation(LinearLayout.HORIZONTAL);

                // isAdd false gives the photo item a 12 dip right margin, which is the gap to the
                // camera item; the camera item, last in the row, has no margin.
                ll.addView(createAppItem(context,photobtn,R.drawable.chat_app_photo_bg,R.string.chat_app_item_photo_text,false));
                ll.addView(createAppItem(context,shootingbtn,R.drawable.chat_app_item_shooting,R.string.chat_app_item_shooting_text,true));

                return ll;
            }

            /**
             * 创建应用面板项
             * @param context 上下文
             * @param appbtnid 应用按钮ID
             * @param imgresid 图片资源id
             * @param txtresid 文本资源id
             * @param isAdd 为false时设置右边距
             * @return 应用面板项
             */
            private LinearLayout createAppItem(Context context,int appbtnid,int imgresid,int txtresid,boolean isAdd){
                LayoutParams itemlp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);

                if (isAdd == false)
                    itemlp.setMargins(0,0,PixelUtils.dip2px(context,12),0);

                LinearLayout ll = new LinearLayout(context);
                ll.setLayoutParams(itemlp);
                ll.setOrientation(LinearLayout.VERTICAL);

                LayoutParams btnlp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                btnlp.setMargins(0,0,0,0);
                ImageButton btn = new ImageButton(context);
                btn.setId(appbtnid);
                btn.setLayoutParams(btnlp);
                btn.setBackgroundResource(imgresid);
                int size = PixelUtils.dip2px(context,8);
                btn.setPadding(size,size,size,size);
                // Clicks go to the shared clicklistener, which tells the items apart by the id set
                // above.
                btn.setOnClickListener(clicklistener);
                ll.addView(btn);

                LayoutParams tvlp= new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                tvlp.setMargins(0,PixelUtils.dip2px(context,3),0,0);
                TextView tv = new TextView(context);
                tv.setLayoutParams(tvlp);
                tv.setGravity(Gravity.CENTER);
                tv.setText(txtresid);
                tv.setTextColor(Color.rgb(42,42,41));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                ll.addView(tv);

                return ll;
            }
        }
    }

    /**
     * 点击事件监听
     */
    private View.OnClickListener clicklistener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Dispatches by view id; these labels compile only because the id fields are final
            // constants.
            switch(view.getId()){
                case speechinfoswitchingbtn:
                    speechInfoSwitch(view);
                    break;
                case smilingfacebtn:
                    smilingFaceSwitch(view);
                    break;
                case messageet:
                    messageClickListener(view);
                    break;
                case shootingbtn:
                    // Photo and camera taps are passed straight to the listener, and the panel is
                    // left open.
                    if (mcilistener != null){
                        mcilistener.onTakingClickListener(view);
                    }
                    break;
                case photobtn:
                    if (mcilistener != null){
                        mcilistener.onPhotoClickListener(view);
                    }
                    break;
                case mediafilesbtn:
                    mediaFilesSwitch(view);
                    break;
                case chatsendbtn:
                    if (mcilistener != null){
                        // The text is read from the message box and trimmed before being passed
                        // on, so it still holds smiley codes such as [X] under their image spans,
                        // and whitespace-only text arrives as an empty string. The box is not
                        // cleared here; clearMsgEditText does that.
                        EditText et = (EditText)findViewById(messageet);
                        if (et != null){
                            String text = et.getText().toString().trim();
                            mcilistener.onSendClickListener(view,text);
                        }
                    }
                    break;
            }
        }
    };
}
