/*
 * Drives the settings, code and theme screens under Robolectric and checks what they leave behind:
 * the SettingPreference flags, the four-bar code in AUTHENTICATION_FILE_NAME, started or stopped
 * services and activities, toasts and the drawables shown. Each code test enters a code with
 * setBars and presses the confirm control with press. The expected flows are that a new code must
 * be entered twice alike, and that a change first needs the old code. The shared preference files
 * are opened once in setUp and read straight from the tests.
 */
package com.mc.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Settings, code set and change, and theme screens. */
@RunWith(RobolectricTestRunner.class)
public class CodeScreenTest {

	Application app;
	SharedPreferences settings, code;

	@Before
	public void setUp() {
		// Gives every data source a 50 ms media info with no preparation delay, so the screens'
		// MediaPlayer.create calls can prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
		app = RuntimeEnvironment.getApplication();
		settings = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		code = app.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
	}

	/** Sets the four bars of a code or lock screen. */
	static void setBars(Activity activity, int... positions) {
		// positions needs at least four values; extra ones are ignored and fewer throw. The bars
		// are set in order, first to fourth, and a listening screen sees each change separately.
		int[] ids = {R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar};
		for (int i = 0; i < 4; i++) {
			((SeekBar) activity.findViewById(ids[i])).setProgress(positions[i]);
		}
	}

	/**
	 * Sets all four bars before clicking imageView1, the control the code screen acts on.
	 */
	private void press(Activity activity, int... positions) {
		setBars(activity, positions);
		activity.findViewById(R.id.imageView1).performClick();
	}

