package com.jalveNix.xml;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the article list, kept as the row's tag.
 */
public class ViewHolder {

	public ImageView itemImage;
	public TextView itemTitle;
	public TextView itemDetail;
}
