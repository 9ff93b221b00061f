package com.jalveNix.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One dictionary of the words4 list: its type value, its title and its words.
 */
public class Dictionary {

	private String typeValue;
	private String title;
	private List<WL> wlList = new ArrayList<WL>();

	public String getTypeValue() {
		return typeValue;
	}

	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<WL> getWlList() {
		return wlList;
	}
}
