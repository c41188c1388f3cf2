/*
 * Shows the user's invite code from the app's stored user info, a banner whose height follows the
 * screen width, and a list of rules fetched through InviteCodeService. Each "|"-separated entry of
 * the reply becomes its own small TextView.
 */
package com.tz.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.decoration.commondata.beans.UserInfo;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.services.InviteCodeService;
import com.tz.hdbusiness.BaseActivity;

public class MyInviteCodeActivity extends BaseActivity {

	private InviteCodeService icservice=new InviteCodeService(){

		@Override
		public void onRequestComplated(String ret) {
			try{
				// A null or empty reply leaves the list as it was; removeAllViews keeps a repeated
				// reply from stacking duplicate rows.
				if(!TextUtils.isEmpty(ret)){
					LinearLayout ll=(LinearLayout)findViewById(R.id.llinvitelist);
					ll.removeAllViews();
					// roles arrive as a "|"-separated list
					String rets[]=ret.split("\\|");
					for(int i=0;i<rets.length;i++){
						ll.addView(createUseRolesItem(rets[i].trim()));
					}
				}
			}catch(Exception ex){
				Logger.L.error("bind amount use roles error:", ex);
			}
		}
		
	};
	
	private void bindInviteCode(){
		try{
			UserInfo ui=currapp.getUInfo();
			TextView tv=(TextView)findViewById(R.id.tvcustomercode);
			tv.setText(ui.getInviteCode());
		}catch(Exception ex){
			Logger.L.error("bind invite code error:", ex);
		}
	}
	
	private void bindUseRoles(){
		icservice.requestAmountRoles(this);
	}
	
	/**
	 * Builds one rule row: wrap-content size, a 3 dp top margin and 12 sp text in the ctext_six
	 * color.
	 */
	final TextView createUseRolesItem(String content){
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, PixelUtils.dip2px(this, 3f), 0, 0);
		TextView tv=new TextView(this);
		tv.setLayoutParams(lp);
		tv.setTextColor(getResources().getColorStateList(R.color.ctext_six));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		tv.setText(content);
		return tv;
	}
	
	private void init(){
		try{
			findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyInviteCodeActivity.this.finish();
				}
			});
			((TextView)findViewById(R.id.tvTitle)).setText(R.string.my_invite_caption);
			int currwidth=getDisplayMetrics().widthPixels;
			// Keeps a 21:10 width-to-height ratio with integer division, e.g. 1080 px wide gives
			// 10800/21 = 514 px.
			int currheight=currwidth*10/21;
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currheight);
			ImageView iv=(ImageView)findViewById(R.id.ivinviteimg);
			iv.setLayoutParams(lp);
			// Both binds sit inside the try, so a failed view lookup above skips them and is only
			// logged.
			this.bindInviteCode();
			this.bindUseRoles();
		}catch(Exception ex){
			Logger.L.error("init my invite code error:", ex);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_my_invite_code);
		init();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
