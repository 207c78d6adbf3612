/*
 * Plain holder pairing a partner name with its share ratio.
 */
package com.quanedor.data;

public class RevenueShare
{
	public String partner;
	public double shareRatio;
	
	public RevenueShare()
	{
		
	}
}
