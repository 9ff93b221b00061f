/*
 * Holds one category as a plain value. id, pId and status are ints that read 0 until set, the four
 * other fields are strings that read null until set, and every setter stores its value unchanged.
 */
package com.jalveNix.db;

public class DB_CategoriesEntity {

	private int id;
	private String name;
	private String description;
	private int pId;
	private int status;
	private String path;
	private String imagePath;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * The accessors are spelled getpId and setpId, with a lower-case p.
	 */
	public int getpId() {
		return pId;
	}

	public void setpId(int pId) {
		this.pId = pId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
