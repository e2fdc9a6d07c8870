/*
 * Runs an API request off the main thread and hands the string result to an OnTaskCompleted
 * listener on the UI thread. Before the request, it checks that the device has an active network
 * and that the shop's request endpoint answers 200 within a 3-second connect timeout. The listener
 * receives the response body, "1" for a non-OK endpoint or failed request, or "2" when there is no
 * network or the probe throws.
 */
package com.application.pid483.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyAsyncTask extends AsyncTask<String, String, String> {

    private static String baseUrl;
    private OnTaskCompleted listener;
    private Context context;

    public MyAsyncTask(OnTaskCompleted listener, Context cont){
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
            /*
            * 1   error in receiving response
            * 2	No connection to the server
            * */
            String baseUrl = "http://shop.example/mobile/m_requests.php";

            try {
                // checking if a connection can be made to base URL within 3 sec, otherwise return 2
                URL url = new URL(baseUrl);
                // The probe connection is separate from the real request and is disconnected
                // before it, so the server is contacted twice per call.
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setConnectTimeout(3000);
                urlConn.connect();
                int responseCode = urlConn.getResponseCode();
                urlConn.disconnect();
                // params[0] must be the full request URL. HttpManager.getData can itself return
                // "1" if that request fails.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    return HttpManager.getData(params[0]);	// sending actual parm to API
                } else {
                    return "1";
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                return "2";
            } catch (IOException e) {
                e.printStackTrace();
                return "2";
            }
        } else {
            return "2";
        }
    }
    @Override
    protected void onPostExecute(String result) {
        // This runs on the UI thread, so the listener may update views directly.
        listener.onTaskCompleted(result);
    }
}
