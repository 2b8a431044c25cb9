/*
 * Updates a battery display from battery-changed broadcasts, using the TextView, layout and
 * charging icon passed to the constructor. Each broadcast writes the level as a percentage. If
 * PowerUtil.isConnected reports a charger, it shows the charging icon and runs a frame animation,
 * or a static full image at 100%. Otherwise it hides the icon and shows one of ten level images.
 */
package com.mc.door;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PowerChangeReceiver extends BroadcastReceiver{
	
    /**
     * Holds ten images, one per tenth of charge. The index p computed in onReceive stays in 0..9
     * for levels 0 to 109.
     */
    private int[] imageArray = {
    		R.drawable.bet_1,R.drawable.bet_2,R.drawable.bet_3,R.drawable.bet_4,R.drawable.bet_5,
    		R.drawable.bet_6,R.drawable.bet_7,R.drawable.bet_8,R.drawable.bet_9,R.drawable.bet_10,};
	CountDownTimer countDownTimer;
	private ImageView chargingView;

	Context context;

	private TextView  tvPower;
	private RelativeLayout batteryView;


	public PowerChangeReceiver(TextView  tvPower, RelativeLayout batteryView , ImageView chargingView) {
		this.tvPower = tvPower;
		this.batteryView = batteryView;
		this.chargingView = chargingView;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		
		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			// A missing level defaults to 0, which shows "0%" and bet_1.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			tvPower.setText(level + "%");
			// Maps level to an imageArray index. For example, 45% gives 45/10-1 = 3 (bet_4), 100%
			// gives 9 (bet_10), and levels below 10 give 0 (bet_1).
			int p = level / 10;
			if (level >= 10) {
				p = (level / 10) - 1;
			}
			if (PowerUtil.isConnected(context)) {
				chargingView.setVisibility(View.VISIBLE);
				// At full charge a static image replaces the charging animation.
				if (level == 100) {
					batteryView.setBackgroundResource(R.drawable.bet_10);
				} else {

					animationFunction();
				}

			} else {
				chargingView.setVisibility(View.GONE);
				batteryView.setBackgroundResource(imageArray[p]);
			}
		}

	}
	void animationFunction(){
		// The background must come from an animation-list resource so that getBackground returns
		// an AnimationDrawable. The cast depends on that, and start must come after the set.
		batteryView.setBackgroundResource(R.anim.movie);
		AnimationDrawable anim =(AnimationDrawable) batteryView.getBackground();
		anim.start();
	}
}
