/*
 * Shows one coupon's detail screen. onCreate sets up the views, then initData reads the intent
 * extras for list type, background colour and coupon id, shows the loading dialog and asks
 * CouponsService for the detail. It uses the authenticated request unless the list type is General
 * and the user is a guest. The detail callback binds the card, the memo rows and the scope rows,
 * stores the receive and total counts, and then does one of three things: hides everything, starts
 * a QRCodeGenerateTask for a code string, or shows the receive button. The loading dialog is
 * closed by that callback, by onFinally or by the task's onPostExecute, which coordinate through
 * qrcodegenerating. A successful receive, or a reload broadcast, runs initData again.
 */
package com.tz.decoration;

import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.beans.CouponDetail;
import com.tz.decoration.common.async.AsyncTask;
import com.tz.decoration.common.encrypts.ReduceArithmetic;
import com.tz.decoration.common.enums.DateFormatEnum;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.DateUtils;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.CouponsListType;
import com.tz.decoration.menus.CouponsStateType;
import com.tz.decoration.menus.CouponsType;
import com.tz.decoration.commondata.menus.QRCodeType;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.resources.qrcode.QRCodeGenerate;
import com.tz.decoration.services.CouponsService;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.ui.LoginActivity;
import com.tz.decoration.resources.ImageUtils;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.resources.widget.dialogs.LoadingDialog;

import java.io.File;

/**
 * 功能：优惠券详情 
 */
public class CouponsDetailActivity extends BaseActivity {

