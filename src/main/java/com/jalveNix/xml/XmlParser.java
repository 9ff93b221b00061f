package com.jalveNix.xml;

import java.util.List;

/**
 * Reads a feed and gives its items.
 */
public interface XmlParser {

	List<Object> parse() throws Exception;
}
