package com.jalveNix.adapter;

import android.os.Handler;
import android.os.Message;

import com.jalveNix.activity.Activity_Main;

/**
 * Takes the splash timer's ticks (msg.what is the tick count), moves the progress bar ten steps a
 * tick and, once it is full, stops the timer and shows the index once.
 */
public class Handler_Welcome extends Handler {

	private Activity_Main activity;
	private boolean shown = false;

	public Handler_Welcome(Activity_Main activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (shown) {
			return;
		}
		activity.myProgressBar.setProgress(msg.what * 10);
		if (activity.myProgressBar.getProgress() >= activity.myProgressBar.getMax()) {
			shown = true;
			activity.tr.cancel();
			activity.gotoIndex();
		}
	}
}
