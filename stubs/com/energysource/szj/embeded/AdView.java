/*
 * Stand-in for the ad service's view: an empty view group, since no ad is ever served.
 */
package com.energysource.szj.embeded;

import android.content.Context;
import android.view.ViewGroup;

public class AdView extends ViewGroup {

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}
}
