/*
 * Builds a fixed sample cart of four dishes and, while building it, adds item count, points and
 * price into three public fields that callers read after getShops returns. DB_ShopHandler is a SAX
 * handler whose overrides only call the default behaviour.
 */
package com.jalveNix.db;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DB_ShopHelper {

	private DB_ShopEntity shop;
	public Float getTotalCount = 0.0F;
	public Float getTotalIntegral = 0.0F;
	/**
	 * The totals start at 0 and are never reset, so a second getShops call on the same helper
	 * doubles them.
	 */
	public Float getTotalPrice = 0.0F;

	/*
	 * 统计菜品的总数量、总积分及总价（测试数据）
	 */
	public ArrayList<DB_ShopEntity> getShops(String string, String productCode) {
		ArrayList<DB_ShopEntity> list = new ArrayList<DB_ShopEntity>();
		String[] logos = { "/sdcard/order dishes/images/lbmy.jpg",
				"/sdcard/order dishes/images/ksec.jpg",
				"/sdcard/order dishes/images/stss.jpg",
				"/sdcard/order dishes/images/njtdn.jpg" };
		String[] names = { "凉拌木耳", "口水鹅肠", "上汤时蔬", "农家土豆泥" };
		String[] types = { "经典冷菜", "经典冷菜", "精品热菜", "精品热菜" };
		String[] prices = { "28.5", "18.0", "26.0", "16.0" };
		String[] counts = { "1", "2", "1", "1" };
		for (int i = 0; i < logos.length; i++) {
			shop = new DB_ShopEntity();
			shop.setImage(logos[i]);
			shop.setName(names[i]);
			shop.setType(types[i]);
			shop.setCount(counts[i]);
			shop.setPrice(prices[i]);
			// For the sample data: count is 1+2+1+1 = 5; price is 28.5 + 18.0×2 + 26.0 + 16.0 =
			// 106.5; points are twice price times count, giving 213.
			getTotalCount += Float.parseFloat(counts[i]);
			getTotalIntegral += 2 * Float.parseFloat(prices[i]) * Float.parseFloat(counts[i]);
			getTotalPrice += Float.parseFloat(prices[i]) * Float.parseFloat(counts[i]);
			list.add(shop);
		}
		return list;
	}

	public class DB_ShopHandler extends DefaultHandler {

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
		}

		@Override
		public void endDocument() throws SAXException {
			super.endDocument();
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);

		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();

		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);

		}
	}

}
