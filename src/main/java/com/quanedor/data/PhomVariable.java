/*
 * Pairs an array of card values with two state flags and a signature string built from the cards.
 * buildPhomVariable rebuilds a list of these from fresh card arrays and copies the flags over from
 * an earlier list wherever the signatures match. This lets the state survive each time the card
 * groups are recomputed.
 */
package com.quanedor.data;

import java.util.Vector;

public class PhomVariable {
    public int[] cards;
    public boolean daAnBai = false;
    public String signature = "";
    public boolean daHaPhom = false;
    
    public PhomVariable(int[] cards) {
        // Stores the caller's array itself, so later changes to that array show through cards, but
        // the signature is computed once here and does not follow them.
        this.cards = cards;
        this.signature = PhomVariable.buildSignature(cards);
    }
    
    //Builds a key string from the cards of a phom, each card followed by ";"
    public static String buildSignature(int[] cards) {
        String temp = "";
        StringBuffer sb = new StringBuffer();
        
        // Null or empty input returns "", and every non-empty array gives a non-empty string. For
        // {3, 4, 5} the result is "3;4;5;". Order matters, so {5, 4, 3} gives a different
        // signature.
        if (cards != null && cards.length > 0) {
            for (int i = 0; i < cards.length; i++) {
                sb.append(new Integer(cards[i]).toString());
                sb.append(";");
            }
            temp = sb.toString();            
        }
        
        return(temp);
    }
    
    /**
     * Returns null, not an empty Vector, when phoms is null or empty. Otherwise the result has one
     * new PhomVariable per element of phoms, in the same order. Each element must be an int[] or
     * the cast throws.
     */
    public static Vector buildPhomVariable(Vector phoms, Vector currentPhomVariables) {
        Vector temp = null;
        
        if (phoms != null && phoms.size() != 0) {
            temp = new Vector();
            if (currentPhomVariables != null && currentPhomVariables.size() != 0) {
                for (int i = 0; i < phoms.size(); i++) {
                    PhomVariable pv = new PhomVariable((int[])phoms.elementAt(i));

                    // look for a matching pv among the current ones and keep its state
                    for (int j = 0; j < currentPhomVariables.size(); j++) {
                        PhomVariable pvTemp = (PhomVariable)currentPhomVariables.elementAt(j);
                        // Matching is by exact signature, so the same cards in a different order
                        // do not match and start with both flags false.
                        if (pvTemp.signature.equals(pv.signature)) {
                            pv.daAnBai = pvTemp.daAnBai;
                            pv.daHaPhom = pvTemp.daHaPhom;
                            // The first matching entry wins. If two current entries share a
                            // signature, the later one is ignored.
                            break;
                        }
                    }
                    temp.addElement(pv);
                }            
            } else {
                // With no earlier state to copy, every new variable starts with daAnBai and
                // daHaPhom false.
                for (int i = 0; i < phoms.size(); i++) {
                    PhomVariable pv = new PhomVariable((int[])phoms.elementAt(i));
                    temp.addElement(pv);
                }            
            }
        }
        
        return(temp);        
    }
}
