/*
 * Shows a titled radio-box dialog with two payment choices and closes it once one is tapped.
 * showRadioBox sets up the base box with the items and a click handler before calling the base
 * showRadioBox.
 */
package com.tz.decoration.widget.dialogs;

import android.content.Context;
import android.view.View;

import com.tz.decoration.R;
import com.tz.decoration.resources.widget.dialogs.BaseRadioMessageBox;
import com.tz.sdkplatform.dialogs.OnRadioItemClickListener;
import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.menus.PayTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class PayTypesDialog extends BaseRadioMessageBox {

	private List<CmdItem> getItems(){
		List<CmdItem> pays = new ArrayList<CmdItem>();
		pays.add(new CmdItem(PayTypeEnum.WXPay.getValue(), PayTypeEnum.WXPay.getName()));
		pays.add(new CmdItem(PayTypeEnum.AlipayPay.getValue(), PayTypeEnum.AlipayPay.getName()));
		return pays;
	}

	/**
	 * Empty hook called with the tapped item; a subclass can override it to act on the choice.
	 */
	public void onRadioItemClickListener(CmdItem item, View currentSelectedRadio) {
		
	}
	
	@Override
	public void showRadioBox(Context context) {
		super.setShowTitle(true);
		super.setTitle(context.getString(R.string.paytypes_radiobox_title_text));
		super.setShowButtons(false);
		super.setCmditems(getItems());
		super.setOnRadioItemClickListener(new OnRadioItemClickListener() {

			@Override
			public void onRadioItemListener(View currentSelectedRadio) {
				try{
					// Each radio's tag holds its item as JSON, and a tap on a radio without a tag
					// is ignored. Any parse or hook failure is logged, and the dialog then stays
					// open.
					if(currentSelectedRadio.getTag() != null){
						String itemJson = currentSelectedRadio.getTag().toString();
						CmdItem item = JsonUtils.parseT(itemJson,CmdItem.class);
						onRadioItemClickListener(item,currentSelectedRadio);
						PayTypesDialog.this.dismiss();
					}
				}catch(Exception e){
					Logger.L.error("click pay types item deal with error:",e);
				}
			}

		});
		super.showRadioBox(context);
	}
}
