/*
 * Pairs an int type, 0 until set, with an image string; both are returned as stored.
 */
package com.jalveNix.db;

public class DB_IndexEntity {

	private int type;
	private String image;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
