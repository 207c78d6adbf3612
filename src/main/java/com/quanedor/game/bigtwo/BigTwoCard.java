/*
 * Models a card as a single int value equal to num * 4 + suit, so value / 4 gives the number and
 * value % 4 the suit (0 to 3). Static helpers move between BigTwoCard objects, int value arrays
 * and number arrays. PhomLogic relies on this encoding: cards of one number share a value / 4, and
 * the next number in the same suit is exactly 4 higher.
 */
package com.quanedor.game.bigtwo;

import java.util.Vector;

public class BigTwoCard {
    /**
     * Returns true at once when the tenth entry equals 60, so cards must hold at least 10 values;
     * otherwise it collects the distinct numbers (value / 4) and is true only when exactly 13 are
     * present, e.g. 13 cards whose numbers run from 3 through 15 with no repeat.
     */
    public static boolean isAutoWin(int[] cards) {
    	boolean isAutoWin = true;
    	
    	if (cards[9] == 60) {
    		return isAutoWin;
    	}
    	
    	// Holds Integer numbers already seen; contains() on Integer compares by value, so each
    	// number is counted once.
    	Vector first = new Vector();
    	
    	// auto win when the hand holds all 13 distinct numbers
    	for (int i = 0; i < cards.length; i++) {
    		if (!first.contains(new Integer(cards[i] / 4))) {
    			first.addElement(Integer.valueOf(cards[i] / 4));	
    		}
    	}
    	
    	if (first.size() == 13) {
    		isAutoWin = true;
    	} else {
    		isAutoWin = false;
    	}
    	return isAutoWin;
    }

    public static int[] getNumberArr(BigTwoCard[] cards) {
        int[] rs = new int[cards.length];
        for (int i = 0; i < cards.length; i++) {
            rs[i] = cards[i].num;
        }

        return rs;
    }

    public static int[] getValueArray(BigTwoCard[] cards) {
        int[] rs = new int[cards.length];
        for (int i = 0; i < cards.length; i++) {
            rs[i] = cards[i].getValue();
        }

        return rs;
    }

    public static int[] getNumArray(int[] arrCardValue) {
        int[] rs = new int[arrCardValue.length];
        for (int i = 0; i < arrCardValue.length; i++) {
            rs[i] = BigTwoCard.getNumberOfCard(arrCardValue[i]);
        }

        return rs;
    }

    public static int getNumberOfCard(int value) {
        return (value / 4);
    }

    public static int getSuitOfCard(int value) {
        return (value % 4);
    }

    public static boolean haveSameColor(int t1, int t2) {

        // True when the two suits add up to 2 or 4: suits 0 and 2 give 2, suits 1 and 3 give 4,
        // and two cards of suit 1, or two of suit 2, also qualify.
        return (((getSuitOfCard(t1) + getSuitOfCard(t2)) == 2) || ((getSuitOfCard(t1) + getSuitOfCard(t2)) == 4));
    }

    private static BigTwoCard[] ConvertByteToBigTwoCard(int[] cards) {
        BigTwoCard[] rs = new BigTwoCard[cards.length];
        for (int i = 0; i < rs.length; i++) {
            rs[i] = new BigTwoCard(cards[i]);
        }

        return rs;
    }

    /**********/
    // Description:
    // num: value of card (E.g. 3, 4, 5,..., a)
    // suit: suit of card (0 - 3)
    /**********/
    private int num;
    private int suit;

    /**
     * Integer codes 0 to 12 for kinds of played card groups; no method in this class reads them.
     */
    public static final int BT_NONE = 0;
    public static final int BT_COC = 1;
    public static final int BT_DOI = 2;
    public static final int BT_TAMCO = 3; // tam co
    public static final int BT_5CON_SANH = 4;
    public static final int BT_5CON_THUNG = 5;
    public static final int BT_5CON_CU_LU = 6;
    public static final int BT_5CON_TU_QUY = 7;
    public static final int BT_5CON_THUNG_PHA_SANH = 8;
    public static final int BT_SANH = 9; // sanh
    public static final int BT_BADOITHONG = 10;
    public static final int BT_TUQUI = 11; // tu quy
    public static final int BT_BONDOITHONG = 12;

    /**
     * Number values (value / 4) for the higher ranks; PhomLogic uses ACE * 4 = 56 as the lowest
     * value with number 14.
     */
    public static final int JACK = 11;
    public static final int QUEEN = 12;
    public static final int KING = 13;
    public static final int ACE = 14;
    public static final int PIG = 15;


    public BigTwoCard(int num, int suit) {
        this.num = num;
        this.suit = suit;
    }

    public BigTwoCard(int value) {
        // Splits an encoded value, e.g. 45 gives num 11 and suit 1; getValue() rebuilds 45 from
        // them.
        this.num = (int) value / 4;
        this.suit = (int) value % 4;
    }

    public int getValue() {
        return this.num * 4 + this.suit;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int value) {
        this.num = value;
    }

    public int getSuit() {
        return this.suit;
    }

    public void setSuit(int value) {
        this.suit = value;
    }
}
