/*
 * Runs the app's main screen: three footer radio buttons (home, preferential, mine) pick which
 * content MainBLL.switchContent shows, and switchTabs keeps one button checked and recolors all
 * three. The static _instance lets other screens finish this activity or switch its tabs, but it
 * is set only in initData, which onCreate calls after initFooter. Intent extras pick the starting
 * tab and can close the login screens, and back must be pressed twice within two seconds to leave.
 */
package com.tz.decoration;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.g.a.b_2;
import com.tz.decoration.beans.ActivityResultEntity;
import com.tz.decoration.business.MainBLL;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.ConvertUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.hdbusiness.menus.HDKeys;
import com.tz.decoration.menus.MessageWhat;
import com.tz.decoration.menus.RequestCodes;
import com.tz.decoration.utils.MainFragmentActivity;
import com.tz.decoration.utils.RedirectUtils;
import com.tz.decoration.wxapi.WXEntryActivity;

public class Main extends MainFragmentActivity {

	/**
	 * Static handle to the live activity, cleared by finishActivity; every static helper that
	 * dereferences it needs a running instance.
	 */
	private static Main _instance=null;
	
	MainBLL mbll=new MainBLL();
	private long exitTime = 0;
	/**
	 * Compared against RequestCodes ordinals; Bundle.getInt yields 0 when the MAIN_TAB_ITEM extra
	 * is missing.
	 */
	private int currtabindex=0;
	
	/**
	 * Clears the reference after finishing, so a second call does nothing.
	 */
	public static void finishActivity(){
		if(_instance!=null){
			_instance.finish();
			_instance=null;
		}
	}
	
	/**
	 * Reads the preferential button's tag as an int with 0 as default; a null instance or any
	 * conversion error is logged and 0 is returned.
	 */
	public static int getRobPreferentialTabIndex() {
		int res=0;
		try{
			res=ConvertUtils.toInt(_instance.rbpreferential.getTag(),0);
		}catch(Exception ex){
			Logger.L.error("get rob preferential tab index error:", ex);
		}
		return res;
	}
	
