/*
 * Checks the board's move rules on a launched activity: which cells count as escape, which cell
 * getperfectValue picks, and which neighbours getAvailablePosition offers, including its step back
 * to old.
 */
package com.valdarel.catchthecock;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The rules that the board's moves rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	static HashSet<Integer> set(Integer... cells) {
		return new HashSet<Integer>(Arrays.asList(cells));
	}

	@Test
	public void winIsTheOuterRing() {
		CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
		for (int cell = 1; cell <= 108; cell++) {
			// Cells run row by row, 9 to a row, so cell 10 is row 1, column 0 and counts as
			// escape.
			int row = (cell - 1) / 9, column = (cell - 1) % 9;
			assertEquals("cell " + cell, row == 0 || row == 11 || column == 0 || column == 8,
					a.win(cell));
		}
	}

	@Test
	public void perfectValuePrefersTheEdgeThenTheNextRings() {
		CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
		assertEquals(9, a.getperfectValue(new ArrayList<Integer>(Arrays.asList(40, 69, 20, 9))));
		assertEquals(20, a.getperfectValue(new ArrayList<Integer>(Arrays.asList(40, 69, 20))));
		assertEquals(69, a.getperfectValue(new ArrayList<Integer>(Arrays.asList(40, 69))));
		assertEquals(41, a.getperfectValue(new ArrayList<Integer>(Arrays.asList(41, 40))));
	}

	/** Both kinds of row, in both neighbour orders that the code picks at random. */
	@Test
	public void neighboursFollowTheRowOffsets() {
		CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
		// Repeated because the neighbour order is random; the sets ignore order.
		for (int i = 0; i < 20; i++) {
			a.current = a.old = 59;
			// 59 is in row 6, whose neighbours lie at -9, -8, +9 and +10 (50, 51, 68, 69); 68 is
			// in row 7, using -10, -9, +8 and +9 (58, 59, 76, 77).
			assertEquals(set(50, 51, 58, 60, 68, 69),
					new HashSet<Integer>(a.getAvailablePosition(59)));
			a.current = a.old = 68;
			assertEquals(set(58, 59, 67, 69, 76, 77),
					new HashSet<Integer>(a.getAvailablePosition(68)));
		}
	}

	@Test
	public void catStepsBackOnlyWhenTwoOrFewerCellsAreFree() {
		CatchTheCatActivity a = CatchTheCatActivityTest.start().get();
		a.current = 59;
		a.old = 50;
		a.selectno.add(69);
		// With five neighbours free, old (50) is left out of the result.
		assertEquals(set(51, 58, 60, 68), new HashSet<Integer>(a.getAvailablePosition(59)));

		a.current = 59;
		a.old = 50;
		a.selectno.addAll(Arrays.asList(51, 58, 60));
		List<Integer> left = a.getAvailablePosition(59);
		// With only 50 and 68 free, old is offered again and current moves back to it.
		assertEquals(set(50, 68), new HashSet<Integer>(left));
		assertEquals(50, a.current);
	}
}
