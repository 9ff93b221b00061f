/*
 * Loads the bundled word list into the database on a background thread while moving a
 * ProgressDialog forward. WordsHandler parses the raw XML resource into Dictionary objects. Only
 * when DbTool.exist reports the words table empty are the WL entries of those objects inserted
 * through insertWords, each row carrying its dictionary's type value and title. The dialog is
 * cancelled once the database step ends.
 */
package com.jalveNix.db;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.jalveNix.activity.R;
import com.jalveNix.bean.Dictionary;
import com.jalveNix.bean.WL;
import com.jalveNix.xml.Tool;
import com.jalveNix.xml.WordsHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class InitThread extends Thread {

	ProgressDialog dialog = null;
	Context wcontext;
	public static String url = "";
	List<Object> list;
	private DbTool db;


	public InitThread(ProgressDialog dialog, Context context) {
		this.dialog = dialog;
		this.wcontext = context;
	}

	@Override
	public void run() {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		list = new ArrayList<Object>();

		try {

			 SAXParser parser = factory.newSAXParser();
			
			 WordsHandler handler = new WordsHandler();
			
			InputStream im = wcontext.getResources().openRawResource(R.raw.words4);
		
			parser.parse(im, handler);
			im.close();

			list = handler.getMessages();
		} catch (Exception e) {

			e.printStackTrace();
			// A parse failure ends the thread here, before any database work starts.
			throw new RuntimeException(e);
		}

		db = new DbTool(wcontext);
		try {
			boolean isExist = db.exist();
			int j = 0;
			if (isExist) {
			
				
				int i = 0;

				// These calls add six points of progress before the first insert.
				dialog.incrementProgressBy(1);
				dialog.incrementProgressBy(2);
				dialog.incrementProgressBy(3);
				
				// advance the progress bar by one step every 30 processed items
				for (i = 0; i < list.size(); i++) {
					// j counts dictionaries and words alike, so a dictionary with 29 words adds 30
					// to it and moves the bar one step.
					j++;
					if (j == 30) {
						dialog.incrementProgressBy(1);
						j = 0;
					}
					


					Dictionary dic = (Dictionary) list.get(i);
				
					for (WL wl : dic.getWlList()) {
					
						db.insertWords(Tool.cut(dic.getTypeValue()),
								Tool.cut(dic.getTitle()),
								Tool.cut(wl.getQu()),
								Tool.cut(wl.getCa()), Tool.cut(wl.getCb()),
								Tool.cut(wl.getCc()), Tool.cut(wl.getCd()),
								Tool.cut(wl.getQa()));
						j++;
						if (j == 30) {
							dialog.incrementProgressBy(1);
							j = 0;
						}

					}

				}

				// Fills the bar in steps of 5 every 100 ms; starting from 40, this takes 12 steps.
				while (dialog.getProgress() < 100) {
					try {
						dialog.incrementProgressBy(5);
						Thread.sleep(100);
					} catch (Exception e) {
						Log.e("ERROR", "Thread Interrupted");
						dialog.cancel();
					}

				}
			}

		} catch (Exception e) {
			db.close();
			e.printStackTrace();
			Log.e("InitThread xmlParse Error!", e.getMessage(), e);
		}
		// This is also reached when the table already had rows or when an insert failed.
		dialog.cancel();

	}
}
