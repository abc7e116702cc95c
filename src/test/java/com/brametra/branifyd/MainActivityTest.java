/*
 * Plays the game screen under Robolectric. It reads the question from its text views, finds a
 * draggable right or wrong option and drops it on the timeloading view. It then checks the score
 * text, the next question, text colours, sounds, the brain image for each failure, and the
 * hand-off of all rows to the result screen. The ad view and the tracker are checked through their
 * log lines.
 */
package com.brametra.branifyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.DragEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final int[] OPTIONS = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4, R.id.ans5};
	private ActivityController<MainActivity> controller;
	private MainActivity game;

	@Before
	public void startGame() {
		// The host's media player knows the app's sounds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
	}

	@After
	public void resetHost() {
		// Clears the provider and other static shadow state so they do not carry over into the
		// next test.
		ShadowMediaPlayer.resetStaticState();
	}

	private int number(int id) {
		return Integer.parseInt(((TextView) game.findViewById(id)).getText().toString());
	}

	/** The answer of the question on screen. */
	private int answer() {
		int first = number(R.id.firstno), second = number(R.id.secondno);
		// The operator text uses x for multiplication; anything other than +, - or x is treated as
		// division.
		switch (((TextView) game.findViewById(R.id.operator)).getText().toString()) {
		case "+": return first + second;
		case "-": return first - second;
		case "x": return first * second;
		default: return first / second;
		}
	}

	/** An option the player can still drag: the answer, or a wrong one. */
	private TextView option(boolean right) {
		for (int id : OPTIONS) {
			TextView tv = (TextView) game.findViewById(id);
			// An option can still be dragged while it has a touch listener; a wrongly dropped
			// option loses its listener and is skipped. Returns null when no option matches, for
			// example once every wrong option is spent.
			if ((number(id) == answer()) == right && shadowOf(tv).getOnTouchListener() != null) {
				return tv;
			}
		}
		return null;
	}

	private void drop(TextView option) {
		game.findViewById(R.id.timeloading).dispatchDragEvent(DragEventBuilder.newBuilder()
				.setAction(DragEvent.ACTION_DROP).setLocalState(option).build());
	}

	@Test
	public void gameOpensWithQuestionOptionsAdAndAnalytics() {
		int first = number(R.id.firstno);
		assertTrue(first >= 11 && first <= 19);
		assertNotNull(option(true));
		assertEquals("000000", ((TextView) game.findViewById(R.id.txtScoreValue)).getText().toString());
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
		String hits = ShadowLog.getLogsForTag("EasyTracker").toString();
		assertTrue(hits, hits.contains("App Load") && hits.contains("activityStart MainActivity"));
		controller.stop();
		assertTrue(ShadowLog.getLogsForTag("EasyTracker").toString().contains("activityStop MainActivity"));
	}

	@Test
	public void rightAnswerScoresAndMovesOn() throws Exception {
		TextView wrong = option(false);
		drop(wrong);
		int answer = answer();
		// Without a pause the recorded time could be 0, which getQuestion reads as unanswered, so
		// the next first number would not be the answer checked below.
		Thread.sleep(5);
		drop(option(true));
		// The score of 9 is 10 minus one wrong attempt, taken in under five seconds.
		assertEquals("000009", ((TextView) game.findViewById(R.id.txtScoreValue)).getText().toString());
		assertEquals(answer, number(R.id.firstno));
		// The dropped wrong option turned red; the new question resets it to black and gives it
		// back its listener.
		assertEquals(Color.BLACK, wrong.getCurrentTextColor());
		assertNotNull(shadowOf(wrong).getOnTouchListener());
		assertTrue(game.mp_right.isPlaying());
	}

	@Test
	public void tenthWrongAnswerEndsGame() {
		for (int fail = 1; fail <= 10; fail++) {
			TextView wrong = option(false);
			// When every wrong option of a question is spent, answering correctly brings a new
			// question with fresh options.
			while (wrong == null) {
				drop(option(true));
				wrong = option(false);
			}
			drop(wrong);
			ImageView brains = (ImageView) game.findViewById(R.id.brains);
			// Failure n expects the drawable named mind followed by n and 0, so the third failure
			// expects mind30.
			int mind = game.getResources().getIdentifier("mind" + fail + "0", "drawable", game.getPackageName());
			assertEquals(mind, shadowOf(brains.getDrawable()).getCreatedFromResId());
			assertEquals(Color.RED, wrong.getCurrentTextColor());
			assertNull(shadowOf(wrong).getOnTouchListener());
			assertTrue(game.mp_cross.isPlaying());
		}
		// After the tenth failure the game hands every row to Scorefile in a bundle and finishes.
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(Scorefile.class.getName(), result.getComponent().getClassName());
		List<?> rows = (List<?>) result.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
		assertEquals(game.calObj.getStatus().size(), rows.size());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		game.onBackPressed();
		assertEquals("Do you want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}
}
