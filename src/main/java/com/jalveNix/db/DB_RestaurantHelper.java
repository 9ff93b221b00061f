/*
 * Supplies three fixed sample restaurants from parallel arrays of logo path, name, telephone and
 * address.
 */
package com.jalveNix.db;

import java.util.ArrayList;
import java.util.List;

public class DB_RestaurantHelper {
	DB_RestaurantEntity restaurant;
	/**
	 * Kept per instance, so each getList call appends three more entries to the same list; a
	 * second call on one helper returns six.
	 */
	List<DB_RestaurantEntity> list = new ArrayList<DB_RestaurantEntity>();

	public ArrayList<DB_RestaurantEntity> getList() {
		String[] logos = { "/sdcard/order dishes/images/mlfb.png",
				"/sdcard/order dishes/images/mlfb.png",
				"/sdcard/order dishes/images/mlfb.png" };
		String[] names = { "示例餐厅(东店)", "示例餐厅(西店)", "示例餐厅(南店)" };
		String[] telephones = { "010-00000001", "010-0000002", "010-00000001" };
		String[] address = { "示例区示例路1号",
				"示例区示例路2号", "示例区示例路3号" };
		for (int i = 0; i < logos.length; i++) {
			restaurant = new DB_RestaurantEntity();
			restaurant.setLogo(logos[i]);
			restaurant.setName(names[i]);
			restaurant.setTelephone(telephones[i]);
			restaurant.setAddress(address[i]);
			list.add(restaurant);
		}
		return (ArrayList<DB_RestaurantEntity>) list;
	}
}
