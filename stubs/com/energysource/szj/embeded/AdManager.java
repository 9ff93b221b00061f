/*
 * Stand-in for the ad service's AdManager: only the calls CouponDetail makes. No ad is ever
 * served, so the listener is never called.
 */
package com.energysource.szj.embeded;

import android.content.Context;

public class AdManager {

	public static void initAd(Context context, String appId) {
	}

	public static void addAd(int id, int interval, int height, int x, int y) {
	}

	public static void openAdView(int id) {
	}

	public static void setAdListener(AdListener listener) {
	}

	public static void destoryAd() {
	}
}
