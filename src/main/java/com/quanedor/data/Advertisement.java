/*
 * Plain holder for an advertisement's type, message text and command number.
 */
package com.quanedor.data;

public class Advertisement
{
	public int type;
	public String message;
	public int triggeredCommand;
}
