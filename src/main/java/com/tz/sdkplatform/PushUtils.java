/*
 * Holds one static alias-and-tags method whose body is empty.
 */
package com.tz.sdkplatform;

import android.content.Context;

import java.util.Set;

public class PushUtils {
	
	public static void setAliasAndTags(Context context, String userName, Set<String> tags){
	}
}
