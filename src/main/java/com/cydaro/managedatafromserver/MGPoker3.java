/*
 * Declares an empty class here, with no fields or methods.
 */
package com.cydaro.managedatafromserver;

public class MGPoker3 {
}
