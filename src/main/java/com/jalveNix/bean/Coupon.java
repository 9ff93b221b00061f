/*
 * Holds one feed item as eight strings, named after the child elements of a coupon element that
 * CouponParser reads. CouponParser sets each field when the element of the same name closes, so a
 * field whose element is missing from the item stays null. The setters store values as given and
 * the getters return them unchanged, with no checks or conversion.
 */
package com.jalveNix.bean;

/**
 * One item of the daily feed, as CouponParser reads it.
 */
public class Coupon {

	private String photo;
	private String title;
	private String address;
	private String telephone;
	private String detail;
	private String date;
	private String url;
	private String urlTitle;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlTitle() {
		return urlTitle;
	}

	public void setUrlTitle(String urlTitle) {
		this.urlTitle = urlTitle;
	}
}
