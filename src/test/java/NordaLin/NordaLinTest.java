/*
 * Runs the question engine under Robolectric, because getQuestion logs through android.util.Log.
 * The tests check the first-number rules, the answer caps, the option contents and setTime's
 * scoring against hand-worked values.
 */
package NordaLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NordaLinTest {
	/**
	 * Recomputes a row's answer from its operands and operator code, treating any code other than
	 * 1 to 3 as division.
	 */
	private static long solve(long[] q) {
		switch ((int) q[2]) {
		case 1: return q[0] + q[1];
		case 2: return q[0] - q[1];
		case 3: return q[0] * q[1];
		default: return q[0] / q[1];
		}
	}

	private static boolean holds(int[] options, long answer) {
		for (int o : options) {
			if (o == answer) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void questionOptionsTimeAndScore() {
		NordaLin engine = new NordaLin();
		long[] q = engine.getQuestion();
		assertTrue(q[0] >= 11 && q[0] <= 19);
		assertEquals(solve(q), q[3]);
		int[] options = engine.generateOptions(q);
		assertEquals(5, options.length);
		assertTrue(holds(options, q[3]));
		engine.setTime(7300, 2);
		assertEquals(7, engine.getStatus().get(0)[6]);
		assertEquals(q[3], engine.getQuestion()[0]);
		engine.setTime(4000, 0);
		// The second row scores 10 (4 seconds, 0 attempts), so the total is 7 + 10.
		assertEquals(17, engine.getScore());
		assertEquals(2, engine.getStatus().size());
	}

	@Test
	public void scoreRuleEdges() {
		NordaLin engine = new NordaLin();
		// Each case is {time, attempts, expected score}. For example, 59999 ms is 59 seconds, 10 -
		// (11 + 0) falls below zero and becomes 1.
		long[][] cases = {{65000, 0, 9}, {59999, 0, 1}, {0, 12, 0}};
		for (long[] c : cases) {
			engine.getQuestion();
			engine.setTime(c[0], (int) c[1]);
			assertEquals("time " + c[0], c[2], engine.getStatus().get(engine.getStatus().size() - 1)[6]);
		}
	}

	@Test
	public void unansweredQuestionHalvesFirstNumberAboveTen() {
		NordaLin engine = new NordaLin();
		engine.rowList.add(new long[] {40, 5, 1, 45, 0, 0, 0});
		assertEquals(20, engine.getQuestion()[0]);
		engine.rowList.add(new long[] {8, 2, 1, 10, 0, 0, 0});
		assertEquals(8, engine.getQuestion()[0]);
	}

	@Test
	public void answersStayPositiveAndCappedOverLongGames() {
		for (int game = 0; game < 30; game++) {
			NordaLin engine = new NordaLin();
			// Sixty questions per game pass both the change from the 100 cap to the 1000 cap at 15
			// rows and the multiplier ceiling at 30 rows. Thirty games repeat this because every
			// draw is random.
			for (int i = 0; i < 60; i++) {
				long[] q = engine.getQuestion();
				assertEquals(solve(q), q[3]);
				assertTrue(q[3] >= 1 && q[3] <= (i < 15 ? 100 : 1000));
				assertTrue(holds(engine.generateOptions(q), q[3]));
				engine.setTime(1000, 0);
			}
		}
	}
}
