package com.mc.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	SharedPreferences    prefs = context.getSharedPreferences("AUTHENTICATION_FILE_NAME",Context.MODE_PRIVATE);
    	
       		// Reads checkboxPref from AUTHENTICATION_FILE_NAME. A missing key counts as enabled,
       		// so the start still happens on boot.
       		if(prefs.getBoolean("checkboxPref",true)){
       			Intent i = new Intent(context, StartActivity.class);
       			context.startService(i);
       		}
    }

}
