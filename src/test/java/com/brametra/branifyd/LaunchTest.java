/*
 * Resolves the launcher entry from the manifest through the package manager, starts that activity
 * by reflection, and checks that it is the home screen with zeroed totals, a running arrow
 * animation and a chart view in place.
 */
package com.brametra.branifyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher does: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensHomeScreen() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
		// get(0) throws, and so fails the test, if no activity declares both MAIN and LAUNCHER.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		launch.setClassName(pkg, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends android.app.Activity> type =
				(Class<? extends android.app.Activity>) Class.forName(info.activityInfo.name);
		android.app.Activity home = Robolectric.buildActivity(type, launch).setup().get();

		assertEquals(HomeActivity.class, home.getClass());
		// With no saved games, the totals read 00 and 00:00.
		assertEquals("00", ((TextView) home.findViewById(R.id.txtTScore)).getText().toString());
		assertEquals("00:00", ((TextView) home.findViewById(R.id.txtTTime)).getText().toString());
		ImageView arrow = (ImageView) home.findViewById(R.id.imgArrow_1);
		// isRunning shows that the arrow's frame animation was started during setup.
		assertTrue(((AnimationDrawable) arrow.getDrawable()).isRunning());
		LinearLayout chart = (LinearLayout) home.findViewById(R.id.linearLayout2);
		assertTrue(chart.getChildAt(0) instanceof GraphicalView);
		System.out.println("Started " + home.getClass().getName() + " from the launcher intent");
	}
}
