package com.tz.decoration.utils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.g.a.b_2;
import com.tz.decoration.GuidePageActivity;
import com.tz.decoration.HDecorationApplication;
import com.tz.decoration.Splash;
import com.tz.decoration.business.UpdateBLL;
import com.tz.decoration.common.RSCReceiver;
import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.menus.ReceiverActions;

public class BaseFragment extends Fragment {

	//region field
	
	public HDecorationApplication currapp = null;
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
				// Only the subclass hook runs here, with no network banner handling. Errors are
				// logged.
				receiveRSCResult(intent);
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
				// Unregisters from the host activity. If getActivity is null here, the exception
				// is only logged.
				getActivity().unregisterReceiver(mrscreceiver);
			}
		} catch (Exception e) {
			Logger.L.error("onDestroy error:", e);
		}
		
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// currapp is set only once the host activity is created, so it is null in earlier
		// callbacks.
		currapp = HDecorationApplication.getInstance();
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		// Runs before super.onStart. It registers on the host activity, requests the current
		// network state, then checks for updates except on the splash and guide screens.
		registerReceiver(ReceiverActions.TNT_RECEIVE_ACTION.getValue());
		CommonUtils.sendNetworkStateBroadcast(getActivity());
		if (!TextUtils.equals(getActivity().getLocalClassName(), Splash.class.getSimpleName())
				&& !TextUtils.equals(getActivity().getLocalClassName(), GuidePageActivity.class.getSimpleName())) {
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
		
		isRegisterBroadcast = true;
		mrscreceiver.registerAction(getActivity(), action);
	}
	
	protected void receiveRSCResult(Intent intent) {
	}
	
	/**
	 * Searches this fragment's root view. getView is null before onCreateView and after
	 * onDestroyView, so the call throws then.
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