	/**
	 * Assigned in initView; the service callbacks dereference it, so initView must run before any
	 * detail result arrives.
	 */
	Button mreceivebtn=null;
	/**
	 * Used from the QR task's doInBackground to draw the code bitmap.
	 */
	QRCodeGenerate mqrcg=new QRCodeGenerate();
	//领取对话框 
	BaseMessageBox receivedg=new BaseMessageBox();
	/**
	 * Shown at the start of every initData call; closed from several callbacks depending on the
	 * list type and the QR task state.
	 */
	LoadingDialog mloading=new LoadingDialog();
	//优惠券图片工具类
	private ImageUtils imgutils=new ImageUtils();
	//优惠券唯一标识  
	String couponid="";
	//优惠券类型
	int couponstype=0;
	//优惠券背景颜色 
	private String couponbackground="";
	//二维码生成任务
	QRCodeGenerateTask mqrcgtask=null;
	//二维码生成任务是否进行中
	private boolean qrcodegenerating=false;
	//优惠券领取数   
	int receiveCount=0;
	//优惠券总量  
	int totalCount=0;
	/**
	 * Detail requests, receive requests and their results come back through this service's
	 * callbacks; onFinally closes the loading dialog unless a QR task for another list type is running.
	 */
	private CouponsService mcservice=new CouponsService() {
		 
		// Maps the receive result code to UI. Codes -1, 0 and 2 each show a different confirm box,
		// code 1 toasts and reloads, and any other code does nothing.
		@Override
		public void onReceiveSuccessful(int code, int state) {
			 
			switch (code) {
				case -1:
					receivedg.setContent(CouponsDetailActivity.this.getString(R.string.coupons_receive_already));
					receivedg.show(CouponsDetailActivity.this, DialogButtonsEnum.Confirm);
					break;
				case 0:
					receivedg.setContent(CouponsDetailActivity.this.getString(R.string.coupons_receive_sum_control));
					receivedg.show(CouponsDetailActivity.this, DialogButtonsEnum.Confirm);
					break;
				case 1://优惠券获取成功
					 
					ToastUtils.showLong(CouponsDetailActivity.this, R.string.msg_receive_coupons_success);	
					// Reloading fetches the detail again, so receiveCount, totalCount, the coupon
					// state and the buttons reflect the coupon just received.
					initData();
					break;
				case 2:
					receivedg.setContent(CouponsDetailActivity.this.getString(R.string.coupons_receive_pers_sum_control));
					receivedg.show(CouponsDetailActivity.this, DialogButtonsEnum.Confirm);
					break;
				default:
					break;
			}			
		}
		
		// Binds the card and the rows first, then caches the counts that receiveCoupons checks,
		// then picks the visible controls from the state and the code string.
		@Override
		public void onRequestCouponDetailCompleted(CouponDetail cd) {
			//绑定优惠券信息
			bindCouponInfo(cd);
			//绑定使用说明和适用范围
			bindRemarkAndScope(cd);
			//优惠券领取数量
			receiveCount=cd.getReceiveCount();
			//卡券总量
			totalCount=cd.getTotalCount();
			TextView ctv=(TextView)CouponsDetailActivity.this.findViewById(R.id.ctv);
			// ReceivedCompleted, Expired and Used all hide the receive button, the code hint and
			// the QR image, and close the dialog directly.
			if(cd.getState()==CouponsStateType.ReceivedCompleted.getValue()||
			   cd.getState()==CouponsStateType.Expired.getValue()||
			   cd.getState()==CouponsStateType.Used.getValue()){
				//已领完、已过期或已使用
				if (cd.getState()==CouponsStateType.ReceivedCompleted.getValue()||
					cd.getState()==CouponsStateType.Expired.getValue()||
					cd.getState()==CouponsStateType.Used.getValue()) {
					//隐藏领取按钮 
					mreceivebtn.setVisibility(View.GONE);
					//隐藏验证码提示语
					ctv.setVisibility(View.GONE);
					//隐藏二维码图片
					ImageView qrcodeiv=(ImageView)CouponsDetailActivity.this.findViewById(R.id.qrcodeiv);
					qrcodeiv.setVisibility(View.GONE);					
					//隐藏加载提示框即关闭加载提示框
					mloading.dismiss();
				}else{
					//显示领取按钮
					mreceivebtn.setVisibility(View.VISIBLE);
					//隐藏加载提示框即关闭加载提示框
					mloading.dismiss();
				}
			}else{
				//只有验证码的情况下会显示二维码的截图
				if(!TextUtils.isEmpty(cd.getCodeString())){
					//取消二维码任务
					GlobalUtils.cancelTask(mqrcgtask);
					//二维码生成任务
					mqrcgtask=new QRCodeGenerateTask();
					// Set before execute so that, for list types other than General, onFinally
					// leaves the dialog open until onPostExecute clears this flag.
					qrcodegenerating=true;
					// Argument order must match doInBackground: params[0] is the coupon id, used
					// for the file name; params[1] is the code string, used for the QR content.
					mqrcgtask.execute(couponid,cd.getCodeString());
					//显示验证码提示语
					ctv.setVisibility(View.VISIBLE);
					//绑定验证码内容
					ctv.setText(CouponsDetailActivity.this.getString(R.string.coupons_qrcode_content)+cd.getCodeString());
					//隐藏领取按钮 
					mreceivebtn.setVisibility(View.GONE);
				}else{
					//显示领取按钮
					mreceivebtn.setVisibility(View.VISIBLE);
					//隐藏加载提示框即关闭加载提示框
					mloading.dismiss();
				} 	
			}	
		}
		
		// For other list types a running QR task closes the dialog instead.
		@Override
		public void onFinally() { 
			// For General the dialog closes here even while a QR task runs. For example, with a
			// History list type and qrcodegenerating true, nothing happens here.
			if (couponstype==CouponsListType.General.ordinal()||!qrcodegenerating) {
				//隐藏加载提示框即关闭加载提示框
				mloading.dismiss();
			}
		}
	};
	/**
	 * 绑定优惠券信息
	 */
	final void bindCouponInfo(CouponDetail cd){
		// Any exception, such as Color.parseColor rejecting the background string, is logged and
		// the remaining fields stay unbound.
		try {
			//优惠券布局
			FrameLayout couponfl=(FrameLayout)CouponsDetailActivity.this.findViewById(R.id.couponfl);
			//设置优惠券透明度
			couponfl.setForeground(CouponsDetailActivity.this.getResources().getDrawable(R.color.coupon_frame_forground));
			// The colour comes from the COUPONS_BACKGROUND_KEY extra; when it is empty, the
			// layout's own background is kept.
			if (!TextUtils.isEmpty(couponbackground)) {
				//设置背景颜色
				couponfl.setBackgroundColor(Color.parseColor(couponbackground));
			} 			
			//优惠券logo
			ImageView couponlogoiv=(ImageView)this.findViewById(R.id.couponlogoiv);
			//绑定logo 
			imgutils.displayImage(CouponsDetailActivity.this, cd.getLogoImage(), couponlogoiv, 4);
			//优惠券名称 
			TextView couponnametv=(TextView)this.findViewById(R.id.couponnametv);
			//绑定优惠券名称
			couponnametv.setText(cd.getName());
			//优惠券使用时间段
			TextView enabletv=(TextView)this.findViewById(R.id.enabletv);
			//绑定时间   
			enabletv.setText(String.format("%s至%s",DateUtils.getDate(DateFormatEnum.YYMMDD, cd.getStartOn()),DateUtils.getDate(DateFormatEnum.YYMMDD, cd.getEndOn())));
			//优惠券来源logo
			ImageView couponsrciv=(ImageView)this.findViewById(R.id.couponsrciv);
			//优惠券来源类型 1公众号优惠券 2广告优惠券
			if (cd.getFounderType()==1) {
				//判断是否优惠券集合  优惠券集合的话显示的是标签logo不一样
				couponsrciv.setImageResource(couponstype==CouponsListType.General.ordinal()?R.drawable.coupons_cardtags_bg:R.drawable.coupons_cardenchase_bg);
			}else if(cd.getFounderType()==2){
				//判断是否优惠券集合  优惠券集合的话显示的是标签logo不一样
				couponsrciv.setImageResource(couponstype==CouponsListType.General.ordinal()?R.drawable.coupons_cardtags1_bg:R.drawable.coupons_cardenchase_bg1);
			}
			//优惠券面值
			TextView couponamounttv1=(TextView)this.findViewById(R.id.couponamounttv1);
			//优惠券描述
			TextView coupondesctv=(TextView)this.findViewById(R.id.coupondesctv);
			//判断是满减卡券还是特惠卡券
			if(cd.getCouponType()==CouponsType.FullReduction.getValue()){
				//满减卡券
				couponamounttv1.setText(String.format("￥%s",cd.getValue2()));
				// Full-reduction coupons show value2 as the amount and value1 as the threshold;
				// value1 "100" and value2 "20" give "￥20" and "满100使用". Other coupon types leave
				// both views as they are.
				coupondesctv.setText(String.format("满%s使用", cd.getValue1()));
			}else if (cd.getCouponType()==CouponsType.SpecialOffer.getValue()) {
				//特惠卡券
				couponamounttv1.setText(cd.getValue1());
				// Special-offer coupons show value1 as raw text and the description beneath it.
				coupondesctv.setText(cd.getDescription());
			}
			//判断是否是已使用的优惠券
			if (couponstype==CouponsListType.History.ordinal()) {
				//优惠券状态
				ImageView couponstatusiv=(ImageView)this.findViewById(R.id.couponstatusiv);
				//显示状态
				couponstatusiv.setVisibility(View.VISIBLE);
				//判断是否过期
				if (cd.getState()==1) {
					// Only History lists reach here: raw state 1 shows the expired stamp, and
					// every other state shows the used stamp.
					couponstatusiv.setImageResource(R.drawable.coupons_expired_bg);
				}else {
					couponstatusiv.setImageResource(R.drawable.coupons_used_bg);
				}
			}
		} catch (Exception e) {
			// Logged only; the screen keeps whatever was bound before the failure.
			Logger.L.error("bind coupon info error:", e);
		}
	}
	/**
	 * 绑定使用说明和适用范围
	 */
	final void bindRemarkAndScope(CouponDetail cd){
		// The container is cleared first so that a reload through initData does not append a
		// second copy of the rows.
		try { 
			//卡券使用说明、适用范围容器
			LinearLayout clerl=(LinearLayout)CouponsDetailActivity.this.findViewById(R.id.clerl);
			//使用之前 删除视图信息
			clerl.removeAllViews();
			// The memo is pipe-separated and the split pattern escapes the pipe because it is a
			// regex; "A | B" gives two trimmed rows, "A" and "B".
			if(!TextUtils.isEmpty(cd.getMemo())){
				//优惠券使用说明列表
				String[] memoarr=cd.getMemo().split("\\|");
				for(String memo:memoarr){
					//使用说明
					View memodv=View.inflate(CouponsDetailActivity.this, R.layout.coupons_item, null);
					//使用说明
					TextView memotv=(TextView)memodv.findViewById(R.id.memotv);
					//绑定使用说明
					memotv.setText(memo.trim());
					//绑定使用说明
					clerl.addView(memodv);
				}
			}
			// All scope items go into one inflated holder, each as a separate TextView from
			// createUseScopeItem, and the holder is added after the memo rows.
			if (!TextUtils.isEmpty(cd.getUseScope())) {
				//优惠券适用范围
				String[] useScopearr=cd.getUseScope().split("\\|");
				//适用范围说明容器
				View scopedv=View.inflate(CouponsDetailActivity.this, R.layout.coupons_item_scope_hold, null);
				//适用范围容器
				LinearLayout scopehold=(LinearLayout)scopedv.findViewById(R.id.scopehold);
				for(String useScope:useScopearr){
					//适用范围
					TextView useScopetv=CouponsDetailActivity.this.createUseScopeItem( useScope.trim());
					//绑定使用范围
					scopehold.addView(useScopetv);
				}
				//适用范围
				clerl.addView(scopedv);
			}
		} catch (Exception e) {
			Logger.L.error("bind remark and scope error:", e);
		}	
	}
	/**
	 * 创建适用范围 Item 
	 */
	 private TextView createUseScopeItem(String text){
		 // Builds one single-line scope label: wrap-content size, a 10dp left margin, 12sp text in
		 // the main colour.
		 LinearLayout.LayoutParams leftParams =new  LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         // The margin is converted from dp to pixels so that spacing scales with screen density.
         leftParams.setMargins(PixelUtils.dip2px(CouponsDetailActivity.this,10), 0, 0, 0);
          
         TextView tview = new TextView(CouponsDetailActivity.this);
         tview.setLayoutParams(leftParams);
         tview.setSingleLine(true);
         tview.setTextColor(CouponsDetailActivity.this.getResources().getColorStateList(R.color.main_color));
         tview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);           
         tview.setText(text);
         return tview;
	 }
	/**
	 * 初始化数据 
	 * 默认是请求优惠券信息
	 */
	final void initData(){
		// The dialog is shown before parsing so that the service callbacks, or the catch below,
		// have something to close.
		try {
			 //显示加载提示框
			 mloading.show(this, R.string.msg_loading);
			//获取参数
			Bundle parms=this.getIntent().getExtras();
			// Without extras, or without COUPONS_ID_KEY, no detail request is sent.
			if (parms!=null) {
				//获取优惠券集合类型
				if(parms.containsKey("COUPONS_TYPE_KEY")){
					// Compared against CouponsListType ordinals below, so the sender must put the
					// ordinal as an int.
					couponstype=parms.getInt("COUPONS_TYPE_KEY");
				} 
				//优惠券颜色
				if(parms.containsKey("COUPONS_BACKGROUND_KEY")){
					couponbackground=parms.getString("COUPONS_BACKGROUND_KEY");
				} 
				//是否包含优惠券标识
				if(parms.containsKey("COUPONS_ID_KEY")){
					//优惠券标识
					couponid=parms.getString("COUPONS_ID_KEY");	
					//判断优惠券从哪里过来的
					if (couponstype==CouponsListType.General.ordinal()) {
						//获取优惠券详情
						if(currapp.isGuest()){
							//未登录状态
							mcservice.requestCouponDetail(CouponsDetailActivity.this, couponid);
						}else{
							//登录状态
							mcservice.requestAuthCouponDetail(CouponsDetailActivity.this, couponid);
						}						
					}else{
						//获取我的优惠券
						mcservice.requestAuthCouponDetail(CouponsDetailActivity.this, couponid);
					}	 
				} 
			} 
		} catch (Exception e) {
			// Closes the dialog opened at the top, since a failure here means no callback closes
			// it.
			Logger.L.error("init coupons detail data error:", e);
			//隐藏加载提示框即关闭加载提示框
			 mloading.dismiss();
		}
	}
	/**
	 * 初始化控件信息
	 */
	private void initView(){
		//返回
    	this.findViewById(R.id.backiv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon just finishes the activity.
				CouponsDetailActivity.this.finish();
			}
		});
		//标题赋值
		TextView topTitletv=(TextView)this.findViewById(R.id.toptitletv);
		topTitletv.setText(R.string.coupons_detail);
		//领取按钮
		mreceivebtn=(Button)this.findViewById(R.id.receivebtn);
		//领取
		mreceivebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Every tap goes through receiveCoupons, which decides between login, request and
				 // toast.
				 receiveCoupons();
			}
		});
	}
	/**
	 * 【领取】领取优惠券
	 */
	final void receiveCoupons(){
		 // Guests are sent to login. Signed-in users get a receive request only with a non-empty
		 // id and receiveCount below totalCount; both counts start at 0, so before the detail
		 // arrives 0<0 fails and the toast shows. For example, 50 of 50 received also toasts.
		 try {
			 //判断是否是登录状态
			 if (currapp.isGuest()) {
				 //跳转登录界面
				Bundle parms=new Bundle(); 
				// These extras travel to LoginActivity in the bundle passed to RedirectUtils.
				parms.putString("RE_AUTH_ACTION_KEY", ReceiverActions.ReAuthAction.getValue());
				parms.putBoolean("COUPONS_AUTH_FLAG", true);
				RedirectUtils.startActivity(this, LoginActivity.class, parms);
			 }else{
				 //卡券id是否为空
				 if (!TextUtils.isEmpty(couponid)) {
					 //判断优惠券是否已经领取完了
					 if (receiveCount<totalCount) {
						 // The result comes back through onReceiveSuccessful on the service above.
						 mcservice.receiveCoupons(CouponsDetailActivity.this, couponid, -1);
					 } else {
						ToastUtils.showLong(CouponsDetailActivity.this, R.string.msg_coupon_already_received_completed);
					}				 
				 }
			 } 
		} catch (Exception e) {
			Logger.L.error("receive coupons error:", e);
		} 
	}
	/**
	 * 两个参数
	 * 优惠券标识-优惠券二维码码值
	 *
	 */
	private class QRCodeGenerateTask extends AsyncTask<String, Void, Bitmap>{
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap qrbitmap=null;
			// Content is "<Coupons type value>://<code>", the file is the reduced coupon id plus
			// ".png" in the QR directory, and the bitmap is drawn at size 190.
			try {
				//优惠券标识
				String couponid=String.valueOf(params[0]);
				//二维码内容
				String qrcontent=String.format("%s://%s", QRCodeType.Coupons.getValue(),String.valueOf(params[1]));			
				//二维码名称
		 		String qrcodefullname = String.format("%s.png",ReduceArithmetic.getReduceString(couponid));	 		
		 		//二维码存储路径
		 		File qrcodedirectory=StorageUtils.getQRCodeDir();	 			
				//生成二维码
				qrbitmap=mqrcg.createCode(CouponsDetailActivity.this, qrcontent, 190);
		 		//保存二维码
		 		StorageUtils.saveBitmap(qrcodedirectory, qrcodefullname, qrbitmap);
			} catch (Exception e) {
				Logger.L.error("generate qrcode error:", e);
				// A failure while saving also discards an already created bitmap, so onPostExecute
				// shows nothing.
				qrbitmap=null;
			}
			return qrbitmap;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			// The finally block clears the running flag and closes the dialog whether the bitmap
			// is null, bound or failed to bind.
			try {
				//生成二维码成功
				if (result!=null) {
					//二维码图片
					ImageView qrcodeiv=(ImageView)CouponsDetailActivity.this.findViewById(R.id.qrcodeiv);
					//设置显示
					qrcodeiv.setVisibility(View.VISIBLE);
					//加载图片
					qrcodeiv.setImageBitmap(result);
				}		
			} catch (Exception e) {
				 Logger.L.error("bind qrcode error:", e);
			}finally{
				qrcodegenerating=false;
				//隐藏加载提示框即关闭加载提示框
				 mloading.dismiss() ;
			}			
		}
	}
	/**
	 * setContentView must come first for findViewById; initView must precede initData so that
	 * mreceivebtn exists before callbacks use it.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
    	 
		setContentView(R.layout.activity_coupons_detail);
		//初始化界面
		initView();
		//初始化数据 
		initData();
	}
    /**
     * The running QR task is handed to GlobalUtils.cancelTask before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
    	//取消二维码任务
		GlobalUtils.cancelTask(mqrcgtask); 
    	super.onDestroy();
    }
	/**
	 * Reloads only for TNT_RECEIVE_ACTION broadcasts whose COUPONS_DETAIL_RELOAD extra is true; a
	 * missing extra counts as false.
	 */
	@Override
	protected void receiveRSCResult(Intent data) {
		//判断行为   
		if(TextUtils.equals(data.getAction(), ReceiverActions.TNT_RECEIVE_ACTION.getValue())){
			//是否需要重新加载卡券详情
			if(data.getBooleanExtra(ReceiverActions.COUPONS_DETAIL_RELOAD.getValue(), false)){
				//重新加载该页面
				initData();
			} 		
		}	
	}

}
