/*
 * Static helpers for the map and permission code: turning a permission bit mask into a list of
 * permission enums, building the Bundle that describes a map marker popup, inflating that popup
 * view from such a Bundle, and drawing a straight line between two coordinates on a map view.
 * buildMarkerExtraInfo writes the CONTENT_KEY and BACKGROUND_KEY entries that getMapPopouView
 * reads, so the key strings in both methods must stay identical.
 */
package com.tz.sdkplatform;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.tz.decoration.resources.enums.PermissionsTypes;
import com.tz.sdkplatform.baidu.BaiduMapView;

import java.util.ArrayList;
import java.util.List;

public class HDCommonUtils {

	/**
	 * A tourist gets only Guest, whatever perDef holds; otherwise each permission is added when
	 * all of its bits are set in perDef, in the fixed order shown, so a mask built by OR-ing
	 * Designer's and RegUser's values yields [Designer, RegUser].
	 */
	public static List<PermissionsTypes> matchPermissions(int perDef, boolean isTourist) {
		List<PermissionsTypes> permissions = new ArrayList<PermissionsTypes>();
		if (isTourist) {
			permissions.add(PermissionsTypes.Guest);
		} else {
			if ((PermissionsTypes.Merchants.getValue() & perDef) == PermissionsTypes.Merchants.getValue() && !permissions.contains(PermissionsTypes.Merchants)) {
				permissions.add(PermissionsTypes.Merchants);
			}
			if ((PermissionsTypes.Designer.getValue() & perDef) == PermissionsTypes.Designer.getValue() && !permissions.contains(PermissionsTypes.Designer)) {
				permissions.add(PermissionsTypes.Designer);
			}
			if ((PermissionsTypes.GeneralClerk.getValue() & perDef) == PermissionsTypes.GeneralClerk.getValue() && !permissions.contains(PermissionsTypes.GeneralClerk)) {
				permissions.add(PermissionsTypes.GeneralClerk);
			}
			if ((PermissionsTypes.SeniorClerk.getValue() & perDef) == PermissionsTypes.SeniorClerk.getValue() && !permissions.contains(PermissionsTypes.SeniorClerk)) {
				permissions.add(PermissionsTypes.SeniorClerk);
			}
			if ((PermissionsTypes.RegUser.getValue() & perDef) == PermissionsTypes.RegUser.getValue() && !permissions.contains(PermissionsTypes.RegUser)) {
				permissions.add(PermissionsTypes.RegUser);
			}
		}
		return permissions;
	}

	/**
	 * 创建地图气泡显示
	 */
	public static View getMapPopouView(Context context, Bundle bundle) {
		// The layout's root must be a TextView or this cast throws; a Bundle without the expected
		// keys gives background 0 and null text.
		TextView textView = (TextView) View.inflate(context, R.layout.location_pop_view, null);
		textView.setBackgroundResource(bundle.getInt("BACKGROUND_KEY"));
		textView.setText(bundle.getString("CONTENT_KEY"));
		return textView;
	}

	public static Bundle buildMarkerExtraInfo(Context context, boolean isStores, String address) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("IS_STORES_KEY", isStores);
		// Stores show the given address on the store background; otherwise address is ignored and
		// the localized current-location text is used with its own background.
		if (isStores) {
			bundle.putString("CONTENT_KEY", address);
			bundle.putInt("BACKGROUND_KEY", R.drawable.location_pop_bg);
		} else {
			bundle.putString("CONTENT_KEY", context.getString(R.string.curr_location_text));
			bundle.putInt("BACKGROUND_KEY", R.drawable.curr_location_pop_bg);
		}
		return bundle;
	}
	
	/** 地图画线 **/
	public static void onMapDrawLine(BaiduMapView mapView, double fromLat, double fromLng, double toLat, double toLng){
        // The line always has exactly two points, from then to, passed in that order to
        // strokeLines.
        List<LatLng> points = new ArrayList<LatLng>();
        LatLng p1 = new LatLng(fromLat, fromLng);
        points.add(p1);
        LatLng p2 = new LatLng(toLat, toLng);
        points.add(p2);
        mapView.strokeLines(points);
    }
}
