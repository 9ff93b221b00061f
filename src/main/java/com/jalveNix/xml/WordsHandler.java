/*
 * A SAX handler for the words4 list. startElement begins a new Dictionary or WL, characters
 * gathers the current element's text, and endElement stores that text in the open WL or Dictionary
 * or adds a finished object to its parent. getMessages gives the dictionaries in document order.
 */
package com.jalveNix.xml;

import com.jalveNix.bean.Dictionary;
import com.jalveNix.bean.WL;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the words4 list: dictionary elements holding typeValue, title and wl elements, each wl
 * holding qu, ca, cb, cc, cd and qa. Elements are matched by qName.
 */
public class WordsHandler extends DefaultHandler {

	/**
	 * Created once and never cleared, so parsing a second document with the same handler appends
	 * to the first one's results.
	 */
	private List<Object> messages = new ArrayList<Object>();
	private Dictionary dictionary;
	private WL wl;
	private StringBuilder text = new StringBuilder();

	public List<Object> getMessages() {
		return messages;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		text.setLength(0);
		if (qName.equals("dictionary")) {
			dictionary = new Dictionary();
		} else if (qName.equals("wl")) {
			wl = new WL();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String value = text.toString();
		switch (qName) {
		case "dictionary":
			messages.add(dictionary);
			break;
		case "typeValue":
			dictionary.setTypeValue(value);
			break;
		case "title":
			dictionary.setTitle(value);
			break;
		// A wl is added to the dictionary open at its end tag, so wl elements must sit inside a
		// dictionary element.
		case "wl":
			dictionary.getWlList().add(wl);
			break;
		case "qu":
			wl.setQu(value);
			break;
		case "ca":
			wl.setCa(value);
			break;
		case "cb":
			wl.setCb(value);
			break;
		case "cc":
			wl.setCc(value);
			break;
		case "cd":
			wl.setCd(value);
			break;
		case "qa":
			wl.setQa(value);
			break;
		}
		text.setLength(0);
	}
}
