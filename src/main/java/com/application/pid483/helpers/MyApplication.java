/*
 * Application subclass that creates a Functions instance with the application context when the
 * process starts and exposes the saved statistics string.
 */
package com.application.pid483.helpers;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MyApplication extends Application {

    Context context;

    @Override
    public void onCreate() {
        Log.i("ss :","onCreate - MyApplication");
        super.onCreate();
        context=this;
        // The instance is not kept, so only the constructor's effects remain. The application
        // context outlives any single activity.
        new Functions(getApplicationContext());
    }

    public String getStatistics(){
        Log.i("ss :","getStatistics - MyApplication");
        SharedPreferences sp = context.getSharedPreferences("ShopSettings", MODE_PRIVATE);
        // Returns "" when no statistics value has been stored in ShopSettings.
        return sp.getString("statistics","");
    }


}
