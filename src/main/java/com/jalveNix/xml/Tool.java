package com.jalveNix.xml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Tool {

	/**
	 * Trims the white space that XML leaves around a value; null gives "".
	 */
	public static String cut(String value) {
		return value == null ? "" : value.trim();
	}

	/**
	 * The image at url, kept in a file of that name on external storage and read from there on
	 * later calls; null when it can't be had. One call at a time, so no file is read half written.
	 */
	public static synchronized Bitmap downloadBitmap(URL url, String name) {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				InputStream in = url.openStream();
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0)
					out.write(buffer, 0, count);
				out.close();
				in.close();
			} catch (IOException e) {
				file.delete();
				return null;
			}
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * The bitmap scaled to width by height.
	 */
	public static BitmapDrawable drawBitmap(Bitmap bitmap, int width, int height) {
		return new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
	}

	public static Bitmap CreatImage(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
