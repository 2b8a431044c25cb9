/*
 * Opens whatever activity the manifest marks as the launcher, with the same intent the package
 * manager would hand the home screen, then prints its class name and every text it shows. The
 * printing walks the decor view depth first.
 */
package com.mc.door;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: opens the manifest's launcher activity, as the host would, and prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Class.forName resolves the launcher by name, and asSubclass throws if that class is not
		// an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		System.out.println("Started " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons and check boxes are TextViews too, so their labels print. A TextView's children
		// are not walked.
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			// Children print in the order their group holds them.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
