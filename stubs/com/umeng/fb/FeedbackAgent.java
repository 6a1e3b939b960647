/*
 * Stand-in for the Umeng feedback SDK, which no registry serves: feedback is kept in the local store
 * "umeng_feedback" (SharedPreferences, a JSON array under "messages"), which stands for the
 * feedback server.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/**
	 * Opens the screen to write and send feedback.
	 */
	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}

	/**
	 * Nothing to fetch: the store is local, and the feedback screen reads it when it opens.
	 */
	public void sync() {
	}

	static List<String> load(Context context) {
		List<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(store(context).getString("messages", "[]"));
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	static void send(Context context, String message) {
		JSONArray array = new JSONArray(load(context));
		array.put(message);
		store(context).edit().putString("messages", array.toString()).commit();
	}

	private static SharedPreferences store(Context context) {
		return context.getApplicationContext().getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
	}
}
