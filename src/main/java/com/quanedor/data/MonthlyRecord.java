/*
 * Plain holder for a user's money and points in one game for one month.
 */
package com.quanedor.data;

public class MonthlyRecord
{
	public String userName;
	public String game;
	public int month;
	public long money;
	public long point;
	
	public MonthlyRecord()
	{
		
	}
}
