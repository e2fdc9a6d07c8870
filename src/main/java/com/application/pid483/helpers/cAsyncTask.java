/*
 * Follows the same request flow as MyAsyncTask but without the endpoint probe. With an active
 * network it fetches params[0] through HttpManager.getData and passes the body or "1" to the
 * listener. With no network it passes "2".
 */
package com.application.pid483.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

public class cAsyncTask extends AsyncTask<String, String, String> {

	private static String baseUrl;
	private OnTaskCompleted listener;
	private Context context;


	public cAsyncTask(OnTaskCompleted listener, Context cont){
		this.listener=listener;
		context = cont;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... params) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null &&  activeNetwork.isConnected();
		if (isConnected) {
			// No reachability check is made, so a server that is down shows up as "1" from
			// HttpManager, not "2".
			return HttpManager.getData(params[0]);
		} else {
			return "2";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onTaskCompleted(result);

	}

}
