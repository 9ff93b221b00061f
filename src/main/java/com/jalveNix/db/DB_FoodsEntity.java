/*
 * Serializable holder for one dish, with every attribute kept as a String, including price and the
 * is-prefixed fields; instances are filled either through setters or through the nine-argument
 * constructor.
 */
package com.jalveNix.db;

import java.io.Serializable;

public class DB_FoodsEntity implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized under the
	 * old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String imgUrl;
	private String isNew;
	private String isPoint;
	private String isTeHui;
	private String name;
	/**
	 * Held as display text: DB_FoodsHelper stores strings such as "￥28.5元/份" here, so code must
	 * not expect a plain number.
	 */
	private String price;
	private String productCode;
	private String sale;
	private String styleCount;
	/**
	 * The nine-argument constructor does not set this, so it stays null unless setType is called.
	 */
	private String type;

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	public String getIsPoint() {
		return isPoint;
	}

	public void setIsPoint(String isPoint) {
		this.isPoint = isPoint;
	}

	public String getIsTeHui() {
		return isTeHui;
	}

	public void setIsTeHui(String isTeHui) {
		this.isTeHui = isTeHui;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
	}

	public String getStyleCount() {
		return styleCount;
	}

	public void setStyleCount(String styleCount) {
		this.styleCount = styleCount;
	}

	/**
	 * Leaves every field null; DB_FoodsHelper uses it and then fills image URL, name, price and
	 * type by setter.
	 */
	public DB_FoodsEntity() {
	}

	public DB_FoodsEntity(String imgUrl, String isNew, String isPoint,
			String isTeHui, String name, String price, String productCode,
			String sale, String styleCount) {
		this.imgUrl = imgUrl;
		this.isNew = isNew;
		this.isPoint = isPoint;
		this.isTeHui = isTeHui;
		this.name = name;
		this.price = price;
		this.productCode = productCode;
		this.sale = sale;
		this.styleCount = styleCount;
	}

}
