/*
 * Shows a titled radio dialog without buttons that offers the WXPay and AlipayPay pay types. A
 * tapped row's tag is parsed back into a CmdItem and passed to the onRadioItemClickListener hook,
 * and then the dialog closes.
 */
package com.tz.sdkplatform.dialogs;

import android.content.Context;
import android.view.View;

import com.tz.decoration.common.beans.CmdItem;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.resources.widget.dialogs.BaseRadioMessageBox;
import com.tz.sdkplatform.R;
import com.tz.sdkplatform.enums.PayTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class PayTypesDialog extends BaseRadioMessageBox {
	/**
	 * This hook is empty. Subclasses override it to act on the chosen pay type, and it runs before
	 * the dialog is dismissed.
	 */
	public void onRadioItemClickListener(CmdItem item, View v) {
		
	}
	
	private List<CmdItem> getItems(){
		List<CmdItem> items = new ArrayList<CmdItem>();
		// Each CmdItem pairs the enum's identifier string with its display name, and WXPay is
		// listed first.
		items.add(new CmdItem(PayTypeEnum.WXPay.getValue(), PayTypeEnum.WXPay.getName()));		
		items.add(new CmdItem(PayTypeEnum.AlipayPay.getValue(), PayTypeEnum.AlipayPay.getName()));
		return items;
	}

	@Override
	public void showRadioBox(Context context) {
		super.setShowTitle(true);
		super.setTitle(context.getString(R.string.select_pay_type_text));
		super.setShowButtons(false);		
		super.setCmditems(getItems());
		super.setOnRadioItemClickListener(new OnRadioItemClickListener(){

			@Override
			public void onRadioItemListener(View v) {
				try {
					// A row without a tag does nothing. If parsing or the hook throws, the error
					// is logged and dismiss is skipped, so the dialog stays open.
					if(v.getTag()!=null){
						CmdItem item = JsonUtils.parseT(v.getTag().toString(), CmdItem.class);
						onRadioItemClickListener(item, v);
						dismiss();
					}
				} catch (Exception e) {
					Logger.L.error("click pay types item deal with error:", e);
				}
				
			}			
		});
		super.showRadioBox(context);
	}
	
}
