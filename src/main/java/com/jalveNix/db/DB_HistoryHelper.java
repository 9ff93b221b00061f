/*
 * Returns three fixed order-history records built from parallel arrays; the loop runs to
 * Shopid.length, so Shoptime and Shopprice must be at least that long.
 */
package com.jalveNix.db;

import java.util.ArrayList;

public class DB_HistoryHelper {
	DB_HistoryEntity history;
	
	String [] Shopid={"201910223","201910226","201910227"};
	String [] Shoptime={"2011-04-26 10:27","2011-04-26 10:34","2011-04-26 10:40"};
	String [] Shopprice={"210","201","120"};
	
	public ArrayList<DB_HistoryEntity> getObjects() {
		ArrayList<DB_HistoryEntity> list=new ArrayList<DB_HistoryEntity>();
		for(int i=0;i<Shopid.length;i++){
			history=new DB_HistoryEntity();
			history.setShopid(Shopid[i]);
			history.setShopprice(Shopprice[i]);
			history.setShoptime(Shoptime[i]);
			list.add(history);
		}
		return list;
	}

}
