/*
 * Stand-in for the ad service's listener interface, as CouponDetail implements it.
 */
package com.energysource.szj.embeded;

public interface AdListener {

	void failedReceiveAd(AdView adView);

	void receiveAd(AdView adView);
}
