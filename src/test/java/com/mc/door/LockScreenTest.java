/*
 * Checks the lock screen and its helpers under Robolectric. It covers LockScreenService
 * registering ScreenStateReceiver, screen-off and boot broadcasts opening StartActivity, and the
 * door opening only at the stored code. It also checks the click sound following the sound setting
 * and the battery indicator following ACTION_BATTERY_CHANGED. Broadcasts queue on the main looper,
 * so each check first idles it before reading started activities or views.
 */
package com.mc.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The lock screen, its battery indicator, the lock service and the receivers that open it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	Application app;

	@Before
	public void setUp() {
		// Same 50 ms media info as CodeScreenTest, needed by the lock screen's MediaPlayer.create.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
		app = RuntimeEnvironment.getApplication();
	}

	private String nextStartedActivity() {
		// Delivers queued broadcasts first, so a receiver's startActivity has happened before the
		// check.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	private boolean screenReceiverRegistered() {
		// A match needs a ScreenStateReceiver whose filter holds both screen actions.
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof ScreenStateReceiver
					&& wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)
					&& wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)) {
				return true;
			}
		}
		return false;
	}

	private void battery(int level, int plugged) {
		// The sticky broadcast lets a receiver registered later still get this state at once, and
		// idling the looper delivers it to receivers already registered.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void serviceKeepsScreenReceiverWhileRunning() {
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		assertTrue(screenReceiverRegistered());
		service.destroy();
		assertFalse(screenReceiverRegistered());
	}

	@Test
	public void screenOffOpensLockScreen() {
		Robolectric.buildService(LockScreenService.class).create();
		// Screen on starts nothing; only screen off brings up StartActivity.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertNull(nextStartedActivity());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertEquals(StartActivity.class.getName(), nextStartedActivity());
	}

	@Test
	public void bootOpensLockScreenOnlyWhileLockIsOn() {
		SharedPreferences settings = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		// Boot starts StartActivity only while checkboxPref is true.
		settings.edit().putBoolean("checkboxPref", false).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(nextStartedActivity());
		settings.edit().putBoolean("checkboxPref", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(StartActivity.class.getName(), nextStartedActivity());
	}

	@Test
	public void doorOpensOnlyAtStoredCode() {
		app.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).edit()
				.putInt("firstSeekBar", 1).putInt("secondSeekBar", 2).putInt("thirldSeekBar", 3).putInt("fourSeekBar", 4).commit();
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// 1,2,3,5 matches no prefix of the stored 1,2,3,4 once the fourth bar moves, and back is
		// ignored. Setting the fourth bar to 4 then makes onProgressChanged find all four equal,
		// so the screen finishes.
		CodeScreenTest.setBars(activity, 1, 2, 3, 5);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.fourSeekBar.setProgress(4);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clickPlaysOnlyWhileSoundIsOn() {
		SharedPreferences settings = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		settings.edit().putBoolean("sound", false).commit();
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		activity.firstSeekBar.setProgress(5);
		assertFalse(activity.mediaPlayer.isPlaying());
		// The sound flag is read on every bar change, so changing it after creation takes effect
		// on the next move.
		settings.edit().putBoolean("sound", true).commit();
		activity.firstSeekBar.setProgress(6);
		assertTrue(activity.mediaPlayer.isPlaying());
	}

	@Test
	public void batteryIndicatorFollowsBatteryBroadcast() {
		// The battery state is sent before the lock screen exists, so only the sticky copy can
		// reach its receiver.
		battery(45, 0);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		View level = activity.findViewById(R.id.battery);
		View charging = activity.findViewById(R.id.charging);
		assertEquals("45%", ((TextView) activity.findViewById(R.id.tvPower)).getText().toString());
		// The expected images are 45% to bet_4, 5% to bet_1 and 100% on AC to bet_10. While
		// charging at 60% the charging view shows and the level background is a running animation.
		assertEquals(R.drawable.bet_4, shadowOf(level.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, charging.getVisibility());
		battery(5, 0);
		assertEquals(R.drawable.bet_1, shadowOf(level.getBackground()).getCreatedFromResId());
		battery(60, BatteryManager.BATTERY_PLUGGED_USB);
		assertEquals(View.VISIBLE, charging.getVisibility());
		assertTrue(((AnimationDrawable) level.getBackground()).isRunning());
		battery(100, BatteryManager.BATTERY_PLUGGED_AC);
		assertEquals(R.drawable.bet_10, shadowOf(level.getBackground()).getCreatedFromResId());
	}
}
