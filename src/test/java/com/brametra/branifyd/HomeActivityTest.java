/*
 * Drives the home screen through Robolectric. Scores saved by the result screen, or inserted
 * straight into the scoreInfo table of Game.db, must appear as the total score, the total time and
 * a seven-slot chart of score per attempt. Dragging onto the container must start the game, and
 * the back button must ask before leaving. The helpers open the home screen before writing rows so
 * that its table already exists.
 */
package com.brametra.branifyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday is index 0.
	 */
	private static final String[] DAYS = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};

	private static HomeActivity openHome() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** Stores games as rows of score, time, attempt, currentDate, day, after the home screen made the table. */
	private static void store(Object[]... games) {
		openHome();
		// Opens the database file by the same name the app uses, so the next home screen reads
		// back the rows inserted here.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("Game.db", 0, null);
		for (Object[] g : games) {
			db.execSQL("INSERT INTO scoreInfo (score, time, attempt, currentDate, day) VALUES (?,?,?,?,?)", g);
		}
	}

	private static GraphicalView chart(HomeActivity home) {
		return (GraphicalView) ((LinearLayout) home.findViewById(R.id.linearLayout2)).getChildAt(0);
	}

	private static String text(HomeActivity home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void savedGameShowsInTotalsAndChart() {
		openHome();
		ArrayList<long[]> rows = new ArrayList<long[]>();
		rows.add(new long[] {12, 5, 1, 17, 3000, 1, 9});
		rows.add(new long[] {17, 3, 2, 14, 62000, 2, 8});
		rows.add(new long[] {14, 5, 3, 70, 0, 0, 0});
		Bundle bundle = new Bundle();
		bundle.putSerializable("ARRAYLIST", rows);
		// Building the result screen with these rows saves one game to scoreInfo; the untimed
		// third row adds nothing to score, time or attempts.
		Robolectric.buildActivity(Scorefile.class,
				new Intent().putExtra("BUNDLE", bundle)).setup();

		HomeActivity home = openHome();
		assertEquals("17", text(home, R.id.txtTScore));
		// 3000 + 62000 ms is 65 seconds, shown as 01:05.
		assertEquals("01:05", text(home, R.id.txtTTime));
		XYSeries series = chart(home).getDataset().getSeriesAt(0);
		assertEquals(5.0, series.getY(6), 0); // 17 / 3 attempts
		// Slot 6 is the day of the saved game, and slot 5, the day before, has no games, so it
		// plots 0.
		assertEquals(0.0, series.getY(5), 0);
		String today = DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
		assertEquals(today, chart(home).getRenderer().xTextLabels.get(6.0));
	}

	@Test
	public void chartPlacesDatesByDayGapAndKeepsBestRate() {
		store(new Object[] {4, 1000, 2, "12/03/2026", 5}, new Object[] {4, 1000, 2, "14/03/2026", 7},
				new Object[] {3, 2000, 1, "14/03/2026", 7}, new Object[] {8, 3000, 2, "15/03/2026", 1});
		HomeActivity home = openHome();
		// The totals add every row: 4+4+3+8 points and 1000+1000+2000+3000 ms.
		assertEquals("19", text(home, R.id.txtTScore));
		assertEquals("00:07", text(home, R.id.txtTTime));
		XYSeries series = chart(home).getDataset().getSeriesAt(0);
		// 15/03 is the latest date, so it fills slot 6 with 8/2. 14/03 keeps the better of 4/2 and
		// 3/1. 12/03, three days before the latest date, lands in slot 3.
		double[] expected = {0, 0, 0, 2, 0, 3, 4};
		// The labels run back one day per slot from the latest row's day code 1, which is Sunday.
		String[] labels = {"Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"};
		for (int i = 0; i < 7; i++) {
			assertEquals("slot " + i, expected[i], series.getY(i), 0);
			assertEquals(labels[i], chart(home).getRenderer().xTextLabels.get((double) i));
		}
	}

	@Test
	public void chartCountsDaysAcrossMonthEnd() {
		// 31/03 and 01/04 are one day apart, so they must fill slots 5 and 6 with 6/2 and 8/2
		// across the month change.
		store(new Object[] {6, 1000, 2, "31/03/2026", 3}, new Object[] {8, 1000, 2, "01/04/2026", 4});
		XYSeries series = chart(openHome()).getDataset().getSeriesAt(0);
		assertEquals(3.0, series.getY(5), 0);
		assertEquals(4.0, series.getY(6), 0);
	}

	@Test
	public void droppingPlayOnContainerStartsGame() {
		HomeActivity home = openHome();
		View container = home.findViewById(R.id.imgContainer);
		container.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENTERED).build());
		// getCreatedFromResId reports which drawable resource the background was loaded from.
		assertEquals(R.drawable.mind_glow, shadowOf(container.getBackground()).getCreatedFromResId());
		container.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_EXITED).build());
		assertEquals(R.drawable.blank, shadowOf(container.getBackground()).getCreatedFromResId());

		container.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
				.setLocalState(home.findViewById(R.id.imgPlay)).build());
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(R.anim.slide_in_left, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_left, shadowOf(home).getPendingTransitionExitAnimationResourceId());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		HomeActivity home = openHome();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's button click is handled through a posted message, so the main looper is
		// idled before checking whether the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());

		home.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}
}
