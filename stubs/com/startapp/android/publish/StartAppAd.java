/*
 * Stand-in for the StartApp ad SDK, which is not served: it shows no ad and only logs that one
 * was asked for, so that a run can see it.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public static void showAd(Context context) {
		// The context is ignored; every call logs the same tag and message and opens no ad screen.
		Log.i("StartApp", "showAd");
	}
}