	/**
	 * which is the whichactivity extra: "1st" sets a new code and "2nd" changes a stored one.
	 */
	private MainActivity codeScreen(String which) {
		return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
				.putExtra("whichactivity", which)).setup().get();
	}

	/**
	 * Compares images by the resource id the shadow recorded when the drawable was inflated.
	 */
	private int createdFrom(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	/**
	 * Uses -1 as the default so that a missing key stays distinct from a stored 0.
	 */
	private int[] storedCode() {
		return new int[] {code.getInt("firstSeekBar", -1), code.getInt("secondSeekBar", -1),
				code.getInt("thirldSeekBar", -1), code.getInt("fourSeekBar", -1)};
	}

	@Test
	public void launcherShowsStoredSettings() {
		// With sound stored as false, the sound control is expected to show the on drawable, the
		// reverse of the stored flag.
		settings.edit().putBoolean("checkboxPref", true).putBoolean("sound", false).commit();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBox1)).isChecked());
		assertEquals(R.drawable.on, createdFrom(activity.findViewById(R.id.sound).getBackground()));
	}

	@Test
	public void firstTickOpensCodeSetup() {
		// No firstvalue is stored, so this tick counts as the first one.
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.checkBox1).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1st", started.getStringExtra("whichactivity"));
		assertTrue(settings.getBoolean("checkboxPref", false));
		assertTrue(settings.getBoolean("firstvalue", false));
	}

	@Test
	public void laterTickStartsAndStopsLockService() {
		// With firstvalue set, ticking only toggles the lock and the service and opens no code
		// screen.
		settings.edit().putBoolean("firstvalue", true).putBoolean("checkboxPref", true).commit();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.checkBox1).performClick();
		assertFalse(settings.getBoolean("checkboxPref", true));
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		activity.findViewById(R.id.checkBox1).performClick();
		assertTrue(settings.getBoolean("checkboxPref", false));
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void soundTapFlipsSoundAndImage() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ImageView sound = activity.findViewById(R.id.sound);
		assertEquals(R.drawable.off, createdFrom(sound.getBackground()));
		sound.performClick();
		assertFalse(settings.getBoolean("sound", true));
		assertEquals(R.drawable.on, createdFrom(sound.getBackground()));
		sound.performClick();
		assertTrue(settings.getBoolean("sound", false));
		assertEquals(R.drawable.off, createdFrom(sound.getBackground()));
	}

	@Test
	public void setCodeStoresOnlyAMatchingSecondEntry() {
		// The lock is on, so the code screen is expected to start LockScreenService as soon as it
		// is created.
		settings.edit().putBoolean("checkboxPref", true).commit();
		MainActivity activity = codeScreen("1st");
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// A first entry of 1,2,3,4 resets the bars to 0 and waits for the repeat; the repeat
		// 1,2,3,5 differs, so nothing is stored, the bars reset again and the screen stays open.
		press(activity, 1, 2, 3, 4);
		assertEquals(0, activity.firstSeekBar.getProgress());
		press(activity, 1, 2, 3, 5);
		assertFalse(activity.isFinishing());
		assertEquals(0, activity.fourSeekBar.getProgress());
		assertFalse(code.contains("firstSeekBar"));
		// Two equal entries store 6,7,8,9 and close the screen.
		press(activity, 6, 7, 8, 9);
		press(activity, 6, 7, 8, 9);
		assertTrue(activity.isFinishing());
		assertEquals("[6, 7, 8, 9]", Arrays.toString(storedCode()));
	}

	@Test
	public void codeScreenLeavesServiceAloneWhileLockIsOff() {
		settings.edit().putBoolean("checkboxPref", false).commit();
		codeScreen("1st");
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void changeCodeNeedsOldCodeThenTwoMatchingEntries() {
		// The old code is 1,2,3,4. Entering 4,3,2,1 gives the wrong-code toast, 1,2,3,4 passes,
		// and the unequal pair 5,6,7,8 and 5,6,7,9 stores nothing. The equal pair 9,8,7,6 then
		// stores the new code and shows the success toast.
		code.edit().putInt("firstSeekBar", 1).putInt("secondSeekBar", 2).putInt("thirldSeekBar", 3).putInt("fourSeekBar", 4).commit();
		MainActivity activity = codeScreen("2nd");
		press(activity, 4, 3, 2, 1);
		assertEquals("الكود غير صحيح", ShadowToast.getTextOfLatestToast());
		press(activity, 1, 2, 3, 4);
		press(activity, 5, 6, 7, 8);
		press(activity, 5, 6, 7, 9);
		assertFalse(activity.isFinishing());
		press(activity, 9, 8, 7, 6);
		press(activity, 9, 8, 7, 6);
		assertEquals("تم تغيير الكود بنجاح", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertEquals("[9, 8, 7, 6]", Arrays.toString(storedCode()));
	}

	@Test
	public void answeredCallClosesCodeScreen() {
		MainActivity activity = codeScreen("1st");
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow telephony manager reports each setCallState to the registered listeners;
		// ringing keeps the screen open and off-hook closes it.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(activity.isFinishing());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void killExtraOfZeroClosesCodeScreen() {
		Intent intent = new Intent(app, MainActivity.class).putExtra("whichactivity", "1st");
		// The copy keeps kill=0 out of the second launch. kill 0 closes the screen during setup,
		// while kill 1 leaves it open.
		assertTrue(Robolectric.buildActivity(MainActivity.class, new Intent(intent).putExtra("kill", 0)).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(MainActivity.class, intent.putExtra("kill", 1)).setup().get().isFinishing());
	}

	@Test
	public void chosenDoorShowsOnCodeAndLockScreens() {
		ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		// Door 3 stores 3, which indexes doorArray[2], door_innerpart2, on both the code screen
		// and the lock screen.
		theme.findViewById(R.id.door3).performClick();
		assertEquals(3, settings.getInt("selecttheme", 0));
		assertTrue(theme.isFinishing());
		assertEquals(R.drawable.door_innerpart2, createdFrom(codeScreen("1st").newdoor.getDrawable()));
		StartActivity lock = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(R.drawable.door_innerpart2, createdFrom(lock.newdoor.getDrawable()));
	}
}
