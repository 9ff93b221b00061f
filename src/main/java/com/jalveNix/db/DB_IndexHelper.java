/*
 * Reads an XML file from the index folder on external storage and turns each topic element into a
 * DB_IndexEntity through a SAX handler. getIndexs builds a namespace-aware parser, feeds it the
 * file stream and the handler, then takes the list the handler collected. A failure anywhere along
 * the way leaves the empty list it started with.
 */
package com.jalveNix.db;

import android.os.Environment;

import com.jalveNix.utils.tools;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DB_IndexHelper {

	private String index_Path = Environment.getExternalStorageDirectory()
			.getPath() + "/order dishes/index/";

	public ArrayList<DB_IndexEntity> getIndexs(String parm_file) {
		ArrayList<DB_IndexEntity> index = new ArrayList<DB_IndexEntity>();
		try {
			SAXParserFactory saxF = SAXParserFactory.newInstance();
			// Namespace awareness makes the parser fill localName, which the handler compares
			// against "topic".
			saxF.setNamespaceAware(true);

			SAXParser saxP = saxF.newSAXParser();

			InputStream inStream = tools
					.getSDFile(index_Path + parm_file);

			DB_IndexHandler indexHandler = new DB_IndexHandler();
			saxP.parse(inStream, indexHandler);
			inStream.close();

			// Reached only after parse returns; if opening, parsing or closing throws, the
			// exception is swallowed and the initial empty list is returned.
			index = (ArrayList<DB_IndexEntity>) indexHandler.getIndexs();

		} catch (Exception e) {

		}
		return index;
	}

	/**
	 * startDocument creates the list, so getIndexs returns null until a parse has begun;
	 * startElement opens an entity for each topic and endElement appends it.
	 */
	public class DB_IndexHandler extends DefaultHandler {
		private DB_IndexEntity index;
		private List<DB_IndexEntity> indexs;
		private String tagName;

		public List<DB_IndexEntity> getIndexs() {
			return this.indexs;
		}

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
			if (localName.equals("topic")) {
				indexs.add(index);
				index = null;
			}
			tagName = null;
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			indexs = new ArrayList<DB_IndexEntity>();
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			if (localName.equals("topic")) {
				index = new DB_IndexEntity();
				// A missing or non-numeric type attribute makes parseInt throw, which aborts the
				// parse, so getIndexs returns an empty list.
				index.setType(Integer.parseInt(attributes.getValue("type")));
				index.setImage(attributes.getValue("image"));
			}
			tagName = localName;
		}
	}

}
