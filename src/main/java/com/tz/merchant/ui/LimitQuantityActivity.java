/*
 * Lets the user choose between no purchase limit and a limit with a typed quantity, then returns
 * the choice to the caller. The incoming "QUANTITY" extra sets the initial state, and the two
 * image buttons act as a mutually exclusive pair through their selected flags. The confirm button
 * returns an int "QUANTITY" with RESULT_OK, where 0 stands for no limit.
 */
package com.tz.merchant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tz.hdbusiness.BaseActivity;
import com.tz.merchant.BaseMerchantApplication;
import com.tz.merchant.MerchantColors;
import com.tz.merchant.MerchantLayouts;
import com.tz.merchant.MerchantStrings;
import com.tz.merchant.MerchantViewIds;

public class LimitQuantityActivity extends BaseActivity {
	private BaseMerchantApplication app;
	
	ImageView notLimitButton;
	
	ImageView limitButton;
	
	EditText quantityEdit;
	
	private void initViews() {
		findViewById(MerchantViewIds.return_ib).setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				LimitQuantityActivity.this.finish();
			}
		});
		TextView grid_text = (TextView) findViewById(MerchantViewIds.subject_tv);
		grid_text.setText(MerchantStrings.choose_limit_quantity);
		TextView editBtn = (TextView)findViewById(MerchantViewIds.subject_tv_right);
		editBtn.setVisibility(View.VISIBLE);
		editBtn.setTextColor(getResources().getColor(MerchantColors.text_def_one_color));
		editBtn.setText(MerchantStrings.confirm_text);
		editBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent resultIntent = new Intent();
				// Stays 0 when "no limit" is chosen, or when "limit" is chosen with an empty
				// field or a number too large for an int.
				int quantity = 0;
				// The typed text is read only when the limit button is selected, so any leftover
				// text is ignored in no-limit mode.
				if (limitButton.isSelected()){
					String quantityString = quantityEdit.getText().toString();
					if (quantityString != null && (!TextUtils.isEmpty(quantityString))){
						try {
							quantity = Integer.parseInt(quantityString);
						} catch (NumberFormatException e) {
						}
					}
				}
				resultIntent.putExtra("QUANTITY", quantity);
				LimitQuantityActivity.this.setResult(RESULT_OK, resultIntent);
				finish();
			}
		});
		
		
		notLimitButton = (ImageView)findViewById(MerchantViewIds.not_limit_btn);
		notLimitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectLimit(false);
			}
		});
		limitButton = (ImageView)findViewById(MerchantViewIds.limit_btn);
		limitButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectLimit(true);
			}
		});
		quantityEdit = (EditText)findViewById(MerchantViewIds.limit_quantity_et);
	}
	
	/**
	 * Keeps exactly one of the two buttons selected; the confirm handler reads limitButton's state
	 * to decide whether to parse the field.
	 */
	private void selectLimit(boolean limit){
		if (limit){
			notLimitButton.setSelected(false);
			limitButton.setSelected(true);
		}else{
			notLimitButton.setSelected(true);
			limitButton.setSelected(false);
		}
	}
	
	/**
	 * A positive incoming quantity selects limit mode and shows the number. A missing extra, 0 or
	 * a negative value selects no limit and clears the field.
	 */
	private void loadQuantity(){
		Bundle b = getIntent().getExtras();
		
		
		if (b != null && b.containsKey("QUANTITY")){
			int quantity = b.getInt("QUANTITY");
			if (quantity > 0){
				selectLimit(true);
				quantityEdit.setText(String.valueOf(quantity));
			}else{
				selectLimit(false);
				quantityEdit.setText("");
			}
		}else{
			selectLimit(false);
			quantityEdit.setText("");
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MerchantLayouts.limit_quantity_view);
		app = BaseMerchantApplication.getInstance2();
		initViews();
		
		loadQuantity();
		
	}

}
