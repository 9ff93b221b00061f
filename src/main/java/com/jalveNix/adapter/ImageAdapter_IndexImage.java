/*
 * Supplies a Gallery with one ImageView per image file, each showing the picture with a fading
 * mirror of its lower half beneath it. createReflectedImages decodes and draws every view up front
 * into images, indexed like paths. getView then hands back the stored view for a position and
 * ignores convertView, so a position always shows the same view.
 */
package com.jalveNix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The index gallery's images, read from the given files. createReflectedImages must run before
 * the gallery asks for a view.
 */
public class ImageAdapter_IndexImage extends BaseAdapter {

	private static final int REFLECTION_GAP = 4;
	private Context context;
	private String[] paths;
	private ImageView[] images;

	public ImageAdapter_IndexImage(Context context, String[] paths) {
		this.context = context;
		this.paths = paths;
		this.images = new ImageView[paths.length];
	}

	/**
	 * Decodes each file and puts under it its mirrored lower half, fading out downwards.
	 */
	public void createReflectedImages() {
		for (int i = 0; i < paths.length; i++) {
			Bitmap original = BitmapFactory.decodeFile(paths[i]);
			int width = original.getWidth();
			int height = original.getHeight();
			Matrix mirror = new Matrix();
			mirror.preScale(1, -1);
			// For a 160x120 picture this takes rows 60 to 119 and flips them, giving a 160x60
			// bitmap whose first row is the picture's last.
			Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, mirror, false);
			// The height adds picture, gap and reflection: 120 + 4 + 60 = 184 for that picture.
			Bitmap withReflection = Bitmap.createBitmap(width, height + REFLECTION_GAP + height / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(withReflection);
			canvas.drawBitmap(original, 0, 0, null);
			canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);
			Paint fade = new Paint();
			fade.setShader(new LinearGradient(0, height, 0, withReflection.getHeight(), 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
			// DST_IN keeps what is already drawn only as far as the gradient's alpha allows, so
			// the reflection goes from partly visible at its top to fully clear at its bottom.
			fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, height, width, withReflection.getHeight(), fade);
			ImageView image = new ImageView(context);
			image.setImageBitmap(withReflection);
			image.setLayoutParams(new Gallery.LayoutParams(width, withReflection.getHeight()));
			images[i] = image;
		}
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return images[position];
	}
}
