/*
 * Classifies and compares card plays and suggests a play from a hand that beats the opponent's
 * last play. Cards are ints whose value divided by 4 gives the rank, so a larger int is a higher
 * rank, or the same rank with a larger remainder. isValidArray writes a move type code into a
 * Variable: 1 single, 2 pair, 3 triple, 9 straight, 10 six-card double run, 11 four of a kind, 12
 * eight-card double run. isGreaterThanOpponent ranks two typed plays. suggestCards uses the
 * opponent's code to pick a search from index circle. The scans need equal ranks adjacent and the
 * highest card last.
 */
package com.quanedor.game.bigtwo;

import android.util.Log;

import com.quanedor.util.ArrayUtil;

import java.util.Vector;

public class TLMNLogic {
	private static final String TAG = "TLMNLogic";

	/**
	 * Returns the first play of the opponent's kind that beats lastCards, searching the hand from
	 * index circle. It returns null when nothing is found or when the move type has no branch,
	 * such as 10 or 12. Types 2 and 3 refill one array for each candidate and test it with
	 * isGreaterThanOpponent, so that array is what gets returned.
	 */
	public static int[] suggestCards(int[] arrCardValues,int opponentMoveType, int[] lastCards,int circle) {
		int[] numArray = BigTwoCard.getNumArray(arrCardValues);
		// layer xem nuoc vua roi la loai nao???
		int[] suggestM = null;
		// For a single, the first card from circle with a larger int value wins, so the same rank
		// with a higher remainder also counts: 21 beats 20.
		if (opponentMoveType == 1) {
			for (int i = circle; i < arrCardValues.length; i++) {
				if (arrCardValues[i] > lastCards[0]) {
					suggestM = new int[] { arrCardValues[i] };
					return suggestM;
				}
			}
		}else if (opponentMoveType == 2) {

			suggestM = new int[2];
			if (arrCardValues.length>1) {
				// Pairs are found only between neighbouring entries, so cards of equal number must
				// sit next to each other in the hand.
				for (int i = circle; i < arrCardValues.length - 1; i++) {
					if (numArray[i] == numArray[i + 1]) {
						suggestM[0] = arrCardValues[i];
						suggestM[1] = arrCardValues[i + 1];
						if (isGreaterThanOpponent(2, suggestM, 2, lastCards)) {
							return suggestM;
						}
					}
				}
			}
		}else if (opponentMoveType == 3) {
			suggestM = new int[3];
			if (arrCardValues.length>2) {
				for (int i = circle; i < arrCardValues.length - 2; i++) {
					if (numArray[i] == numArray[i + 1]&& numArray[i] == numArray[i + 2]) {
						suggestM[0] = arrCardValues[i];
						suggestM[1] = arrCardValues[i + 1];
						suggestM[2] = arrCardValues[i + 2];
						if (isGreaterThanOpponent(3, suggestM, 3, lastCards)) {
							return suggestM;
						}
					}
				}
			}
		}
		else if (opponentMoveType == 9) {
			// The opponent's top card, as a full value, and the length of their play set the
			// target: getSanh needs a run of exactly lastCards.length cards whose newest card
			// exceeds that value.
			int vOpponent = lastCards[lastCards.length - 1];
			suggestM = getSanh(arrCardValues, numArray, vOpponent, lastCards.length,circle);
			return suggestM;
		}else if (opponentMoveType == 11) {
			// getTuquy compares ranks, so the opponent's rank is passed.
			int vOpponent = lastCards[lastCards.length - 1] / 4;
			suggestM = getTuquy(arrCardValues, numArray, vOpponent,circle);
			return suggestM;
		}
		
		return null;
	}

	public static boolean isGreaterThanOpponent(int myMoveType, int[] myCards,
			int opponentMoveType, int[] opponentCards) {
		Log.v(TAG, "isGreaterThan 0");
		// A missing or empty opponent play means nothing is on the table, so any play is allowed.
		if (opponentCards == null || opponentCards.length == 0)
			return true;
		boolean greater = false;

		// When the type and length are the same, only the last, highest cards are compared by full
		// int value, so a pair topped by 41 beats one topped by 40. The same type with a different
		// length, such as straights of 3 and 4 cards, is never greater.
		if (myMoveType == opponentMoveType) {
			if (myCards.length == opponentCards.length) {
				if (myCards[myCards.length - 1] > opponentCards[opponentCards.length - 1]) {
					greater = true;
				}
			} 
		} else {
			// Different types win only as bombs. If the opponent's top card has rank 15, a single
			// falls to type 10, 11 or 12, and a pair falls to 11 or 12. Otherwise type 10 falls to
			// 11 or 12, and type 11 falls to 12. Every other mix returns false.
			if (((opponentCards[opponentCards.length - 1]) / 4) == 15) {
				if (opponentCards.length == 1){
					if (myMoveType == 10||myMoveType == 11||myMoveType == 12) {
						greater = true;
					}
				}else if (opponentCards.length == 2){
					if (myMoveType == 11||myMoveType == 12) {
						greater = true;
					}
				}
			}else if (opponentMoveType == 10){
				if (myMoveType == 12||myMoveType == 11) {
					greater = true;
				}
			}else if (opponentMoveType == 11){
				if (myMoveType == 12) {
					greater = true;
				}
			}
		}
		return greater;
	}

