/*
 * Callback for the outcome of installing a package without user steps.
 */
package com.tz.decoration.pm;

public interface OnSilentInstallListener {
	 void onInstallSuccess(String label, String packageName);
	
	 void onInstallFailed();
}
