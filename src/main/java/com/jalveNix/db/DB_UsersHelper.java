/*
 * Saves and restores the login entry of an Activity in that Activity's private SharedPreferences
 * under the key PREF_User, and wraps one web service call.
 */
package com.jalveNix.db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.jalveNix.activity.R;
import com.jalveNix.adapter.Http_Caller;

import java.util.HashMap;
import java.util.Map;

public class DB_UsersHelper {

	public void saveUserInfo(Activity parm) {

		// getPreferences is scoped to this Activity, so readUserInfo only finds the value when it
		// is given the same Activity class.
		SharedPreferences settings = parm.getPreferences(Context.MODE_PRIVATE);

		DB_UsersEntity user = new DB_UsersEntity();

		user.setName(((EditText) parm.findViewById(R.id.etxtusername))
				.getText().toString().trim());

		user.setPwd(((EditText) parm.findViewById(R.id.etxtpassword))
				.getText().toString().trim());

		SharedPreferences.Editor editor = settings.edit();
		// Stores the entity's toString text; readUserInfo relies on that text splitting on "/"
		// into at least four parts.
		editor.putString("PREF_User", user.toString());
		editor.commit();

	}

	public DB_UsersEntity readUserInfo(Activity parm) {

		SharedPreferences settings = parm.getPreferences(Context.MODE_PRIVATE);
		String userinfo = settings.getString("PREF_User", "");
		DB_UsersEntity user;
		if (!userinfo.equals("")) {
			user = new DB_UsersEntity();
			// Parts are read by position: 0 is the name, 2 the nickname and 3 the remember flag;
			// part 1 is skipped, and fewer than four parts throws.
			String[] s = userinfo.split("/");
			user.setName(s[0]);
			user.setNickname(s[2]);
			user.setRemember(Boolean.parseBoolean(s[3]));
		} else {
			user = null;
		}

		return user;
	}

	public String getResult() {

		String soapAction = "";
		String methodName = "";
		String nameSpace = "";
		String url = "";
		Map<String, String> hashInParams = new HashMap<String, String>();
		hashInParams.put("参数", "参数");

		// Returns the service reply unchanged; the one map entry is the only parameter sent.
		String xmlStr = Http_Caller.doCallWebService(soapAction, methodName,
				nameSpace, url, hashInParams);
		return xmlStr;

	}

}
