/*
 * Holds one shop item as five strings: image, name, type, count and price. Count and price are
 * kept as text, not numbers, and every field is null until set and returned exactly as stored.
 */
package com.jalveNix.db;

public class DB_ShopEntity {

	private String image;
	private String name;
	private String type;
	private String count;
	private String price;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
