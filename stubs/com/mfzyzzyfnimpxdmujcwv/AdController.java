// Stand-in for an ad SDK: it loads and shows nothing.
package com.mfzyzzyfnimpxdmujcwv;

import android.app.Activity;

public class AdController {
	public AdController(Activity activity, String appId) {
	}

	public void loadAd() {
	}
}
