/*
 * Robolectric tests that drive Activity_Main from launch through the splash to its index screen.
 * They check the copied database, the gallery, the menu, the flag extra and the login dialog.
 * waitFor and startIndex are shared with CouponTest: startIndex builds the activity, then waitFor
 * keeps running the main looper until the index screen shows.
 */
package com.jalveNix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalveNix.adapter.ImageAdapter_GalleryFlow;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

	/** Runs the main looper until the condition holds, ten seconds at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// Idling the main looper runs the messages the splash timer posts; without it the
			// progress bar would not move in a test.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Asserts once more after the deadline, so a timeout fails the test instead of returning
		// quietly.
		assertTrue(condition.getAsBoolean());
	}

	/** Starts the app as its launcher does and waits for the splash to hand over to the index. */
	static Activity_Main startIndex() throws InterruptedException {
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
		// Finding the gallery is taken as the sign that the index screen is showing.
		waitFor(() -> main.findViewById(R.id.galleryimage) != null);
		return main;
	}

	@Test
	public void startCopiesDatabaseAndReachesIndex() throws Exception {
		Activity_Main main = startIndex();
		// Handler_Welcome sets progress to ten times the tick count, so 100 means the tenth tick
		// filled the bar.
		assertEquals(100, main.myProgressBar.getProgress());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("words4_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor tables = db.rawQuery("select name from sqlite_master where type='table' and name='coupon'", null);
		assertEquals(1, tables.getCount());
		tables.close();
		db.close();
		assertEquals("9i总统英语", ((TextView) main.findViewById(R.id.notification)).getText().toString());
		ImageAdapter_GalleryFlow gallery = (ImageAdapter_GalleryFlow) main.findViewById(R.id.galleryimage);
		assertEquals(3, gallery.getAdapter().getCount());
		// each image is the 160x120 picture with half its height mirrored under a 4 pixel gap
		ImageView image = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		assertEquals(120 + 4 + 60, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void selectingAnImageShowsItsTitle() throws Exception {
		Activity_Main main = startIndex();
		TextView title = (TextView) main.findViewById(R.id.tviewtitle);
		assertEquals("总统演讲", title.getText().toString());
		((ImageAdapter_GalleryFlow) main.findViewById(R.id.galleryimage)).setSelection(2);
		// Polls rather than reading at once, since the title may change only on a later looper
		// message.
		waitFor(() -> title.getText().toString().equals("人物生活"));
	}

	@Test
	public void aboutShowsHelpAndQuitCloses() throws Exception {
		Activity_Main main = startIndex();
		// Menu item 1 opens the help dialog and item 2 closes the activity; the help's positive
		// button only dismisses it and leaves the activity running.
		shadowOf(main).clickMenuItem(1);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help instanceof HelpDialog);
		assertTrue(help.isShowing());
		((AlertDialog) help).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(help.isShowing());
		assertFalse(main.isFinishing());
		shadowOf(main).clickMenuItem(2);
		assertTrue(main.isFinishing());
	}

	@Test
	public void flagOneClosesTheActivity() {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("flag", 1);
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class, intent).create().start().get();
		// tr is cancelled so no splash tick runs after this point; the finishing comes from the
		// flag 1 extra seen at creation.
		main.tr.cancel();
		assertTrue(main.isFinishing());

		ActivityController<Activity_Main> running = Robolectric.buildActivity(Activity_Main.class).setup();
		running.get().tr.cancel();
		assertFalse(running.get().isFinishing());
		// The same extra delivered through onNewIntent to an activity already running must also
		// finish it.
		running.newIntent(intent);
		assertTrue(running.get().isFinishing());
	}

	private static AlertDialog logIn(Activity_Main main, String name) {
		// The login label opens a dialog with an etxtusername field; the helper fills in the name,
		// presses the login button and idles the looper so the click's effects are applied.
		main.findViewById(R.id.iviewlogin).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.etxtusername)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void loginWithNameHidesLabelForGood() throws Exception {
		Activity_Main main = startIndex();
		// The spaces are trimmed, so "tom" is what gets stored.
		logIn(main, " tom ");
		assertEquals(View.GONE, main.findViewById(R.id.iviewlogin).getVisibility());
		assertEquals("tom", main.getSharedPreferences("PREF_DATA", Context.MODE_PRIVATE).getString("userName", ""));
		// A new activity reads the stored name and starts with the label hidden.
		assertEquals(View.GONE, startIndex().findViewById(R.id.iviewlogin).getVisibility());
	}

	@Test
	public void loginWithEmptyNameLeavesLabel() throws Exception {
		Activity_Main main = startIndex();
		// Two spaces trim to an empty name, which changes nothing, so the label stays and a new
		// activity shows it too.
		logIn(main, "  ");
		assertEquals(View.VISIBLE, main.findViewById(R.id.iviewlogin).getVisibility());
		assertEquals(View.VISIBLE, startIndex().findViewById(R.id.iviewlogin).getVisibility());
	}
}
