/*
 * Holds one restaurant's logo, name, telephone and address, all as strings that are null until
 * set. The getters return exactly what the setters stored, without checks.
 */
package com.jalveNix.db;

public class DB_RestaurantEntity {

	private String logo;
	private String name;
	private String telephone;
	private String address;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
