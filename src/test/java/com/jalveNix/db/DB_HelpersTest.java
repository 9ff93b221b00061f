/*
 * Exercises the db helpers and the SOAP caller under Robolectric, one behaviour per test. Image
 * and index fixtures are written into a folder of the emulated external storage before the helper
 * that reads them is built. Categories are inserted and filtered by path, and login fields are
 * saved from a real layout and read back. A loopback HTTP server stands in for the SOAP endpoint,
 * so the test can check both the envelope that is posted and how the reply or a failure status is
 * handled.
 */
package com.jalveNix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.EditText;

import com.jalveNix.activity.R;
import com.jalveNix.adapter.Http_Caller;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DB_HelpersTest {

	/**
	 * Returns a folder under the emulated external storage. mkdirs creates the whole chain, so a
	 * later file write or copy into it does not fail on a missing parent.
	 */
	private static File storage(String folder) {
		File dir = new File(Environment.getExternalStorageDirectory(), "order dishes/" + folder);
		dir.mkdirs();
		return dir;
	}

	@Test
	public void categoriesFromStorageAndDatabase() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Built before any image exists, so the helper is expected to report zero images and null
		// for index 0.
		DB_CategoriesHelper none = new DB_CategoriesHelper(activity);
		assertEquals(0, none.getImageCount());
		assertNull(none.getImageByid(0));
		InputStream image = activity.getResources().openRawResource(R.raw.p1);
		// The copy must come before the next helper is built, since the test expects only that
		// later helper to see the file.
		Files.copy(image, new File(storage("categories"), "1220.jpg").toPath());
		DB_CategoriesHelper helper = new DB_CategoriesHelper(activity);
		assertEquals(1, helper.getImageCount());
		assertNotNull(helper.getImageByid(0));
		// With one image, index 0 is filled and index 1 is already out of range, so it gives null.
		assertNull(helper.getImageByid(1));

		for (int id = 1; id <= 3; id++) {
			DB_CategoriesEntity category = new DB_CategoriesEntity();
			category.setId(id);
			category.setName("name" + id);
			// Ids 1 and 3 get path "/a" and id 2 gets "/b", so filtering on "/a" should give
			// exactly ids 1 and 3.
			category.setPath(id == 2 ? "/b" : "/a");
			helper.Categories_insert(category);
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (DB_CategoriesEntity category : helper.getCategories("/a")) {
			ids.add(category.getId());
		}
		// Sorting first makes the check independent of the order the helper returns rows in.
		Collections.sort(ids);
		assertEquals(List.of(1, 3), ids);
		// A null path is expected to match nothing and give an empty list.
		assertEquals(0, helper.getCategories(null).size());
	}

	@Test
	public void shopTotals() {
		DB_ShopHelper shop = new DB_ShopHelper();
		assertEquals(4, shop.getShops("", "").size());
		assertEquals(5.0f, shop.getTotalCount, 0.001f);
		// the second dish is ordered twice
		assertEquals(106.5f, shop.getTotalPrice, 0.001f);
		assertEquals(213.0f, shop.getTotalIntegral, 0.001f);
	}

	@Test
	public void indexTopicsFromStorage() throws Exception {
		// Two topic elements are written, so the second parsed entity should carry type 2 and
		// image "b.png".
		Files.write(new File(storage("index"), "index.xml").toPath(),
				"<index><topic type=\"1\" image=\"a.png\"/><topic type=\"2\" image=\"b.png\"/></index>".getBytes(StandardCharsets.UTF_8));
		List<DB_IndexEntity> topics = new DB_IndexHelper().getIndexs("index.xml");
		assertEquals(2, topics.size());
		assertEquals(2, topics.get(1).getType());
		assertEquals("b.png", topics.get(1).getImage());
		// A file that does not exist should give an empty list rather than throw.
		assertEquals(0, new DB_IndexHelper().getIndexs("missing.xml").size());
	}

	@Test
	public void userInfoSavedAndReadBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DB_UsersHelper users = new DB_UsersHelper();
		// Nothing has been saved yet, so reading back is expected to give null.
		assertNull(users.readUserInfo(activity));
		// The login layout must be set first, so that saveUserInfo can find the username and
		// password fields on the activity.
		activity.setContentView(R.layout.dialog_login);
		((EditText) activity.findViewById(R.id.etxtusername)).setText(" tom ");
		((EditText) activity.findViewById(R.id.etxtpassword)).setText("secret");
		users.saveUserInfo(activity);
		DB_UsersEntity user = users.readUserInfo(activity);
		// The username was entered as " tom ", so the saved name is expected to be trimmed.
		assertEquals("tom", user.getName());
		assertEquals(false, user.getRemember());
	}

	@Test
	public void soapCallPostsEnvelopeAndGivesResponse() throws Exception {
		// Port 0 lets the system choose a free port, and binding to loopback keeps the server
		// local.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		StringBuilder received = new StringBuilder();
		server.createContext("/ws", exchange -> {
			// Records the SOAPAction header and the request body joined by '|', so both can be
			// checked with one string.
			received.append(exchange.getRequestHeaders().getFirst("SOAPAction")).append('|')
					.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = "<ok>成功</ok>".getBytes(StandardCharsets.UTF_8);
			// Replies 200 when the URL has no query string and 500 when it has one, so the
			// "?fault" URL tests the error path.
			exchange.sendResponseHeaders(exchange.getRequestURI().getQuery() == null ? 200 : 500, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws";
		try {
			String response = Http_Caller.doCallWebService("urn:getUser", "getUser", "urn:users", url,
					Collections.singletonMap("name", "a&b"));
			// The body holds non-ASCII text, so the check also shows that the response was read
			// back as UTF-8 without damage.
			assertEquals("<ok>成功</ok>", response);
			assertTrue(received.toString(), received.toString().startsWith("urn:getUser|<?xml"));
			// The "&" in "a&b" must appear as "&amp;" inside the body element, or the posted XML
			// would be malformed.
			assertTrue(received.toString().contains("<soap:Body><getUser xmlns=\"urn:users\"><name>a&amp;b</name></getUser></soap:Body>"));
			assertNull(Http_Caller.doCallWebService("urn:getUser", "getUser", "urn:users", url + "?fault", Collections.singletonMap("name", "x")));
		} finally {
			// Stopping the server in finally frees the port even when an assertion fails.
			server.stop(0);
		}
		assertNull(new DB_UsersHelper().getResult());
	}
}
