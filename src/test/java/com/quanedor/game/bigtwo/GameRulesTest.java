package com.quanedor.game.bigtwo;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card rules the table screens and the stand-in server rest on. Card value = rank * 4 + suit. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	private static int card(int rank, int suit) {
		return rank * 4 + suit;
	}

	@Test
	public void tlmnCombinationsAndTheirMoveTypes() {
		Variable type = new Variable();
		assertTrue(TLMNLogic.checkValidCards(new int[] { card(9, 0), card(9, 3) }, null, type));
		assertEquals(2, type.moveType);
		assertTrue(TLMNLogic.checkValidCards(new int[] { card(3, 0), card(4, 2), card(5, 1) }, null, type));
		assertEquals(9, type.moveType);
		assertTrue(TLMNLogic.checkValidCards(new int[] { card(7, 0), card(7, 1), card(7, 2), card(7, 3) }, null, type));
		assertEquals(11, type.moveType);
		assertTrue(TLMNLogic.checkValidCards(new int[] { card(4, 0), card(4, 1), card(5, 0), card(5, 2), card(6, 1), card(6, 3) }, null, type));
		assertEquals(10, type.moveType);

		assertFalse(TLMNLogic.checkValidCards(new int[] { card(9, 0), card(10, 0) }, null, type));
		assertEquals(0, type.moveType);
		// a run may not end on a 2
		assertFalse(TLMNLogic.checkValidCards(new int[] { card(13, 0), card(14, 0), card(15, 0) }, null, type));
		assertFalse(TLMNLogic.checkValidCards(new int[] { card(3, 0), card(5, 0), card(6, 0) }, null, type));
	}

	@Test
	public void tlmnBeatingAndChopping() {
		// a new round accepts anything
		assertTrue(TLMNLogic.isGreaterThanOpponent(1, new int[] { card(3, 0) }, 1, null));
		// same type: the higher top card wins, suit counting
		assertTrue(TLMNLogic.isGreaterThanOpponent(1, new int[] { card(9, 3) }, 1, new int[] { card(9, 2) }));
		assertFalse(TLMNLogic.isGreaterThanOpponent(1, new int[] { card(9, 1) }, 1, new int[] { card(9, 2) }));
		// same type but other length does not beat
		assertFalse(TLMNLogic.isGreaterThanOpponent(9, new int[] { card(5, 0), card(6, 0), card(7, 0), card(8, 0) },
				9, new int[] { card(3, 0), card(4, 0), card(5, 1) }));
		// a single 2 is chopped by three pairs in sequence or four of a kind, not by a pair
		assertTrue(TLMNLogic.isGreaterThanOpponent(10, new int[6], 1, new int[] { card(15, 0) }));
		assertTrue(TLMNLogic.isGreaterThanOpponent(11, new int[4], 1, new int[] { card(15, 0) }));
		assertFalse(TLMNLogic.isGreaterThanOpponent(2, new int[] { card(14, 0), card(14, 1) }, 1, new int[] { card(15, 0) }));
		// a pair of 2s only by four of a kind or four pairs in sequence
		assertFalse(TLMNLogic.isGreaterThanOpponent(10, new int[6], 2, new int[] { card(15, 0), card(15, 1) }));
		assertTrue(TLMNLogic.isGreaterThanOpponent(12, new int[8], 2, new int[] { card(15, 0), card(15, 1) }));
		// four of a kind beats three pairs in sequence
		assertTrue(TLMNLogic.isGreaterThanOpponent(11, new int[4], 10, new int[] { card(4, 0), card(4, 1), card(5, 0), card(5, 1), card(6, 0), card(6, 1) }));
		assertFalse(TLMNLogic.isGreaterThanOpponent(1, new int[] { card(15, 3) }, 11, new int[] { card(4, 0), card(4, 1), card(4, 2), card(4, 3) }));
	}

	@Test
	public void tlmnSuggestsAnAnswerOfTheSameKind() {
		int[] hand = { card(3, 0), card(6, 0), card(6, 1), card(6, 2), card(6, 3), card(9, 2), card(9, 3) };
		assertArrayEquals(new int[] { card(9, 2), card(9, 3) },
				TLMNLogic.suggestCards(hand, 2, new int[] { card(8, 0), card(8, 3) }, 0));
		// a higher four of a kind answers four 5s
		assertArrayEquals(new int[] { card(6, 0), card(6, 1), card(6, 2), card(6, 3) },
				TLMNLogic.suggestCards(hand, 11, new int[] { card(5, 0), card(5, 1), card(5, 2), card(5, 3) }, 0));
		assertNull(TLMNLogic.suggestCards(hand, 11, new int[] { card(7, 0), card(7, 1), card(7, 2), card(7, 3) }, 0));
	}

	@Test
	public void phomGroups() {
		// a run in one suit, or three/four of a number
		assertTrue(PhomLogic.isValidArray(new int[] { card(5, 2), card(6, 2), card(7, 2) }));
		assertTrue(PhomLogic.isValidArray(new int[] { card(9, 0), card(9, 1), card(9, 3) }));
		assertTrue(PhomLogic.isValidArray(new int[] { card(9, 0), card(9, 1), card(9, 2), card(9, 3) }));
		assertFalse(PhomLogic.isValidArray(new int[] { card(5, 2), card(6, 1), card(7, 2) }));
		assertFalse(PhomLogic.isValidArray(new int[] { card(9, 0), card(9, 1) }));
	}

	@Test
	public void phomFindsAllFourOfANumberAndOnlyOfTheCardsNumber() {
		int[] hand = { card(3, 0), card(9, 0), card(9, 1), card(9, 2), card(9, 3) };
		Vector groups = PhomLogic.getPhomsTamCoTuQui(hand);
		assertEquals(1, groups.size());
		assertEquals(4, ((Vector) groups.elementAt(0)).size());
		assertEquals(4, PhomLogic.getPhomTamCoTuQui(hand, card(9, 2)).length);
		assertNull(PhomLogic.getPhomTamCoTuQui(new int[] { card(3, 0), card(5, 0), card(5, 1), card(5, 2) }, card(9, 2)));
	}

	@Test
	public void phomFindsTheGroupsInAHand() {
		int[] hand = { card(1, 0), card(2, 0), card(3, 0), card(6, 1), card(8, 0), card(8, 2), card(8, 3), card(12, 1), card(13, 3) };
		Vector phoms = PhomLogic.getCacPhom(hand, null);
		assertEquals(2, phoms.size());
		assertArrayEquals(new int[] { card(1, 0), card(2, 0), card(3, 0) }, (int[]) phoms.elementAt(0));
		int[] three = (int[]) phoms.elementAt(1);
		assertEquals(3, three.length);
		for (int c : three) assertEquals(8, c / 4);

		assertNull(PhomLogic.getCacPhom(new int[] { card(1, 0), card(5, 1), card(9, 2) }, null));
	}
}
