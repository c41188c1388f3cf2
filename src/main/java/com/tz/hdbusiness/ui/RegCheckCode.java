/*
 * Runs the first registration step, where the user enters a phone number and copies the code shown
 * by a CheckCodeView. Tapping that view refreshes the code. setOnNextStepListener validates the
 * input, compares the typed code with the view's code while ignoring case, and forwards the
 * caller's extras plus PHONE_NUMBER to PhoneValidActivity, but only for the quick-registration and
 * find-password start types. A broadcast flag from the find-password flow closes the screen.
 */
package com.tz.hdbusiness.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.decoration.common.checkcode.CheckCodeView;
import com.tz.decoration.common.enums.RuleParams;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.common.utils.RedirectUtils;
import com.tz.decoration.common.utils.ToastUtils;
import com.tz.decoration.common.utils.ValidUtils;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.decoration.commondata.menus.RequestCodes;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;

public class RegCheckCode extends BaseActivity
{
	private EditText mphoneet = null;
	private EditText mcheckcodeet = null;
	CheckCodeView mccview = null;

	private View.OnClickListener clicklistener = new View.OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			// Only the check-code view uses this listener, so the id test just guards against
			// reuse.
			if(v.getId() == R.id.check_code_ccv)
			{
				mccview.refresh();
			}
		}
	};
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.reg_check_code_view);
		
		initView();
	}
	
	private void initView()
	{
		findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				RegCheckCode.this.finish();
			}
		});
		
		((TextView)findViewById(R.id.subject_tv)).setText(R.string.register);
		
		mphoneet = (EditText)findViewById(R.id.phone_number_et);
		mcheckcodeet = (EditText)findViewById(R.id.checkcode_et);
		mccview = (CheckCodeView)findViewById(R.id.check_code_ccv);
		mccview.setOnClickListener(clicklistener);
	}
	
	/**
	 * Checks in order: empty phone, phone rule, empty code; the first failure shows a toast and
	 * returns false. The code itself is compared later.
	 */
	private boolean valid()
	{
		String pt = mphoneet.getText().toString().trim();
		String cc = mcheckcodeet.getText().toString().trim();
		
		if(TextUtils.isEmpty(pt))
		{
			ToastUtils.showLong(this, R.string.input_phone_number);
			return false;
		}
		
		if(!ValidUtils.valid(RuleParams.Phone.getValue(), pt))
		{
			ToastUtils.showLong(this, R.string.input_corect_phone);
			return false;
		}
		
		if(TextUtils.isEmpty(cc))
		{
			ToastUtils.showLong(this, R.string.input_check_code);
			return false;
		}
		
		return true;
	}
	
	public void setOnNextStepListener(View source)
	{
		try
		{
			if(valid())
			{
				String ccode = mccview.getCheckCode().trim();
				String icode = mcheckcodeet.getText().toString().trim();
				
				// The comparison ignores case, so a shown "aB3" and a typed "Ab3" pass.
				if(!TextUtils.equals(ccode.toLowerCase(), icode.toLowerCase()))
				{
					ToastUtils.showLong(this, R.string.input_corect_check_code);
					return;
				}
				
				String phone = mphoneet.getText().toString().trim();
				// Starts from the launching intent's extras so the caller's fields, including the
				// start type, travel on to the next screen.
				Bundle mb = getIntent().getExtras();
				
				if(mb == null)
				{
					mb = new Bundle();
				}
				
				mb.putString("PHONE_NUMBER", phone);
				
				// An absent key reads as 0; a start type matching neither constant does nothing
				// and shows no message.
				int eventcode = mb.getInt("REG_CHECK_CODE_START_TYPES");
				
				if(eventcode == RequestCodes.FromQuickRegStartRegCheckCode.ordinal() || eventcode == RequestCodes.FromFindPasswordStartRegCheckCode.ordinal())
				{
					RedirectUtils.startActivity(this, PhoneValidActivity.class, mb);
				}
			}
		}
		catch(Exception e)
		{
			// Any exception is only logged; the user sees no message.
			Logger.L.error("reg next step deal with error:", e);
		}
	}

	@Override
	protected void receiveRSCResult(Intent intent)
	{
		if(intent.getBooleanExtra(ReceiverActions.CLOSE_FIND_PASSWORD_WINDOWS.getValue(), false))
		{
			finish();
		}
	}
}
