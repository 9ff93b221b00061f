/*
 * Sets up the start screen: on first run it copies a bundled database and three pictures from raw
 * resources into the app's databases directory, then starts a timer that sends a rising counter to
 * a Handler_Welcome built on this activity every 200 ms. gotoIndex swaps in the index layout,
 * shows the copied pictures in a gallery with matching titles, and opens Coupon with the picked
 * position. A launching or new intent whose "flag" extra is 1 ends the activity, and the options
 * menu offers About and Quit.
 */
package com.jalveNix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.jalveNix.adapter.Handler_Welcome;
import com.jalveNix.adapter.ImageAdapter_GalleryFlow;
import com.jalveNix.adapter.ImageAdapter_IndexImage;
import com.jalveNix.db.DB_IndexEntity;
import com.jalveNix.utils.dialogs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Activity_Main extends Activity
{
	private static final int	MENU_ABT = 1;
	private static final int	MENU_QUIT = 2;
	private TextView			tViewTitle;
	private TextView			tViewSub;
	private TextView			tViewnotification;
	private TextView			login;
	/**
	 * Static, so once any instance has been created it stays true for the rest of the process.
	 */
	static Boolean				isCreat = false;
	public ProgressBar			myProgressBar;
	public Timer				tr;
	/**
	 * Static count of timer ticks; onCreate does not reset it, so a second instance carries on
	 * from where the last one stopped.
	 */
	static int					idx = 0;
	DB_IndexEntity				index;
	/**
	 * Built with this activity, and gets each tick as an empty message whose what is the current
	 * idx.
	 */
	private Handler				process = new Handler_Welcome(this);
	List<DB_IndexEntity>		indexs = new ArrayList<DB_IndexEntity>();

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
	  protected void onNewIntent(Intent intent) {
	    // Only the new intent is checked here; it is not stored with setIntent, so onStart still
	    // reads the intent that first launched the activity.
	    if (intent.getIntExtra("flag", 0) == 1) {
	      finish();
	    }
	    super.onNewIntent(intent);
	  }

	  @Override
	  protected void onRestart() {
	    super.onRestart();
	  }

	  @Override
	  protected void onStart() {
	    // A flag of 1 on the launching intent ends this screen on every start.
	    if (this.getIntent().getIntExtra("flag", 0) == 1) {
	      finish();
	    }
	    super.onStart();
	  }
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		isCreat = true;
		// copy the bundled database and images into the app's databases directory
		String DATABASE_PATH = getDatabasePath("words4_db").getParent() + "/";
		String databaseFilename = DATABASE_PATH + "words4_db";
		File dir = new File(DATABASE_PATH);
		File file = new File(databaseFilename);
		// The pictures are copied only when the database file is missing, so that one file stands
		// for all four; if it exists, nothing is copied even when a picture is absent.
		if (!file.exists())
		{
			try
			{
				if (!dir.exists())
					dir.mkdir();
				InputStream iss = getResources().openRawResource(R.raw.words4_db);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count;
				// read returns -1 at the end of the stream, and the loop also stops on a read of 0
				// bytes; each chunk is at most 8192 bytes.
				while ((count = iss.read(buffer)) > 0)
					fos.write(buffer, 0, count);
				fos.close();
				iss.close();
			}
			catch (Exception e)
			{
				// Dropping the database file keeps a partly written copy from being used, and
				// lets the next start copy all four again.
				file.delete();
			}
			try
			{
				// databaseFilename is reused for each picture while file still names the database,
				// so a failed picture copy below deletes the database file.
				databaseFilename = DATABASE_PATH + "p1.jpg";
				InputStream iss = getResources().openRawResource(R.raw.p1);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count;
				while ((count = iss.read(buffer)) > 0)
					fos.write(buffer, 0, count);
				fos.close();
				iss.close();
			}
			catch (Exception e)
			{
				file.delete();
			}
			try
			{
				databaseFilename = DATABASE_PATH + "p2.jpg";
				InputStream iss = getResources().openRawResource(R.raw.p2);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count;
				while ((count = iss.read(buffer)) > 0)
					fos.write(buffer, 0, count);
				fos.close();
				iss.close();
			}
			catch (Exception e)
			{
				file.delete();
			}
			try
			{
				databaseFilename = DATABASE_PATH + "p3.jpg";
				InputStream iss = getResources().openRawResource(R.raw.p3);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count;
				while ((count = iss.read(buffer)) > 0)
					fos.write(buffer, 0, count);
				fos.close();
				iss.close();
			}
			catch (Exception e)
			{
				file.delete();
			}
		}
		myProgressBar = (ProgressBar) findViewById(R.id.loadprogressbar);
		tr = new Timer();
		// Ticks start at once and repeat every 200 ms on the Timer's own thread, so the first
		// message carries 1; sending through the handler moves the handling onto the main thread,
		// where the handler was created.
		tr.schedule(new TimerTask()
		{
			public void run()
			{
				idx++;
				process.sendEmptyMessage(idx);
			}

		}, 0, 200);

	}
	public void gotoIndex()
	{
		setContentView(R.layout.order_index);
		login = (TextView) findViewById(R.id.iviewlogin);
		login.setOnClickListener(OCListener);
		tViewnotification = (TextView) findViewById(R.id.notification);
		tViewnotification.setText("9i总统英语");
		// getDatabasePath resolves each name in the directory onCreate copied the pictures into,
		// and a gallery position indexes both this array and the title arrays.
		String mImageIds[] = { getDatabasePath("p1.jpg").getPath(), getDatabasePath("p2.jpg").getPath(), getDatabasePath("p3.jpg").getPath(), };
		final String mTitleIds[] = { "总统演讲", "政治经济", "人物生活" };
		final String mSub[] = { "", "", "" };
		tViewTitle = (TextView) findViewById(R.id.tviewtitle);
		tViewTitle.setTextColor(Color.RED);
		tViewTitle.setText(mTitleIds[0]);
		tViewSub = (TextView) findViewById(R.id.tviewsub);
		tViewSub.setTextColor(Color.BLACK);
		tViewSub.setText(mSub[0]);
		ImageAdapter_IndexImage imageAdapter = new ImageAdapter_IndexImage(this, mImageIds);
		imageAdapter.createReflectedImages();
		ImageAdapter_GalleryFlow galleryimage = (ImageAdapter_GalleryFlow) findViewById(R.id.galleryimage);
		// Negative spacing makes neighbouring pictures overlap by 60 pixels.
		galleryimage.setSpacing(-60);
		galleryimage.setAdapter(imageAdapter);
		galleryimage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// Keeps the two text views in step with the selected picture; position 2 shows the
				// third title and an empty subtitle.
				tViewTitle.setText(mTitleIds[arg2]);
				tViewSub.setText(mSub[arg2]);
			}

			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});
		galleryimage.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				Intent orderIntent = new Intent(Activity_Main.this, Coupon.class);
				// The position is passed as is and Coupon adds 1, so the first picture (position
				// 0) asks for peid 1.
				orderIntent.putExtra("peid", arg2);
				startActivity(orderIntent);
			}
		});
		// Runs after the login view is found and wired, since readData may hide it.
		readData();
	}
	public View.OnClickListener	OCListener	= new View.OnClickListener()
											{
												public void onClick(View v)
												{
													int id = v.getId();
													System.out.println(id);
													switch (id)
													{
														case R.id.iviewlogin:
															dialogs dialogs = new dialogs();
															dialogs.dialogLogin(Activity_Main.this);
															break;
														default:
															break;
													}
												}
											};
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, MENU_ABT, Menu.NONE, getResources().getString(R.string.about)).setIcon(getResources().getDrawable(android.R.drawable.ic_menu_info_details));
		// Menu.NONE is 0 and Menu.FIRST is 1, so About sorts ahead of Quit.
		menu.add(Menu.NONE, MENU_QUIT, Menu.FIRST, getResources().getString(R.string.quit)).setIcon(getResources().getDrawable(android.R.drawable.ic_menu_revert));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{
			case MENU_ABT:
				HelpDialog help = new HelpDialog(this);
				help.show();
				break;
			case MENU_QUIT:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_SEARCH:
				onSearchRequested();
				break;
		}
		// The search key starts a search and is still passed on to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	private void readData()
	{
		SharedPreferences sp = getSharedPreferences("PREF_DATA", Context.MODE_PRIVATE);
		String userName = sp.getString("userName", "");
		// Any stored non-empty userName hides the login view; with nothing stored, the default ""
		// keeps it visible.
		if (!(userName.equals("")))
		{
			findViewById(R.id.iviewlogin).setVisibility(View.GONE);
		}
	}
}
