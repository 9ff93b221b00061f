/*
 * Robolectric tests for the coupon list and detail screens, each run against its own HttpServer
 * from FeedHost. A test reaches the list in one of two ways. It can tap a gallery image on the
 * index and open the started intent. Or it can write rows through DbTool and open the list with a
 * built Intent. Stopping the server early makes the feed unreachable.
 */
package com.jalveNix.activity;

import static com.jalveNix.activity.Activity_MainTest.startIndex;
import static com.jalveNix.activity.Activity_MainTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalveNix.adapter.ImageAdapter_GalleryFlow;
import com.jalveNix.db.DbTool;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import feedhost.FeedHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

	private HttpServer feed;

	@Before
	public void startFeed() throws Exception {
		feed = FeedHost.start();
	}

	@After
	public void stopFeed() {
		feed.stop(0);
	}

	/** Opens the list the way the index does, and waits for it to be filled. */
	private static ListView open(Intent intent) throws InterruptedException {
		// Coupon here is the activity class of this package, not the bean.
		Coupon coupon = Robolectric.buildActivity(Coupon.class, intent).setup().get();
		ListView list = (ListView) coupon.findViewById(R.id.ListView01);
		waitFor(() -> list.getAdapter() != null);
		// A progress dialog still showing after the adapter is set would mean loading never
		// dismissed it.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
		return list;
	}

	private static ListView tapImage(int position) throws InterruptedException {
		Activity_Main main = startIndex();
		((ImageAdapter_GalleryFlow) main.findViewById(R.id.galleryimage)).performItemClick(null, position, position);
		return open(shadowOf(main).getNextStartedActivity());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void imageTwoListsItsCategoryFromTheFeedOnce() throws Exception {
		ListView list = tapImage(1);
		ListAdapter adapter = list.getAdapter();
		// Image 1 gives two feed rows, both with ItemTel "2". Their order is not fixed, so the
		// trade row is found by its title.
		assertEquals(2, adapter.getCount());
		for (int i = 0; i < 2; i++) {
			assertEquals("2", ((Map<?, ?>) adapter.getItem(i)).get("ItemTel"));
		}
		int trade = text(adapter.getView(0, null, list), R.id.ItemTitle).endsWith("Trade and Tariffs") ? 0 : 1;
		View row = adapter.getView(trade, null, list);
		// The title is a bracketed two digits, dash, two digits prefix followed by the item's
		// title.
		assertTrue(text(row, R.id.ItemTitle).matches("\\[\\d\\d-\\d\\d\\]Trade and Tariffs"));
		// The row shows the start of the detail followed by " ...", while the full text goes to
		// the detail screen.
		assertEquals("<p>Markets moved as new tariffs ...", text(row, R.id.ItemAddress));
		waitFor(() -> ((ImageView) row.findViewById(R.id.ItemImage)).getDrawable() != null);
		// The row's image has been kept on external storage as a2.png.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "a2.png").exists());

		// the same day, the rows come from the database without the feed
		feed.stop(0);
		assertEquals(2, open(new Intent().putExtra("peid", 1)).getAdapter().getCount());
	}

	@Test
	public void rowOpensDetailWithItsLink() throws Exception {
		ListView list = tapImage(1);
		int row = 0;
		// Rows whose url is empty are skipped, so the click reaches a row that has a link.
		while (((Map<?, ?>) list.getAdapter().getItem(row)).get("url").equals("")) {
			row++;
		}
		list.performItemClick(null, row, row);
		Intent intent = shadowOf((Coupon) list.getContext()).getNextStartedActivity();
		CouponDetail detail = Robolectric.buildActivity(CouponDetail.class, intent).setup().get();
		assertTrue(text(detail.getWindow().getDecorView(), R.id.ItemTitle).endsWith("Trade and Tariffs"));
		assertEquals("2", text(detail.getWindow().getDecorView(), R.id.ItemTel));
		assertEquals("New York", text(detail.getWindow().getDecorView(), R.id.ItemAddress));
		// The web view gets the detail text with a centred "Read more" link to the item's url
		// appended.
		assertEquals("<p>Markets moved as new tariffs on steel were announced.</p>"
				+ "<p align=\"center\"><a href=\"http://www.coupon-host.example/download/trade.html\">Read more</a></p>",
				shadowOf((WebView) detail.findViewById(R.id.couponDetail)).getLastLoadDataWithBaseURL().data);
		waitFor(() -> ((ImageView) detail.findViewById(R.id.ItemImage)).getDrawable() != null);

		// Menu.FIRST + 1 returns to the index with CLEAR_TOP and SINGLE_TOP without finishing the
		// detail; Menu.FIRST finishes it.
		shadowOf(detail).clickMenuItem(Menu.FIRST + 1);
		Intent index = shadowOf(detail).getNextStartedActivity();
		assertEquals(Activity_Main.class.getName(), index.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, index.getFlags());
		assertFalse(detail.isFinishing());
		shadowOf(detail).clickMenuItem(Menu.FIRST);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void malformedImageAddressShowsAlert() throws Exception {
		Activity_Main main = startIndex();
		// A photo value that is not a URL makes getView show the urlError alert instead of loading
		// an image.
		new DbTool(main).insertCoupon("no address", "title", "", "1", "detail", "", "", "");
		ListView list = open(new Intent());
		list.getAdapter().getView(0, null, list);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(main.getString(R.string.urlError), shadowOf(alert).getMessage().toString());
	}

	@Test
	public void rowWithoutDetailIsListed() throws Exception {
		// A null detail still lists the row, with an empty ItemAddress.
		new DbTool(startIndex()).insertCoupon("", "title", "", "1", null, "", "", "");
		ListView list = open(new Intent());
		assertEquals("", text(list.getAdapter().getView(0, null, list), R.id.ItemAddress));
	}

	@Test
	public void slowImageHoldsNeitherScreen() throws Exception {
		// a host that takes the connection and never answers, until it is closed
		ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		// The backlog lets the system accept connections that the test never reads from, so a
		// download there waits. The timer closes the socket after 20 seconds so a stuck test
		// cannot hang the run.
		new Timer(true).schedule(new TimerTask() {
			public void run() {
				close(slow);
			}
		}, 20000);
		String image = "http://127.0.0.1:" + slow.getLocalPort() + "/slow.png";
		new DbTool(startIndex()).insertCoupon(image, "title", "", "1", "detail", "", "", "");
		ListView list = open(new Intent());
		View row = list.getAdapter().getView(0, null, list);
		Bundle extras = new Bundle();
		extras.putString("image", image);
		extras.putString("detail", "detail");
		Robolectric.buildActivity(CouponDetail.class, new Intent().putExtras(extras)).setup();
		// Both screens came up while the download was still pending and the socket is still open,
		// so neither waited for the image.
		assertFalse(slow.isClosed());
		close(slow);
		// Once the socket closes, the row still gets a drawable.
		waitFor(() -> ((ImageView) row.findViewById(R.id.ItemImage)).getDrawable() != null);
	}

	private static void close(ServerSocket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void unreachableFeedLeavesEmptyList() throws Exception {
		feed.stop(0);
		// With the feed stopped, image 2 lists no rows, and open has already checked that no
		// progress dialog remains.
		assertEquals(0, tapImage(2).getAdapter().getCount());
	}
}
