/*
 * Builds the help dialog. It inflates the help_dialog layout as its content and shows the app icon
 * and a fixed title. Its quit button has no listener, so pressing it only dismisses the dialog.
 */
package com.jalveNix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class HelpDialog extends AlertDialog {
	public HelpDialog(Context context) {
		super(context);
		// 返回一个布局加载器，就是LayoutInflater
		LayoutInflater factory = getLayoutInflater();
		// 用布局加载器加载布局
		View layout = factory.inflate(R.layout.help_dialog, null);
		setButton(context.getText(R.string.quit),(DialogInterface.OnClickListener) null);
		setIcon(R.drawable.icon);
		setTitle("9i总统英语  版本:1.0");
		this.setView(layout);
	}
}
