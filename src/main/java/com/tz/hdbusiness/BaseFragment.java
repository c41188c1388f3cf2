/*
 * Fragment counterpart of the base activity. It registers a receiver on the host activity in
 * onStart, unregisters it in onDestroy, and runs the version-update check on start outside the
 * splash and guide screens. Incoming broadcasts go to receiveRSCResult and, when the reload extra
 * is true, also to switchServiceAddressForReLoad; both are empty hooks for subclasses. currapp is
 * set only in onActivityCreated, so it is null before that.
 */
package com.tz.hdbusiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.g.a.b_2;
import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.commondata.menus.ReceiverActions;
import com.tz.hdbusiness.ui.GuidePageActivity;
import com.tz.hdbusiness.ui.Splash;
import com.tz.hdbusiness.utils.CommonUtils;
import com.tz.hdbusiness.utils.HDecorationApplication;

public class BaseFragment extends Fragment {

	//region field
	
	public HDecorationApplication currapp = null;
	/**
	 * Guards onDestroy so unregisterReceiver is called only after registerReceiver has run.
	 */
	private boolean isRegisterBroadcast = false;
    private UpdateBLL ubll = new UpdateBLL() {
		
		@Override
		protected void onCheckCompleted() {
			
		}
	};
	
	//endregion
	
	//region override method
	
	private RSCReceiver mrscreceiver = new RSCReceiver() {
		
		@Override
		protected void receiveBroadResult(Intent intent) {
			try {
				// Only the subclass hooks run here, with no network banner handling. Errors are
				// logged.
				receiveRSCResult(intent);
				// A missing extra defaults to false, so only intents that set it to true trigger
				// the reload hook.
				if (intent.getBooleanExtra(ReceiverActions.SWITCH_SERVICE_ADDRESS_FOR_RELOAD.getValue(), false))
					switchServiceAddressForReLoad(intent);
			} catch (Exception e) {
				Logger.L.error("receive coupons rsc error:", e);
			}
		}
	};
	
	@Override
	public void onDestroy() {
		try {
			if (isRegisterBroadcast) {
				isRegisterBroadcast = false;
				// Unregisters from the host activity, the same one the receiver was registered on;
				// if getActivity returns null, the failure is caught and logged.
				getActivity().unregisterReceiver(mrscreceiver);
			}
		} catch (Exception e) {
			Logger.L.error("onDestroy error:", e);
		}
		
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		currapp = HDecorationApplication.getInstance();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		registerReceiver(ReceiverActions.TNT_RECEIVE_ACTION.getValue());
		CommonUtils.sendNetworkStateBroadcast(getActivity());
		// Screen names come from the host activity's local class name.
		if (!TextUtils.equals(getActivity().getLocalClassName(), Splash.class.getName())
				&& !TextUtils.equals(getActivity().getLocalClassName(), GuidePageActivity.class.getName())) {
			if(ubll.isCheckUpdate()) {
				ubll.checkVersionUpdate(getActivity());
			}
		}
		super.onStart();
	}
	
    @Override
	public void onResume() {
        b_2.a(getClass().getName());
        super.onResume();
    }

	@Override
	public void onPause() {

		b_2.b(getClass().getName());
		super.onPause();
	}
	//endregion
	
	//region private method
	
	protected void registerReceiver(String action) {
		
		// Protected, so subclasses can register further actions on the same receiver.
		isRegisterBroadcast = true;
		mrscreceiver.registerAction(getActivity(), action);
	}
	
	protected void receiveRSCResult(Intent intent) {
	}

	protected void switchServiceAddressForReLoad(Intent intent) {
	}
	
	/**
	 * Looks only inside this fragment's root view; getView returns null before a view is created
	 * or after it is destroyed.
	 */
	public View findViewById(int id) {
		return getView().findViewById(id);
	}
	
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		return dm;
	}
	//endregion
}
