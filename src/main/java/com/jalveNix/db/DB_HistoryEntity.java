/*
 * Holds three strings, shopid, shopprice and shoptime. The price and the time stay text, each null
 * until set and returned as stored.
 */
package com.jalveNix.db;

public class DB_HistoryEntity {

	private String shopid;
	private String shopprice;
	private String shoptime;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getShopprice() {
		return shopprice;
	}

	public void setShopprice(String shopprice) {
		this.shopprice = shopprice;
	}

	public String getShoptime() {
		return shoptime;
	}

	public void setShoptime(String shoptime) {
		this.shoptime = shoptime;
	}
}
