/*
 * Has no fields or methods; GeneralCommand.getMGCaro builds its single shared instance on first
 * use.
 */
package com.cydaro.managedatafromserver;

public class MGCaro {
}
