package com.jalveNix.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class tools {

	/**
	 * The file at path, on the SD card, to read.
	 */
	public static InputStream getSDFile(String path) throws FileNotFoundException {
		return new FileInputStream(path);
	}
}
