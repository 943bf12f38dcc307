/*
 * Loader that fetches a list of AdDetails in the background through a HomepageTask. load returns
 * false when the base loader refuses, and otherwise returns true at once, before any data has
 * arrived.
 */
package com.peldania.android.loader;

import android.content.Context;

import com.peldania.android.model.AdDetails;
import com.peldania.android.model.AdPreferences;
import com.peldania.android.task.HomepageTask;

import java.util.List;

public class ItemLoader extends Loader {
	
	
	
	/**
	 * Stays null until the task calls setItems. The task may then store a null or empty list.
	 */
	private List<AdDetails> items = null;

	public ItemLoader(Context context){
		super(context);
	}
	
	
	public void setItems(List<AdDetails> items) {
		this.items = items;
	}


	@Override
	public boolean load(AdPreferences preferences, LoadListener listener) {
		if (!super.load(preferences, listener)) {
			return false;
		}
		
		fetchItems(preferences,listener);
		
		return true;
	}
	
	
	public List<AdDetails> getItems() {
		return items;
	}


	/**
	 * Runs asynchronously, so the items and listener callbacks arrive only after this method has
	 * returned.
	 */
	protected void fetchItems(AdPreferences preferences,LoadListener listener) {
		HomepageTask task = new HomepageTask(context, this, preferences,listener);
		task.execute(new Void[0]);
	}

}