	private CompoundButton.OnCheckedChangeListener mcclistener=new CompoundButton.OnCheckedChangeListener() {
		
		// Acts only when a button becomes checked; the unchecks that switchTabs causes arrive with
		// isChecked false and are ignored, and setChecked(true) on an already checked button
		// raises no event.
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if(isChecked){
				switch(button.getId()){
				case R.id.rbhome:
					mbll.switchContent(mbll.MAIN_HOME, Main.this);
					switchTabs(mbll.MAIN_HOME);
					break;
				case R.id.rbpreferential:
					mbll.switchContent(mbll.MAIN_FOUND, Main.this);
					switchTabs(mbll.MAIN_FOUND);
					break;
				case R.id.rbmine:
					// guests are sent to login and the previous tab is restored
					if(currapp.isGuest()){
						switchTabs(mbll.mFragmentTag);
						RedirectUtils.startActivity(Main.this, LoginActivity.class);
					}else{
						mbll.switchContent(mbll.MAIN_MINE, Main.this);
						switchTabs(mbll.MAIN_MINE);
					}
					break;
				}
			}
		}
		
	};
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void initData(){
		try{
			_instance=this;
			Bundle bundle=this.getIntent().getExtras();
			if(bundle!=null){
				currtabindex=bundle.getInt("MAIN_TAB_ITEM");
				if(bundle.getInt("MAIN_START_TYPES")==RequestCodes.FromLoginStartMain.ordinal()){
					WXEntryActivity.finishWXEntryActivity();
					LoginActivity.finishLogin();
				}
				int reqCode=bundle.getInt("START_REQ_CODE_KEY");
				if(reqCode==RequestCodes.StartHomeCode.ordinal()){
					mbll.switchContent(mbll.MAIN_HOME, Main.this);
					switchTabs(mbll.MAIN_HOME);
				}
			}
		}catch(Exception ex){
			Logger.L.error("main init data error:", ex);
		}
	}
	
	/**
	 * Checking a button here fires mcclistener, which loads that tab's content, and an unknown
	 * index falls back to home. Example: MAIN_TAB_ITEM equal to RequestCodes.Mine.ordinal() checks
	 * rbmine, and a guest is then sent to login.
	 */
	private void initFooter(){
		rbhome=(RadioButton)this.findViewById(R.id.rbhome);
		rbhome.setOnCheckedChangeListener(mcclistener);
		mbll.switchContent(mbll.MAIN_HOME, Main.this);
		
		rbpreferential=(RadioButton)this.findViewById(R.id.rbpreferential);
		rbpreferential.setOnCheckedChangeListener(mcclistener);
		rbmine=(RadioButton)findViewById(R.id.rbmine);
		rbmine.setOnCheckedChangeListener(mcclistener);
		
		Bundle extras=this.getIntent().getExtras();
		if(extras!=null){
			currtabindex=extras.getInt("MAIN_TAB_ITEM");
		}
		if(currtabindex==RequestCodes.Home.ordinal()){
			rbhome.setChecked(true);
		}else if(currtabindex==RequestCodes.Preferential.ordinal()){
			rbpreferential.setChecked(true);
		}else if(currtabindex==RequestCodes.Mine.ordinal()){
			rbmine.setChecked(true);
		}else{
			rbhome.setChecked(true);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		initFooter();
		initData();
	}

	/**
	 * Forwards every result, whatever its request code, to the handler registered under
	 * MineHandlerKey as a CHANGE_PORTRAIT message wrapped in an ActivityResultEntity; a failure is
	 * logged and the base handling still runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
			ActivityResultEntity are=new ActivityResultEntity();
			are.setRequestCode(requestCode);
			are.setResultCode(resultCode);
			are.setData(data);
			currapp.getHandlerUtils().sendMessage(HDKeys.MineHandlerKey.getStringValue(),MessageWhat.CHANGE_PORTRAIT.ordinal(),are);
		}catch(Exception ex){
			Logger.L.error("main activity result error:", ex);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setTabTextColor(RadioButton v,boolean ischecked){
		if(ischecked){
			v.setTextColor(getResources().getColorStateList(R.color.ctabtext_down));
		}else{
			v.setTextColor(getResources().getColorStateList(R.color.ctabtext_off));
		}
	}
	
	/**
	 * A tag matching none of the three tab constants changes nothing.
	 */
	final void switchTabs(final String tag) {
		if(TextUtils.equals(tag, mbll.MAIN_HOME)) {
			this.rbhome.setChecked(true);
			this.setTabTextColor(rbhome, true);
			this.rbpreferential.setChecked(false);
			this.setTabTextColor(rbpreferential, false);
			this.rbmine.setChecked(false);
			this.setTabTextColor(rbmine, false);
		}
		else if (TextUtils.equals(tag, mbll.MAIN_FOUND)) {
			this.rbhome.setChecked(false);
			this.setTabTextColor(rbhome, false);
			this.rbpreferential.setChecked(true);
			this.setTabTextColor(rbpreferential, true);
			this.rbmine.setChecked(false);
			this.setTabTextColor(rbmine, false);
		}
		else if (TextUtils.equals(tag, mbll.MAIN_MINE)) {
			this.rbhome.setChecked(false);
			this.setTabTextColor(rbhome, false);
			this.rbpreferential.setChecked(false);
			this.setTabTextColor(rbpreferential, false);
			this.rbmine.setChecked(true);
			this.setTabTextColor(rbmine, true);
		}
	}

	/**
	 * Checking the button goes through mcclistener, so the content switches as well.
	 */
	public static void switchToHome(){
		_instance.rbhome.setChecked(true);
	}
	
	public static void switchToMine(){
		_instance.rbmine.setChecked(true);
	}
	
	public static void switchToRobPreferential(int tabIndex){
		_instance.rbpreferential.setChecked(true);
	}
	
	/**
	 * Consumes the back key-down event so the base class never sees it; other keys go to the base
	 * handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// press back twice within two seconds to exit
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the toast. Example: presses at
			// t and t+1500 ms exit; a second press at t+2500 ms shows the toast again and restarts
			// the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtils.showLong(Main.this, R.string.exit_message);
				exitTime = System.currentTimeMillis();
			}else {
				b_2.c(Main.this);
		        finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
