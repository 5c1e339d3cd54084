/*
 * Checks that HighScores.putSorted keeps players in ascending order of their time strings and
 * holds no more than fifteen of them, so the slowest of the sixteen inserted players (time 999) is
 * the one left out.
 */
package high_scores;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HighScoresTest {

	@Test
	public void putSortedKeepsAscendingTimesAndTheFifteenFastest() {
		HighScores highScores = new HighScores();
		int[] times = { 50, 7, 120, 7, 33, 999, 1, 64, 15, 80, 2, 45, 300, 11, 90, 500 };
		for (int i = 0; i < times.length; i++) {
			// Padding each time to three digits, for example 7 to "007", makes string order agree
			// with numeric order, so "007" comes before "050".
			highScores.putSorted(new Player("P" + i, String.format("%03d", times[i])));
		}

		assertEquals(15, highScores.size());
		String[] expected = { "001", "002", "007", "007", "011", "015", "033", "045", "050", "064", "080", "090",
				"120", "300", "500" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], highScores.getPlayer(i).getTime());
		}
	}
}