	public static boolean checkValidCards(int[] arrCardsSelectValue,int[] arrCardValues,Variable moveType) {
		Log.d(TAG, "checkValidCards ");
		moveType.moveType = 0;
		return isValidArray(arrCardsSelectValue,arrCardValues, moveType);
	}

	// len ban
	public static boolean isValidArray(int[] arrCards,int[] openedCards, Variable moveType) {
		moveType.moveType = 0;
		boolean check;
		switch (arrCards.length) {
		// Any single card is a valid play.
		case 1:
			Log.d(TAG, "COC");
			moveType.moveType = 1;
			return true;
		case 2:
			check = checkAPair(arrCards);
			if (check) {
				Log.d(TAG, "DOI");
				moveType.moveType = 2;
				return check;
			}
			break;			
		case 3:
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 3");
				moveType.moveType = 9;
				return check;
			}
			
			check = checkThreeOfAKind(arrCards);
			if (check) {
				moveType.moveType = 3;
				return check;
			}
			break;
		case 4:
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 4");
				moveType.moveType = 9;
				return check;
			}
			
			check = checkFourOfAKind(arrCards);
			if (check) {
				moveType.moveType = 11;
				return check;
			}
			break;
		case 5://sanh
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 5");
				moveType.moveType = 9;
				return check;
			}
			break;
		case 6://sanh or doi thong
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 6");
				moveType.moveType = 9;
				return check;
			}
			
			// Three consecutive pairs give type 10 here; the same check on eight cards gives type
			// 12.
			check = checkDoubleContiguousArray(arrCards);
			if (check) {
				moveType.moveType = 10;
				return check;
			}
			break;
		case 7:
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 7");
				moveType.moveType = 9;
				return check;
			}
			break;
		case 8://sanh or doi thong
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 9");
				moveType.moveType = 9;
				return check;
			}
			
			check = checkDoubleContiguousArray(arrCards);
			if (check) {
				moveType.moveType = 12;
				return check;
			}
			break;

		case 9://sanh
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 10");
				moveType.moveType = 9;
				return check;
			}
			break;
		case 10://sanh
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 11");
				moveType.moveType = 9;
				return check;
			}
			break;
		case 11://sanh 
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 12");
				moveType.moveType = 9;
				return check;
			}
			break;
		case 12://sanh
			check = checkContiguousArray(arrCards);
			if (check) {
				Log.d(TAG, "SANH 13");
				moveType.moveType = 9;
				return check;
			}
			break;
		default:
			moveType.moveType = 0;
			return false;
		}
		return false;
	}

	
	/**
	 * True when each rank (value / 4) is exactly one above the one before it, in array order, and
	 * the last rank is not 15. Because the ranks only rise, this keeps rank 15 out of every
	 * straight. Example: 12, 17, 20 gives ranks 3, 4, 5 and passes, while 12, 20 fails. A single
	 * card passes unless its rank is 15.
	 */
	public static boolean checkContiguousArray(int[] myCards) {
		boolean check = true;
		int[] arrayNumbers = new int[myCards.length];
		for(int i=0;i<myCards.length;i++){
			arrayNumbers[i] = myCards[i]/4;//value
		}
		
		if (arrayNumbers[arrayNumbers.length - 1] == 15) {// 2
			return false;
		}
		
		for (int i = 0; i < arrayNumbers.length - 1; i++) {
			if (arrayNumbers[i + 1] - 1 != arrayNumbers[i]) {
				check = false;
				break;
			}
		}
		return check;
	}
	/**
	 * Splits the cards into even and odd positions. Both halves must be straights that start on
	 * the same BigTwoCard.getNumberOfCard value, so the input must run pair by pair. Example: 12,
	 * 13, 16, 17, 20, 21 splits into 12, 16, 20 and 13, 17, 21, both ranks 3 to 5. Odd lengths
	 * give false.
	 */
	public static boolean checkDoubleContiguousArray(int[] myCards) {
		boolean check = false;
		if (myCards.length % 2 == 0) {
			int subCKP = myCards.length >> 1;
			int[] arr1 = new int[subCKP];
			int[] arr2 = new int[subCKP];
			
			for (int i = 0; i < subCKP; i++) {
				arr1[i] = myCards[i * 2];
				arr2[i] = myCards[i * 2 + 1];
			}
			if ((checkContiguousArray(arr1)) && (checkContiguousArray(arr2))) {
				if (BigTwoCard.getNumberOfCard(arr1[0]) == BigTwoCard.getNumberOfCard(arr2[0]))
					check = true;
			}
			return check;
		} else {
			return false;
		}
	}
	/**
	 * Four cards pass when all four numbers from BigTwoCard.getNumArray match, checked as two
	 * pairs plus one comparison across them.
	 */
	public static boolean checkFourOfAKind(int[] authorCards) {
		boolean check = false;
		
		int[] arrNumbers = BigTwoCard.getNumArray(authorCards);
		if (arrNumbers.length == 4) {
			if ((arrNumbers[0] == arrNumbers[1])
					&& (arrNumbers[2] == arrNumbers[3])) {
				if (arrNumbers[0] == arrNumbers[2]) {
					check = true;
				}
			}
		}
		return check;
	}
	
	public static boolean checkAPair(int[] myCards) {
		boolean check = false;
		int[] arrNumber = BigTwoCard.getNumArray(myCards);
		if (arrNumber.length == 2) {
			if (arrNumber[0] == arrNumber[1]) {
				check = true;
			}
		}
		return check;
	}
	
	public static boolean checkThreeOfAKind(int[] myCards) {
		int[] arrayNumbers = BigTwoCard.getNumArray(myCards);
		if (arrayNumbers.length == 3){
			if ((arrayNumbers[0] == arrayNumbers[1])&& (arrayNumbers[1] == arrayNumbers[2])) {				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Slides a window over the hand from index circle, keeping in tmp a run of rising ranks that
	 * never reaches rank 15. When the run reaches theNumOfSeq cards, it stops if the newest card
	 * is above BiggerThan; otherwise it drops the oldest card. A repeated rank is skipped, and any
	 * other gap restarts the run at the next card. Returns null unless the final run has exactly
	 * theNumOfSeq cards.
	 */
	public static int[] getSanh(int[] input, int[] inputNum,int BiggerThan, int theNumOfSeq,int circle) {
		int[] out = null;
		if(input == null || input.length == 0 || circle >= input.length){
			return out;
		}
		Vector tmp = new Vector();
		tmp.addElement(new Integer(input[circle]));
		// Example: values 12, 16, 17, 20, 24 (ranks 3, 4, 4, 5, 6), with theNumOfSeq 3 and
		// BiggerThan 21. The run grows to 12, 16, 20 and drops 12, since 20 is not above 21. It
		// then adds 24 and stops with 16, 20, 24.
		for (int i = circle; i < input.length - 1; i++) {
			if (inputNum[i] == inputNum[i + 1] - 1&& inputNum[i + 1] != 15) {
				tmp.addElement(new Integer(input[i + 1]));
				if (tmp.size() == theNumOfSeq) {
					if (input[i+1] > BiggerThan) {
						break;
					} else {
						tmp.removeElementAt(0);
					}
				}
			}else if(inputNum[i]==inputNum[i + 1]){
				continue;
			}else {
				tmp.removeAllElements();
				tmp.addElement(new Integer(input[i + 1]));
			}
		}
		if (tmp.size() == theNumOfSeq) {
			out = ArrayUtil.vectorToArray(tmp);
		}
		return out;
	}
	/**
	 * Returns the first four adjacent cards from index circle that share one number greater than
	 * BiggerThan, or null. BiggerThan is compared with inputNum entries, not with full card
	 * values.
	 */
	public static int[] getTuquy(int[] input, int[] inputNum,int BiggerThan,int circle) {
		int[] out = null;
		if(input == null || input.length == 0){
			return out;
		}
		boolean check = false;
		Vector tmp = new Vector();
		for (int i = circle; i < input.length - 3; i++) {
			if (inputNum[i] > BiggerThan && (inputNum[i] == inputNum[i + 1])&& (inputNum[i] == inputNum[i + 2])&& (inputNum[i] == inputNum[i + 3])) {
				tmp.addElement(new Integer(input[i]));
				tmp.addElement(new Integer(input[i + 1]));
				tmp.addElement(new Integer(input[i + 2]));
				tmp.addElement(new Integer(input[i + 3]));
				check = true;
				break;
			} 
		}
		if ((tmp.size() == 4) && check) {
			out = ArrayUtil.vectorToArray(tmp);
		}
		return out;
	}
}
