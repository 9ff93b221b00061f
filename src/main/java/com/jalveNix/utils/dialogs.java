package com.jalveNix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.jalveNix.activity.R;

public class dialogs {

	/**
	 * The login dialog of the index screen. Logging in keeps the user name on the device as
	 * "userName" in "PREF_DATA", which Activity_Main.readData reads, and hides the login label;
	 * an empty name changes nothing.
	 */
	public void dialogLogin(final Activity activity) {
		final View view = activity.getLayoutInflater().inflate(R.layout.dialog_login, null);
		new AlertDialog.Builder(activity).setTitle(R.string.title_user_login).setView(view)
				.setPositiveButton(R.string.user_txt_login, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String userName = ((EditText) view.findViewById(R.id.etxtusername)).getText().toString().trim();
						if (!userName.equals("")) {
							activity.getSharedPreferences("PREF_DATA", Context.MODE_PRIVATE).edit().putString("userName", userName).commit();
							activity.findViewById(R.id.iviewlogin).setVisibility(View.GONE);
						}
					}
				})
				.setNegativeButton(R.string.txt_cancle, null).show();
	}
}
