/*
 * Holds six strings: an id, a word id, a type, a right value, an error value and a time. The
 * getters and setters store and return each value unchanged. Nothing is parsed or checked here, so
 * every value is kept as a String and is null until set.
 */
package com.jalveNix.bean;

/**
 * One study record, the row of the rec table that DbTool.updateRec writes.
 */
public class Rec {

	private String id;
	private String wordID;
	private String type;
	private String right;
	private String error;
	private String time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWordID() {
		return wordID;
	}

	public void setWordID(String wordID) {
		this.wordID = wordID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRight() {
		return right;
	}

	public void setRight(String right) {
		this.right = right;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
