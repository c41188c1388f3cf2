/*
 * Lets the user switch the app's server domain from a confirm dialog that lists three preset
 * servers as radio buttons and offers a free-text field. showAddressBox builds the view, which
 * stores the inflated view and the radio group in fields, then shows the dialog. On confirm,
 * onItemClickListener reads those fields, so it depends on showAddressBox having run first. A
 * typed address takes priority over the radio choice, and the new domain is written to the
 * application object.
 */
package com.tz.decoration.widget.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.R;
import com.tz.decoration.resources.widget.dialogs.BaseMessageBox;
import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.enums.DialogButtonsEnum;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.GlobalUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.PixelUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.menus.ConfigParams;
import com.tz.decoration.commondata.menus.MsgBoxClickButtonEnum;

import java.util.ArrayList;
import java.util.List;

public class RemoteAdressSwitchDialog extends BaseMessageBox{

	private View miview = null;
	private RadioGroup group = null;
	/**
	 * Each button carries its item serialized to JSON in its tag, which is read back on confirm.
	 * It also gets a generated id so the group can report and find the checked button.
	 */
	private RadioButton createRadioButton(Context context,CmdItem item){
		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		RadioButton btn = new RadioButton(context);
		btn.setPadding(0, PixelUtils.dip2px(context, 10), 0, PixelUtils.dip2px(context, 10));
		btn.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		btn.setLayoutParams(params);
		btn.setButtonDrawable(R.drawable.mlinput_radiobox);
	    btn.setTag(JsonUtils.toStr(item));
	    btn.setText(item.getCommandName());
	    btn.setTextColor(context.getResources().getColorStateList(R.color.mlforgotpwd_textview_selector));
	    btn.setBackgroundResource(R.drawable.mlwhiteprimitive_selector_backgroup);
	    btn.setId(GlobalUtils.getHashCodeByUUID());
		return btn;
	}
	
	private View createSplitLine(Context context){
		RadioGroup.LayoutParams  params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,1);
		View line = new View(context);
		line.setLayoutParams(params);
		line.setBackgroundResource(R.color.hide_color);
		return line;
	}
	/**
	 * The item ids are the config keys that the preselection and the confirm handler compare
	 * against.
	 */
	private List<CmdItem> getItems(){
		List<CmdItem> pays = new ArrayList<CmdItem>();
		pays.add(new CmdItem(ConfigParams.CompDebug.getStringKey(), "192.168.14.136"));
		pays.add(new CmdItem(ConfigParams.TestDomain.getStringKey(), "测试服务器地址"));
		pays.add(new CmdItem(ConfigParams.ApiDomain.getStringKey(), "正式服务器地址"));
		return pays;
	}
	
	public void showAddressBox(Context context) {
		super.setContentView(getRemoteAddressSwitchView(context));
		this.show(context, DialogButtonsEnum.Confirm);
	}
	
	private View getRemoteAddressSwitchView(Context context){
		miview = View.inflate(context, R.layout.service_address_switch_box, null);
		group = (RadioGroup)miview.findViewById(R.id.address_switch_radio_group);
		List<CmdItem> addresses = getItems();
		String checkItemId = "";
		// Maps the current domain back to a config key. If the domain matches none of them,
		// checkItemId stays empty and no button matches it.
		String currdomain = HDecorationApplication.getInstance().getDomainUrl();
		if(TextUtils.equals(currdomain, ConfigParams.CompDebug.getStringValue())){
			checkItemId = ConfigParams.CompDebug.getStringKey();
		}else if(TextUtils.equals(currdomain, ConfigParams.TestDomain.getStringValue())){
			checkItemId = ConfigParams.TestDomain.getStringKey();
		}else if(TextUtils.equals(currdomain, ConfigParams.ApiDomain.getStringValue())){
			checkItemId = ConfigParams.ApiDomain.getStringKey();
		}
		boolean ischecked = false;
		// Trace: a current domain equal to the test value gives the test key, so the button at i=0
		// stays unchecked and the one at i=1 matches and is checked.
		for(int i = 0; i < addresses.size(); i++){
			CmdItem item = addresses.get(i);
			RadioButton btn = createRadioButton(context, item);
			if(TextUtils.equals(checkItemId, item.getCommandId())){
				btn.setChecked(true);
				ischecked = true;
			}
			// 当前地址未匹配任何选项时默认选中第二项
			if(!ischecked && i == 1){
				btn.setChecked(true);
			}
			// Adds a divider before every button except the first, so three items get two lines.
			if(i > 0 && i < addresses.size()){
				group.addView(createSplitLine(context));
			}
			group.addView(btn);
		}
		return miview;
	}
	
	@Override
	public void onItemClickListener(View v,MsgBoxClickButtonEnum buttonEnum,String buttonName, Object extra){
		if(buttonEnum == MsgBoxClickButtonEnum.Confirm){
			try{
				EditText txtinput =  (EditText)miview.findViewById(R.id.edt_user_input_address);
				String userinput = txtinput.getText().toString().trim();
			    HDecorationApplication app = HDecorationApplication.getInstance();
				// An empty trimmed input falls back to the checked radio. The literal ids below
				// must equal the config keys used in getItems; otherwise no domain is set, though
				// the success toast still shows.
				if(TextUtils.isEmpty(userinput)){
					int checkvalue = group.getCheckedRadioButtonId();
					RadioButton btn = (RadioButton)group.findViewById(checkvalue);
					String itemJson = btn.getTag() + "";
					CmdItem item = JsonUtils.parseT(itemJson,CmdItem.class);
					if(TextUtils.equals(item.getCommandId(), "compdebugaddress")){
						app.setDomainUrl(ConfigParams.CompDebug.getStringValue());
					}else if(TextUtils.equals(item.getCommandId(), "testserveraddress")){
						app.setDomainUrl(ConfigParams.TestDomain.getStringValue());
					}else if(TextUtils.equals(item.getCommandId(), "apiserveraddress")){
						app.setDomainUrl(ConfigParams.ApiDomain.getStringValue());
					}
				}else{
					app.setDomainUrl(userinput);
				}
				// The toast is shown only when no exception was thrown; errors such as a failed
				// tag parse are logged instead.
				ToastUtils.showLong(v.getContext(), "设置成功");
			}catch(Exception e){
				Logger.L.error("select service address error:",e);
			}
	
		}
	}
}
