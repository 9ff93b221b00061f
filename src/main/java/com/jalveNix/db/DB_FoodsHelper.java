/*
 * Builds a fixed list of six sample dishes in code; both arguments are ignored and each call
 * returns a new list.
 */
package com.jalveNix.db;

import java.util.ArrayList;

/*
 * 获得菜品数据列表（测试数据）
 */
public class DB_FoodsHelper {
	
	private DB_FoodsEntity food;
	
	public ArrayList<DB_FoodsEntity> getFoods(String string, String productCode) {
		ArrayList<DB_FoodsEntity> list=new ArrayList<DB_FoodsEntity>();
		// logos, prices, names and types are read at the same index up to logos.length, so all
		// four must hold six entries; the third and fourth dishes share one image path.
		String[] logos={"/sdcard/order dishes/images/fbdgx.jpg",
				"/sdcard/order dishes/images/cxqdj.jpg",
				"/sdcard/order dishes/images/dzlyss.jpg",
				"/sdcard/order dishes/images/dzlyss.jpg",
				"/sdcard/order dishes/images/jnhl.jpg",
				"/sdcard/order dishes/images/sgjdt.jpg"};
		String[] prices={"￥28.5元/份","￥18.0元/份","￥26.0元/份","￥12元/份","￥22元/份","￥12元/份"};
		String[] names={"凉拌木耳","口水鹅肠","上汤时蔬","农家土豆泥","酒酿葫芦","丝瓜煎蛋汤"}; 
		String[] types={"经典冷菜","经典冷菜","精品热菜","精品热菜","精美主食","滋补煲汤"};
			for(int i=0;i<logos.length;i++){
				food=new DB_FoodsEntity();
				food.setImgUrl(logos[i]);
				food.setName(names[i]);
				food.setPrice(prices[i]);
				food.setType(types[i]);
				list.add(food);
			}
			return list;
	}

}
