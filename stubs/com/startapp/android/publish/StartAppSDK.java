/*
 * Stand-in for the StartApp ad SDK, which is not served: it shows no ads and only logs that it
 * was initialised, so that a run can see it.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
		// The context is ignored and nothing is set up; appId and returnAds only end up in this
		// log line.
		Log.i("StartApp", "init " + appId + " returnAds=" + returnAds);
	}
}
