package com.mc.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	SharedPreferences    prefs = context.getSharedPreferences("SettingPreference",Context.MODE_PRIVATE);
    	
       		// Reads checkboxPref from SettingPreference, where SettingActivity writes it. A missing
       		// key counts as enabled, so the start still happens on boot.
       		if(prefs.getBoolean("checkboxPref",true)){
       			Intent i = new Intent(context, StartActivity.class);
       			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       			context.startActivity(i);
       		}
    }

}
