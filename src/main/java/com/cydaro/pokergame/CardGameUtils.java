/*
 * Declares CardGameUtils, a class with no fields or methods.
 */
package com.cydaro.pokergame;

public class CardGameUtils {
	
}
