/*
 * Checks in the background whether the shop's request endpoint can be reached, then shows a toast
 * with the result. The device must first report a connected active network. A probe connection
 * with a 3-second connect timeout must then return status 200. Any other status, a missing network
 * or an I/O error counts as unreachable.
 */
package com.application.pid483.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Background Async Task that checks whether the server can be reached
 */
public class NetCheck extends AsyncTask<String, String, Boolean> {
    private ProgressDialog nDialog;
    private Context context;

    public NetCheck (Context cont){
        context = cont;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... args) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, and the null check turns
        // that into false.
        boolean isConnected = activeNetwork != null &&  activeNetwork.isConnected();

        if (isConnected) {
            String baseUrl = "http://shop.example/mobile/m_requests.php";
            try {

                URL url = new URL(baseUrl);
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                urlConn.setConnectTimeout(3000);
                urlConn.connect();
                int responseCode = urlConn.getResponseCode();
                // Only the status code is needed, so the connection is closed before the result is
                // decided.
                urlConn.disconnect();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    return true;
                } else {
                    return false;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This is reached when there is no network or an exception was caught, so both cases count
        // as unreachable.
        return false;
    }

    /**
     * After completing background task
     * show the connection state
     * **/
    @Override
    protected void onPostExecute(Boolean result) {
        // Toasts must be shown on the UI thread, where this runs. The context must still be usable
        // when the check finishes.
        if(result)
        {
            Toast.makeText(context,"اتصال اینترنت برقرار است", Toast.LENGTH_SHORT).show();
            Log.d("aaaaaaaaa","اتصال اینترنت برقرار است");
        }
        else
        {
            Toast.makeText(context,"اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
            Log.d("aaaaaaaaa","اتصال اینترنت برقرار نیست");
        }
    }
}
