/*
 * Stand-in for the analytics service's MobclickAgent: only the calls the app makes. It records and
 * sends nothing.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
