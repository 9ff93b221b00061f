/*
 * Parses the feed with a SAX parser, using itself as the handler. parse opens the url, streams it
 * through startElement, characters and endElement, closes the stream even when parsing fails, and
 * returns the list the callbacks filled. coupon holds the item being built and text the characters
 * of the current element, both shared across callbacks.
 */
package com.jalveNix.xml;

import com.jalveNix.bean.Coupon;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the feed at url: a root element with one coupon element per item, each with a child
 * element per field. Elements are matched by qName.
 */
public class CouponParser extends DefaultHandler implements XmlParser {

	private String url;
	private List<Object> coupons;
	private Coupon coupon;
	private StringBuilder text = new StringBuilder();

	public CouponParser(String url) {
		this.url = url;
	}

	public List<Object> parse() throws Exception {
		// A fresh list on each call, so parsing twice doesn't mix results.
		coupons = new ArrayList<Object>();
		InputStream in = new URL(url).openStream();
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(in, this);
		} finally {
			in.close();
		}
		return coupons;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Clearing here drops the white space between sibling elements, so a value holds only the
		// text inside its own element.
		text.setLength(0);
		if (qName.equals("coupon")) {
			coupon = new Coupon();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may deliver one element's text in several pieces, so the pieces are appended.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString();
		switch (qName) {
		case "coupon":
			coupons.add(coupon);
			break;
		case "photo":
			coupon.setPhoto(value);
			break;
		case "title":
			coupon.setTitle(value);
			break;
		case "address":
			coupon.setAddress(value);
			break;
		case "telephone":
			coupon.setTelephone(value);
			break;
		case "detail":
			coupon.setDetail(value);
			break;
		case "date":
			coupon.setDate(value);
			break;
		case "url":
			coupon.setUrl(value);
			break;
		case "urlTitle":
			coupon.setUrlTitle(value);
			break;
		}
		text.setLength(0);
	}
}
