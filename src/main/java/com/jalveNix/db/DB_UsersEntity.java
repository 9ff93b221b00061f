/*
 * Holds a user's name, password, nickname and remember flag. The flag reads false until set, and
 * the strings read null.
 */
package com.jalveNix.db;

public class DB_UsersEntity {

	private String name;
	private String pwd;
	private String nickname;
	private boolean remember;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public boolean getRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	/**
	 * name/pwd/nickname/remember, the form DB_UsersHelper.readUserInfo splits.
	 */
	@Override
	public String toString() {
		// remember prints as true or false, so user a with password b and nickname c gives
		// a/b/c/true.
		return name + "/" + pwd + "/" + nickname + "/" + remember;
	}
}
