/*
 * Shows one coupon passed in the starting Intent's extras. Title, phone and address go into text
 * views, and the detail HTML, with an optional centered link appended, goes into a transparent
 * WebView. The image is fetched on a background thread and posted back to the UI thread. onCreate
 * also sets up the AdTouch ad slot and registers the activity as its listener, and onDestroy
 * releases the ad. The back button and back menu item finish the activity, while the index item
 * returns to Activity_Main.
 */
package com.jalveNix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.energysource.szj.embeded.AdListener;
import com.energysource.szj.embeded.AdManager;
import com.energysource.szj.embeded.AdView;
import com.mobclick.android.MobclickAgent;
import com.jalveNix.xml.Tool;

import java.net.URL;

public class CouponDetail extends Activity implements AdListener{

	/** 图片大小 */
	private static final int picWidth = 50;
	/**
	 * Both sides are passed as the target size when scaling either the downloaded or the fallback
	 * picture.
	 */
	private static final int picHeight = 50;
	private Button backButton;
	/**
	 * These ids are what onOptionsItemSelected matches on, so they must stay distinct.
	 */
	private static final int MENU_BACK = Menu.FIRST;
	private static final int MENU_INDEX = Menu.FIRST + 1;
	private View.OnClickListener backListener = null;

    String TAG = "=DEMO_ADTOUCH=";
    
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this); 
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.coupondetail);
	        setTitle(R.string.couponDetail);
	         
	        
	        //初始化AdTouch服务
	        AdManager.initAd(this, "YOUR_ADTOUCH_APP_ID");
	        
	        //在代码中加入广告
	        AdManager.addAd(101, 1000, 49, 0, 0);
	        
	        //开启广告
	        AdManager.openAdView(101);
	        
	        //设置广告监听器
	        AdManager.setAdListener(this);

			// The caller must put extras on the Intent, since getExtras returns null when there
			// are none.
			Bundle bData = getIntent().getExtras();
			String image = bData.getString("image");
			String detail = bData.getString("detail");
			String title = bData.getString("title");
			String tel = bData.getString("tel");
			String address = bData.getString("address");
			String urls = bData.getString("url");
			String urlTitle = bData.getString("urlTitle");
			ImageView itemImage = (ImageView) findViewById(R.id.ItemImage);
			TextView itemTel = (TextView) findViewById(R.id.ItemTel);
			TextView itemTitle = (TextView) findViewById(R.id.ItemTitle);
			WebView itemDetail = (WebView) findViewById(R.id.couponDetail);
			TextView itemAddress = (TextView)findViewById(R.id.ItemAddress);

			itemTitle.setText(title);
			itemTel.setText(tel);
			itemAddress.setText(address);
			// The link is added only for a non-empty url, e.g. url u with urlTitle T appends <p
			// align="center"><a href="u">T</a></p> after the detail.
			if(urls!=null&&!"".equals(urls)){
				detail = detail + "<p align=\"center\"><a href=\"" + urls + "\">" +urlTitle+"</a></p>";
			}
			itemDetail.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
			//加上这一句让webview背景色透明的
			itemDetail.setBackgroundColor(Color.TRANSPARENT);
			try {
				if (image != null) {

					// The URL is built from the full string before it is cut down to a file name.
					// A malformed string throws here, and the catch below logs it, so no download
					// starts.
					URL url = new URL(image);
					// Scans backwards for the last slash and keeps what follows it. For "x/a.png",
					// i=1..5 hit "g","n","p",".","a", then i=6 finds "/", leaving "a.png". Index 0
					// is never checked, so without a later slash the name stays whole.
					for (int i = 1; i < image.length(); i++) {
						if (image.substring(image.length() - i, image.length()
								- i + 1).equals("/")) {
							image = image.substring(image.length() - i + 1,
									image.length());
							break;
						}
					}
					// The download runs off the main thread and the picture is shown on it. A failed
					// download falls back to the def drawable. Both paths are scaled to picWidth by
					// picHeight (50 by 50).
					final String imageName = image;
					new Thread() {
						public void run() {
							Bitmap downloaded = Tool.downloadBitmap(url, imageName);
							final Bitmap picture;
							if (downloaded != null) {
								picture = Tool.drawBitmap(downloaded,
										picWidth,picHeight).getBitmap();
							} else {
								Bitmap defaultImage = Tool.CreatImage(getApplicationContext(),
										R.drawable.def);
								picture = Tool.drawBitmap(defaultImage, picWidth,picHeight)
												.getBitmap();
							}
							// The ImageView may only be touched on the UI thread. Errors thrown
							// inside this thread are outside the surrounding try.
							runOnUiThread(new Runnable() {
								public void run() {
									itemImage.setImageBitmap(picture);
								}
							});
						}
					}.start();
				}

			} catch (Exception e) {
				Log.e("CouponDetailActivity", e.getMessage(), e);
			}
			backButton = (Button) findViewById(R.id.back);
			backListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			};
			backButton.setOnClickListener(backListener);

	        AdManager.setAdListener(this);

	    }
	    

    	@Override
    	public boolean onCreateOptionsMenu(Menu menu) {
    		menu
    				.add(Menu.NONE, MENU_BACK, Menu.NONE, R.string.back);
    		menu.add(Menu.NONE, MENU_INDEX, Menu.NONE, R.string.index);
    		return super.onCreateOptionsMenu(menu);
    	}

    	@Override
    	public boolean onOptionsItemSelected(MenuItem item) {
    		switch (item.getItemId()) {
    		case MENU_BACK:
    			finish();
    			break;
    		case MENU_INDEX:
    			// CLEAR_TOP with SINGLE_TOP reuses an existing Activity_Main and removes the
    			// activities above it, including this one, instead of stacking a new copy.
    			startActivity(new Intent(this, Activity_Main.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    			break;
    			
    		}
    		// Handled items still return the superclass result rather than true.
    		return super.onOptionsItemSelected(item);
    	}

	      //释放资源
	      @Override
	      protected void onDestroy() {
	    	  // Releases the ad set up by initAd in onCreate.
	    	  super.onDestroy();
	    	  //释放\销毁广告
	          AdManager.destoryAd();
	      }

	      
	      @Override
	      protected void onRestart() {
	          super.onRestart();
	      }

	      @Override
	      protected void onStart() {
	          super.onStart();
	      }
	      
	      /**
	       * The dialog has a single button whose listener does nothing, so tapping it only
	       * dismisses the alert.
	       */
	      public void showInfo(){
				new AlertDialog.Builder(this).setTitle(R.string.alert)
				.setMessage(R.string.urlError)
				.setPositiveButton(R.string.done,
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.show();
			}
	      
		//AdListener的实现
		@Override
		public void failedReceiveAd(AdView adView) {
		}

		@Override
		public void receiveAd(AdView adView) {
			adView.getVisibility();
	        // Logs the height of each child view the ad view holds once an ad arrives.
	        for(int i=0;i<adView.getChildCount();i++){
	        	Log.i(TAG,"adView.getChildAt(i).getHeight():"+adView.getChildAt(i).getHeight());
	        	Log.e("tag","kkkkkks");
	        }
		}
		

}
