package com.jalveNix.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The index screen's gallery, as the order_index layout names it.
 */
public class ImageAdapter_GalleryFlow extends Gallery {

	public ImageAdapter_GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
