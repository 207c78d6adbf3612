/*
 * Holds three integer counters, each starting at 0.
 */
package com.quanedor.data;

public class BongDa
{
	public int betTypeNum = 0;
	public int diff = 0;
	public int totalScore = 0;
}
