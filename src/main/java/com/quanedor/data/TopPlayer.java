/*
 * Plain holder for a ranked player's name, avatar, status, level and experience.
 */
package com.quanedor.data;

public class TopPlayer
{
	public String userName;
	public String avatar;
	public String userStatus;
	public int level;
	public long exp;
	
	public TopPlayer()
	{
		
	}
}
