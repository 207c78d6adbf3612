/*
 * Holds one user's per-game stats and can look a record up by game name in an array.
 */
package com.quanedor.data;

public class Record
{
	public String userName;
	public int win;
	public int loose;
	public int draw;
	public int cancel;
	public int xpUp;
	public int expReq;
	public int level;
	public long exp;
	public String game;
	
	public Record(){}
	
	public static Record getRecordByGame(String game, Record[] records)
	{
		Record record = null;
		
		// records and each element's game must be non-null or a NullPointerException is thrown. It
		// returns the first record whose game equals the argument, or null when none matches or
		// the array is empty.
		for(int i=0; i<records.length; i++)
		{
			if(records[i].game.equals(game))
			{
				record = records[i];
				break;
			}
		}
		
		return record;
	}
}
