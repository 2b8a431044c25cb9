// Stand-in for an ad SDK: it loads and shows nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void init(Activity activity, String developerId, String appId) {
	}

	public static void showSlider(Activity activity) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
