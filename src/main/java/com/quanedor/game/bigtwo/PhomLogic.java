/*
 * Groups encoded card values (num * 4 + suit, see BigTwoCard) into melds: runs, where each value
 * is 4 above the one before (same suit, next number), and sets of 3 or 4 cards of one number. The
 * scans index neighbouring entries, so they expect values sorted ascending, which puts cards of
 * one number next to each other. getCacPhom drives the search: it removes cards already in the
 * player's melds, pulls runs through getPhomThungSanh, may split a run to free a set found by
 * getPhomTamCoTuQui, and then finds sets in the leftovers with getPhomsTamCoTuQui. checkU totals
 * the cards in such a list of melds.
 */
package com.quanedor.game.bigtwo;

import com.quanedor.data.PhomVariable;
import com.quanedor.util.ArrayUtil;

import java.util.Vector;

public class PhomLogic {
    /**
     * A run check comes first; only on failure are sets tried, so 3 cards need one number and 4
     * cards need one number, while 1, 2 or 5 or more cards that are not a run give false.
     */
    public static boolean isValidArray(int[] arrCards) {
        boolean result = false;

        result = PhomLogic.checkContiguousArray(arrCards);
        if (!result) {
            switch (arrCards.length) {
                case 1:
                case 2:
                    break;
                case 3:
                    result = PhomLogic.checkThreeOfAKind(arrCards);
                    break;
                case 4:
                    result = PhomLogic.checkFourOfAKind(arrCards);
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    public static boolean checkContiguousArray(int[] arr) {
        boolean result = false;

        if (arr.length >= 3) {
            // At least 3 cards are needed, and neither of the last two may have a value of 56 or
            // more (number 14 or above).
            if ((arr[arr.length - 2] >= BigTwoCard.ACE * 4) || (arr[arr.length - 1] >= BigTwoCard.ACE * 4)) {
                return false;
            }
        } else {
            return false;
        }

        for (int i = 0; i < arr.length - 1; i++) {
            // Every step must be exactly +4, e.g. 12, 16, 20 (numbers 3, 4, 5, suit 0) passes
            // while 12, 16, 21 fails.
            if (arr[i + 1] - 4 != arr[i]) {
                return false;
            }
        }

        result = true;
        return result;

    }

    public static boolean checkFourOfAKind(int[] arrValue) {
        int[] arr = BigTwoCard.getNumArray(arrValue);

        boolean result = false;
        if (arr.length == 4) {
            if ((arr[0] == arr[1]) && (arr[2] == arr[3]) && (arr[0] == arr[2])) {
                result = true;
            }
        }

        return result;
    }

    public static boolean checkThreeOfAKind(int[] arrValue) {
        int[] arr = BigTwoCard.getNumArray(arrValue);

        boolean result = false;
        if (arr.length == 3) {
            if ((arr[0] == arr[1]) && arr[1] == arr[2]) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Finds the set that holds currentCard's number (currentCard / 4): four of a kind if present,
     * otherwise three. For values {12, 13, 14, 20} and currentCard 13 the numbers are {3, 3, 3,
     * 5}; at i = 0 the four-card test fails on 5 and the three-card test returns {12, 13, 14}.
     * Returns null when there is no such set or fewer than 3 cards.
     */
    public static int[] getPhomTamCoTuQui(int[] arrValue, int currentCard) {
        int i = 0;
        int[] temp = null;

        if ((arrValue == null) || (arrValue.length < 3)) {
            return null;
        }
        int[] arr = BigTwoCard.getNumArray(arrValue);

        Vector temp2 = null;
        // The loop stops while i + 3 is still a valid index; a set in the last three slots is
        // handled after the loop.
        while (i < arrValue.length - 3) {
            // get tu quy
            if (arr[i] > (currentCard / 4)) {
                break;
            }

            if ((arr[i] == currentCard / 4) && (arr[i] == arr[i + 1]) && (arr[i] == arr[i + 2]) && (arr[i] == arr[i + 3])) {
                temp2 = new Vector();
                temp2.addElement(Integer.valueOf(arrValue[i]));
                temp2.addElement(Integer.valueOf(arrValue[i + 1]));
                temp2.addElement(Integer.valueOf(arrValue[i + 2]));
                temp2.addElement(Integer.valueOf(arrValue[i + 3]));

                break;
            }

            if ((arr[i] == currentCard / 4) && (arr[i] == arr[i + 1]) && (arr[i] == arr[i + 2])) {
                temp2 = new Vector();
                temp2.addElement(Integer.valueOf(arrValue[i]));
                temp2.addElement(Integer.valueOf(arrValue[i + 1]));
                temp2.addElement(Integer.valueOf(arrValue[i + 2]));

                break;
            }

            // Covers a three-card set starting at i + 1; the check on i + 4 rejects it when a
            // fourth card of that number follows.
            if ((arr[i + 1] == currentCard / 4) && (arr[i + 1] == arr[i + 2]) && (arr[i + 1] == arr[i + 3])
                    && ((i + 4 >= arrValue.length) || (arr[i + 4] != arr[i + 1]))) {
                temp2 = new Vector();
                temp2.addElement(Integer.valueOf(arrValue[i + 1]));
                temp2.addElement(Integer.valueOf(arrValue[i + 2]));
                temp2.addElement(Integer.valueOf(arrValue[i + 3]));

                break;
            }

            i++;
        }

        // Only reached when the loop ran to its end without a break, so the last three entries are
        // checked here.
        if ((i == arrValue.length - 3) && (arr[i] == currentCard / 4) && ((arr[i] == arr[i + 1]) && (arr[i] == arr[i + 2]))) {
            temp2 = new Vector();
            temp2.addElement(Integer.valueOf(arrValue[i]));
            temp2.addElement(Integer.valueOf(arrValue[i + 1]));
            temp2.addElement(Integer.valueOf(arrValue[i + 2]));

        }

        if ((temp2 != null) && (temp2.size() > 0)) {
            temp = ArrayUtil.vectorToArray(temp2);
        }

        return temp;
    }

    /**
     * Collects every set in the hand, each as a Vector of 3 or 4 Integer values, and returns null
     * when none is found. After a match, i jumps past the taken cards so no card enters two sets.
     */
    public static Vector getPhomsTamCoTuQui(int[] arrValue) {
        int i = 0;

        if ((arrValue == null) || (arrValue.length < 3)) {
            return null;
        }
        int[] arr = BigTwoCard.getNumArray(arrValue);

        Vector result = new Vector();
        while (i < arrValue.length - 3) {

            if ((arr[i] == arr[i + 1]) && (arr[i] == arr[i + 2]) && (arr[i] == arr[i + 3])) {
                Vector temp2 = new Vector();
                temp2.addElement(Integer.valueOf(arrValue[i]));
                temp2.addElement(Integer.valueOf(arrValue[i + 1]));
                temp2.addElement(Integer.valueOf(arrValue[i + 2]));
                temp2.addElement(Integer.valueOf(arrValue[i + 3]));

                result.addElement(temp2);
                i = i + 4;
                continue;
            }

            if ((arr[i] == arr[i + 1]) && (arr[i] == arr[i + 2])) {
                Vector temp2 = new Vector();
                temp2.addElement(Integer.valueOf(arrValue[i]));
                temp2.addElement(Integer.valueOf(arrValue[i + 1]));
                temp2.addElement(Integer.valueOf(arrValue[i + 2]));

                result.addElement(temp2);
                i = i + 3;
                continue;
            }

            if ((arr[i + 1] == arr[i + 2]) && (arr[i + 1] == arr[i + 3])
                    && ((i + 4 >= arrValue.length) || (arr[i + 4] != arr[i + 1]))) {
                Vector temp2 = new Vector();
                temp2.addElement(Integer.valueOf(arrValue[i + 1]));
                temp2.addElement(Integer.valueOf(arrValue[i + 2]));
                temp2.addElement(Integer.valueOf(arrValue[i + 3]));

                result.addElement(temp2);
                // Jumps to i + 4 because the set started at i + 1, and card i is not taken.
                i = i + 4;
                continue;
            }

            i++;
        }

        if ((i == arrValue.length - 3) && ((arr[i] == arr[i + 1]) && (arr[i] == arr[i + 2]))) {
            Vector temp2 = new Vector();
            temp2.addElement(Integer.valueOf(arrValue[i]));
            temp2.addElement(Integer.valueOf(arrValue[i + 1]));
            temp2.addElement(Integer.valueOf(arrValue[i + 2]));

            result.addElement(temp2);
        }

        if (result.size() <= 0) {
            result = null;
        }

        return result;
    }

    /**
     * Collects into result the run of consecutive values starting at from.
     * Returns the index after the scan, or from when fewer than 3 cards were found.
     */
    public static int getPhomThungSanh(int[] arrValue, int from, Vector result) {
        if ((arrValue == null) || (arrValue.length == 0)) {
            return -1;
        }
        int[] arr = BigTwoCard.getNumArray(arrValue);

        int i = from;
        // from must be a valid index; the card at from always starts the run.
        int tempValue = arrValue[i];
        result.addElement(Integer.valueOf(tempValue));
        i++;

        while (i < arrValue.length) {
            // Scans every remaining entry and skips those that do not fit, so the run can gather
            // cards that are not next to each other, e.g. {12, 13, 16, 20} from 0 gives 12, 16, 20
            // and returns 4. A successful scan always ends at arrValue.length.
            if (tempValue == arrValue[i] - 4) {
                result.addElement(Integer.valueOf(arrValue[i]));
                tempValue = arrValue[i];
                i++;
                continue;
            } else {
                i++;
            }

        }

        if (result.size() < 3) {
            result.removeAllElements();
            return from;
        }

        return i;
    }

    public static Vector getCacPhom(int[] arrValue, Vector userPhoms) {
        if ((arrValue == null) || (arrValue.length == 0)) {
            return null;
        }

        Vector tmp = new Vector();

        int[] arrValueResult = null;

        // Drops each card already held in one of userPhoms' card arrays, so only free cards are
        // searched for new melds.
        if ((userPhoms != null) && (userPhoms.size() > 0)) {
            for (int i = 0; i < arrValue.length; i++) {
                boolean found = false;

                for (int j = 0; j < userPhoms.size(); j++) {
                    PhomVariable pv = (PhomVariable) userPhoms.elementAt(j);
                    int[] phomCards = pv.cards;

                    for (int k = 0; k < phomCards.length; k++) {
                        if (phomCards[k] == arrValue[i]) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        break;
                    }
                }

                if (!found) {
                    tmp.addElement(Integer.valueOf(arrValue[i]));
                }
            }

            arrValueResult = new int[tmp.size()];
            for (int i = 0; i < tmp.size(); i++) {
                arrValueResult[i] = ((Integer) tmp.elementAt(i)).intValue();
            }

        } else {
            arrValueResult = arrValue;
        }

        int[] arr = BigTwoCard.getNumArray(arrValueResult);

        Vector temp = new Vector();

        // The returned list starts with the existing melds' card arrays, so later removal and
        // checkU both count their cards.
        if ((userPhoms != null) && (userPhoms.size() > 0)) {
            for (int i = 0; i < userPhoms.size(); i++) {
                PhomVariable pVariable = (PhomVariable) userPhoms.elementAt(i);
                temp.addElement(pVariable.cards);
            }
        }

        int index = 0;
        // Since a successful getPhomThungSanh returns arrValueResult.length, this loop ends after
        // the first run it finds; failed starts just move index on by one.
        while (index < arrValueResult.length - 1) {

            Vector phomSanhThung = new Vector();
            int lastProcessedIndex = PhomLogic.getPhomThungSanh(arrValueResult, index, phomSanhThung);

            if ((phomSanhThung != null) && (phomSanhThung.size() > 0)) {

                for (int j = 0; j < phomSanhThung.size(); j++) {
                    // For each card of the run, looks for a set of that card's number; a set that
                    // is not exactly 3 cards ends this search.
                    int[] phomBaCay = PhomLogic.getPhomTamCoTuQui(arrValueResult, ((Integer) phomSanhThung.elementAt(j)).intValue());

                    if (phomBaCay != null) {
                        if (phomBaCay.length != 3) {
                            break;
                        }

                        boolean canGetPhomBaCay = false;

                        // la con cuoi thi get tu dau phom binh sang
                        if (phomSanhThung.size() - 1 - j > 2) {
                            canGetPhomBaCay = true;
                            temp.addElement(ArrayUtil.subArray(ArrayUtil.vectorToArray(phomSanhThung), j, true));
                        }

                        // la con dau phom thi get phan con cuoi sang
                        if (j > 2) {
                            canGetPhomBaCay = true;
                            temp.addElement(ArrayUtil.subArray(ArrayUtil.vectorToArray(phomSanhThung), j, false));
                        }

                        if (canGetPhomBaCay) {
                            temp.addElement(phomBaCay); // co the vun theo doi nen co the ko get 3 con nay lien luon
                            break;
                        }
                    }

                }

                // The whole run is added as well, whether or not a split was recorded above.
                temp.addElement(ArrayUtil.vectorToArray(phomSanhThung));
                index = lastProcessedIndex;
            } else {
                index++;
            }

        }

        // The leftover cards are computed against the full arrValue, with temp holding the user's
        // melds and the runs, and are then searched for sets.
        int[] remainCards = ArrayUtil.arraySubtractArrays(temp, arrValue);

        Vector remainPhoms = PhomLogic.getPhomsTamCoTuQui(remainCards);

        if ((remainPhoms != null) && (remainPhoms.size() > 0)) {
            for (int i = 0; i < remainPhoms.size(); i++) {
                Vector p = (Vector) remainPhoms.elementAt(i);

                temp.addElement(ArrayUtil.toByteArray(p));
            }
        }

        if (temp.size() <= 0) {
            temp = null;
        }

        return temp;

    }

    /**
     * Every element must be an int[]; the sum of their lengths must be exactly 9, e.g. three
     * 3-card melds.
     */
    public static boolean checkU(Vector phoms) {
        boolean result = false;
        int lenghPhom = 0;

        if ((phoms != null) && (phoms.size() > 0)) {
            for (int i = 0; i < phoms.size(); i++) {
                int[] c = (int[]) phoms.elementAt(i);
                lenghPhom += c.length;
            }
        }

        if (lenghPhom == 9) {
            result = true;
        }

        return result;

    }

    /**
     * arr must be the number array of arrValue, index for index. Returns the first four of a kind
     * whose number is above tuquyValue, e.g. tuquyValue 5 accepts numbers {6, 6, 6, 6}, or null
     * when none.
     */
    public static int[] getTuquy(int[] arrValue, int[] arr, int tuquyValue) {
        int[] result = null;

        if ((arrValue == null) || (arrValue.length == 0)) {
            return null;
        }

        boolean hasBiggerTuquy = false;

        Vector temp = new Vector();

        int i = 0;
        while (i < arrValue.length - 3) {
            if ((arr[i] > tuquyValue) && ((arr[i] == arr[i + 1]) && (arr[i] == arr[i + 2]) && (arr[i] == arr[i + 3]))) {
                temp.addElement(Integer.valueOf(arrValue[i]));
                temp.addElement(Integer.valueOf(arrValue[i + 1]));
                temp.addElement(Integer.valueOf(arrValue[i + 2]));
                temp.addElement(Integer.valueOf(arrValue[i + 3]));

                hasBiggerTuquy = true;
                break;
            } else {
                i++;
            }
        }

        if ((temp.size() == 4) && hasBiggerTuquy) {
            result = ArrayUtil.vectorToArray(temp);
        }

        return result;

    }
}
