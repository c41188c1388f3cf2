package com.tz.hdbusiness.ui;

import android.os.Bundle;

import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;

/**
 * 我的二维码  
 */
public class MyQRCodeActivity extends BaseActivity {
	
	   /**
     * Initializes a newly created Activity.
     * @param savedInstanceState If the activity is being re-created from a previous saved state, this is the state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // The layout is set before super.onCreate, so the views already exist while the base class
        // initialises.
        setContentView(R.layout.myqrcode_view);

        super.onCreate(savedInstanceState);
        
    }

}
