/*
 * Declares no members; GeneralCommand lazily creates one shared instance of it.
 */
package com.cydaro.managedatafromserver;

public class MGBigTwo {
}
