/*
 * Lists the coupons for one category, chosen by the peid extra. A background thread checks whether
 * the local database already holds today's coupons; if not, it parses an XML feed and stores each
 * entry, then reads the rows for the category into the shared listItem maps and sends
 * MESSAGETYPE_01. The handler, created on the main thread, attaches CouponAdapter and closes the
 * progress dialog only on that message, so the list is attached after listItem has been filled.
 * Each row loads its picture on its own thread and posts it back through the same handler, and a
 * tap passes the row's fields to CouponDetail.
 */
package com.jalveNix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.jalveNix.db.DbTool;
import com.jalveNix.xml.CouponParser;
import com.jalveNix.xml.Tool;
import com.jalveNix.xml.ViewHolder;
import com.jalveNix.xml.XmlParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 数据来源于本地数据库，当天无数据时从网络更新
 */
public class Coupon extends Activity
{
	/** 数据加载完成的消息类型 **/
	private static final int		MESSAGETYPE_01			= 1;
	/**
	 * Static and replaced in each onCreate, so the adapter and click handler of any instance read
	 * the list of the most recently created one.
	 */
	private static ArrayList<HashMap<String, Object>>	listItem;
	private ListView					listView;
	private DbTool					db;
	private Cursor					CouponCursor;
	private Button					backButton;
	CouponAdapter					adapter;
	private View.OnClickListener	backListener			= null;
	private ProgressDialog			progressDialog			= null;
	private String					datePrefix				= "";
	private static final int		picWidth				= 50;
	private static final int		picHeight				= 50;
	private int						peid					= 0;
	/**
	 * PE.xml is appended to this base to form the feed address.
	 */
	private static String			couponUrl				= "http://www.coupon-host.example/download/";	// 优惠信息的网址
	private List<Object>					couponList;

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.coupon);
		setContentView(R.layout.coupon);
		// Gallery positions start at 0 and peid here starts at 1, so position 2 becomes peid 3; a
		// missing extra gives 1.
		peid = this.getIntent().getIntExtra("peid", 0) + 1;
		db = new DbTool(this);
		listItem = new ArrayList<HashMap<String, Object>>();
		couponList = new ArrayList<Object>();
		backButton = (Button) findViewById(R.id.back);
		backListener = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Coupon.this.finish();
			}
		};
		backButton.setOnClickListener(backListener);
		progressDialog = new ProgressDialog(Coupon.this);
		// Both branches set up the same spinner, so the dialog shows whatever TodayCoupon reports;
		// the thread below dismisses it through the handler.
		if (!db.TodayCoupon())
		{
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle(R.string.coupon);
			progressDialog.setMessage("正在读取数据...");
			progressDialog.show();
		} else
		{
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle(R.string.coupon);
			progressDialog.setMessage("正在读取数据...");
			progressDialog.show();
		}
		adapter = new CouponAdapter(this);
		listView = (ListView) findViewById(R.id.ListView01);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, // The AdapterView
															// where the click
															// happened
					View arg1, // The view within the AdapterView that was
								// clicked (this will be a view provided by the
								// adapter)
					int position, // The position of the view in the adapter
					long arg3 // The row id of the item that was clicked
			)
			{
				Intent detailIntent = new Intent(Coupon.this, CouponDetail.class);
				Bundle bData = new Bundle();
				// Only these fields go to CouponDetail; the stored cdate is left out, and a
				// missing key gives a null string.
				bData.putString("image", (String) listItem.get(position).get("ItemImage"));
				bData.putString("title", (String) listItem.get(position).get("ItemTitle"));
				bData.putString("tel", (String) listItem.get(position).get("ItemTel"));
				bData.putString("address", (String) listItem.get(position).get("ItemAddress"));
				bData.putString("detail", (String) listItem.get(position).get("detail"));
				bData.putString("url", (String) listItem.get(position).get("url"));
				bData.putString("urlTitle", (String) listItem.get(position).get("urlTitle"));
				detailIntent.putExtras(bData);
				Coupon.this.startActivity(detailIntent);
			}
		});

		// The network fetch and all database work run here, off the main thread; the list view is
		// touched only through the handler.
		new Thread()
		{
			public void run()
			{
				// 本地数据库更新
				if (!db.TodayCoupon())// 联网数据库数据
				{
					try
					{
						// datePrefix first holds the day, e.g. "15", and becomes "[03-15]" only
						// after parsing succeeds. That bracketed date is put in front of each
						// stored title.
						Date now = new Date();
						SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
						SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
						datePrefix = dayFormat.format(now);
						// If the fetch or parse throws, couponList keeps the empty list set in
						// onCreate, and the loop below stores nothing.
						XmlParser parse = new CouponParser(couponUrl + "PE.xml");
						couponList = parse.parse();
						datePrefix = "[" + monthDayFormat.format(now) + "]";
					} catch (Exception e)
					{
						Log.e("CouponActivity", e.getMessage(), e);
					}
					int length = couponList.size();
					for (int i = 0; i < length; i++)
					{
						// Each element is cast to the bean type, and every field but the detail
						// passes through Tool.cut before insert.
						com.jalveNix.bean.Coupon coupon = (com.jalveNix.bean.Coupon) couponList.get(i);
						db.insertCoupon(Tool.cut(coupon.getPhoto()), datePrefix + Tool.cut(coupon.getTitle()), Tool.cut(coupon.getAddress()), Tool.cut(coupon.getTelephone()), coupon.getDetail(), Tool.cut(coupon.getDate()), Tool.cut(coupon.getUrl()), Tool.cut(coupon.getUrlTitle()));
					}
				}
				try
				{
					// 将数据从数据库提取列表中显示
					CouponCursor = db.getRecByCouponbyPID(peid);
					// Columns 1 to 8 are read by position, so the table must keep this order, and
					// column 0 is not read, and a null column reads as "". Both branches send the
					// same message, so an empty result still closes the dialog.
					if (CouponCursor.moveToFirst())
					{
						HashMap<String, Object> map;
						do
						{
							map = new HashMap<String, Object>();
							map.put("ItemImage", Tool.cut(CouponCursor.getString(1)));
							map.put("ItemTitle", Tool.cut(CouponCursor.getString(2)));
							map.put("ItemAddress", Tool.cut(CouponCursor.getString(3)));
							map.put("ItemTel", Tool.cut(CouponCursor.getString(4)));
							map.put("detail", Tool.cut(CouponCursor.getString(5)));
							map.put("cdate", Tool.cut(CouponCursor.getString(6)));
							map.put("url", Tool.cut(CouponCursor.getString(7)));
							map.put("urlTitle", Tool.cut(CouponCursor.getString(8)));
							listItem.add(map);
						} while (CouponCursor.moveToNext());
						// 传递通知主控程序数据已经加载完毕，加载进度条可以关闭了
						Message msg_listData = new Message();
						msg_listData.what = MESSAGETYPE_01;
						handler.sendMessage(msg_listData);
					} else
					{
						// 传递通知主控程序数据已经加载完毕，加载进度条可以关闭了
						Message msg_listData = new Message();
						msg_listData.what = MESSAGETYPE_01;
						handler.sendMessage(msg_listData);
					}
					CouponCursor.close();
				} catch (Exception e)
				{
					Log.e("CouponActivity", e.getMessage(), e);
				}

			}

		}.start();

	}

	/** 主控制方法，控制进度条和列表页面的显示 **/
	private Handler	handler	= new Handler()
							{

								// Created when the activity object is built, on the main thread,
								// so both the load message and the picture posts from getView run
								// there.
								@Override
								public void handleMessage(Message message)
								{
									// 消息类型标识
									switch (message.what)
									{
										// Attaching the adapter here rather than in onCreate keeps
										// the list empty until loading ends; other message types
										// are ignored.
										case MESSAGETYPE_01:
											// 当读取到数据的时候，设置listView的Adapter即可
											listView.setAdapter(adapter);
											// 关闭进度条
											progressDialog.dismiss();
											break;
										default:
											break;
									}
								}

							};

	/**
	 * Reads the static listItem on every call, so the row count follows whatever that list holds
	 * when the list view asks.
	 */
	public class CouponAdapter extends BaseAdapter
	{
		/** 列表项布局的填充器 **/
		private LayoutInflater	mInflater;

		public CouponAdapter(Context context)
		{
			this.mInflater = LayoutInflater.from(context);
		}

		/** 列表项的个数 **/
		public int getCount()
		{
			return listItem.size();
		}

		/** 根据位置获取列表项 **/
		public Object getItem(int arg0)
		{
			return listItem.get(arg0);
		}

		/** 获取列表项对应的ID **/
		public long getItemId(int arg0)
		{
			// The position doubles as the item id.
			return arg0;
		}

		/** 获取每一行要显示的view对象 **/
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// A new row is inflated and its views looked up once; a recycled row reuses them
			// through the holder stored as its tag.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.couponlistview, null);
				holder.itemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
				holder.itemTitle = (TextView) convertView.findViewById(R.id.ItemTitle);
				// The view with id ItemAddress receives the shortened detail text below.
				holder.itemDetail = (TextView) convertView.findViewById(R.id.ItemAddress);
				convertView.setTag(holder);
				
			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			// A reused row drops the picture of the item it showed before, and takes only the
			// picture downloaded for its own address.
			holder.itemImage.setImageDrawable(null);
			holder.itemImage.setTag(listItem.get(position).get("ItemImage"));
			try
			{
				// A null or empty address skips the download, leaving the cleared picture in
				// place.
				if (listItem.get(position).get("ItemImage") != null && !"".equals(listItem.get(position).get("ItemImage")))
				{
					// The URL is built before the thread starts, so a malformed address is caught
					// here and shows the alert each time such a row is drawn.
					URL url = new URL((String) listItem.get(position).get("ItemImage"));
					String PicFileName = (String) listItem.get(position).get("ItemImage");
					// Scans from the end for the last "/" and keeps what follows it, so
					// "a/b/c.png" yields "c.png"; index 0 is never checked, so a name with no "/"
					// after its first character stays whole.
					for (int i = 1; i < PicFileName.length(); i++)
					{
						if (PicFileName.substring(PicFileName.length() - i, PicFileName.length() - i + 1).equals("/"))
						{
							PicFileName = PicFileName.substring(PicFileName.length() - i + 1, PicFileName.length());
							break;
						}
					}
					// The download runs off the main thread and the handler shows the result. A null
					// download falls back to the bundled np image. Either way the image is scaled to
					// 50 by 50.
					final String imageName = PicFileName;
					final Object address = holder.itemImage.getTag();
					new Thread()
					{
						public void run()
						{
							Bitmap bitmap = Tool.downloadBitmap(url, imageName);
							if (bitmap == null)
							{
								bitmap = BitmapFactory.decodeResource(Coupon.this.getResources(), R.drawable.np);
							}
							final Bitmap picture = Tool.drawBitmap(bitmap, picWidth, picHeight).getBitmap();
							// Posting through the handler puts the ImageView update on the main
							// thread; the check inside compares the row's current tag with the
							// address captured before the download started.
							handler.post(new Runnable()
							{
								public void run()
								{
									if (address.equals(holder.itemImage.getTag()))
										holder.itemImage.setImageBitmap(picture);
								}
							});
						}
					}.start();
				}
			} catch (MalformedURLException e)
			{
				Log.e("CouponActivity", e.getMessage(), e);
				showInfo();
			}
			holder.itemTitle.setText(Tool.cut((String) listItem.get(position).get("ItemTitle")));
			String detail = (String) listItem.get(position).get("detail");
			// Text longer than 32 characters keeps its first 32 and gains "...", so a 40-character
			// detail shows as 35 characters; shorter text is left as is.
			if (detail != null && detail.length() > 0)
			{
				if (detail.length() > 32)
				{
					detail = detail.substring(0, 32) + "...";
				}
			}
			holder.itemDetail.setText(Tool.cut(detail));
			return convertView;
		}

	}

	/**
	 * The button closes the alert and does nothing else.
	 */
	public void showInfo()
	{
		new AlertDialog.Builder(Coupon.this).setTitle(R.string.alert).setMessage(R.string.urlError).setPositiveButton(R.string.done, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		}).show();
	}
}
