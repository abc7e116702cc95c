/*
 * Opens the result screen with three fixed rows, as the game screen passes them. It checks each
 * list row's text, the totals, the single scoreInfo row saved to Game.db, and the replay and quit
 * buttons.
 */
package com.brametra.branifyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScorefileTest {
	/** Opens the result screen as MainActivity does, after the home screen made Game.db. */
	private static ActivityController<Scorefile> openResult() {
		Robolectric.buildActivity(HomeActivity.class).setup();
		ArrayList<long[]> rows = new ArrayList<long[]>();
		rows.add(new long[] {12, 5, 1, 17, 3000, 1, 9});
		// Row 2 is 17/3 answered in 400 ms; row 3 is unanswered, with time 0.
		rows.add(new long[] {17, 3, 4, 5, 400, 2, 8});
		rows.add(new long[] {5, 9, 3, 45, 0, 0, 0});
		Bundle bundle = new Bundle();
		bundle.putSerializable("ARRAYLIST", rows);
		return Robolectric.buildActivity(Scorefile.class, new Intent().putExtra("BUNDLE", bundle)).setup();
	}

	private static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		// Reads five of the row's text views from a view that the adapter builds fresh, with no
		// recycled view.
		int[] ids = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView5, R.id.textView6};
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			sb.append(((TextView) v.findViewById(id)).getText()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void listsRowsShowsTotalsAndSavesGame() {
		ActivityController<Scorefile> controller = openResult();
		Scorefile result = controller.get();
		ListView list = (ListView) result.findViewById(R.id.lvScoreList);
		assertEquals(3, list.getAdapter().getCount());
		// Numbers are padded to three digits, and the time is shown as mm:ss from the row's
		// milliseconds.
		assertEquals("012 + 005 017 00:03", row(list, 0));
		assertEquals("017 / 003 005 00:01", row(list, 1)); // under a second, not the last row
		// A row with time 0 shows Failed in place of a time.
		assertEquals("005 x 009 045 Failed", row(list, 2));
		// 3000 + 400 = 3400 ms, shown as 00:03.
		assertEquals("00:03", ((TextView) result.findViewById(R.id.totaltime)).getText().toString());
		assertEquals("000017", ((TextView) result.findViewById(R.id.totalscore)).getText().toString());

		Cursor c = result.openOrCreateDatabase("Game.db", 0, null)
				.rawQuery("SELECT score, time, attempt, currentDate, day FROM scoreInfo", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(17, c.getInt(0));
		// The saved time is the sum in ms, the attempts are 1 + 2 + 0 = 3 and the score is 9 + 8 +
		// 0 = 17.
		assertEquals(3400, c.getInt(1));
		assertEquals(3, c.getInt(2));
		// The date is stored as dd/MM/yyyy text and the day as Calendar.DAY_OF_WEEK, where 1 is
		// Sunday.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), c.getString(3));
		assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), c.getInt(4));
		c.close();

		controller.recreate(); // rotating the screen saves the game only once
		c = result.openOrCreateDatabase("Game.db", 0, null).rawQuery("SELECT id FROM scoreInfo", null);
		// recreate builds a new instance with the same intent, so a second save would show up here
		// as a second row.
		assertEquals(1, c.getCount());
		c.close();
	}

	@Test
	public void replayGoesHome() {
		Scorefile result = openResult().get();
		result.findViewById(R.id.btnReplay).performClick();
		Intent started = shadowOf(result).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
		// Replay slides right, the reverse of the left slide the home screen uses to start the
		// game.
		assertEquals(R.anim.slide_in_right, shadowOf(result).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_right, shadowOf(result).getPendingTransitionExitAnimationResourceId());
		assertTrue(result.isFinishing());
	}

	@Test
	public void quitAsksThenFinishes() {
		Scorefile result = openResult().get();
		result.findViewById(R.id.btnQuit).performClick();
		assertEquals("Do you want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(result.isFinishing());
	}
}
