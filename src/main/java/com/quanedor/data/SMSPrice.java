/*
 * Plain holder pairing an SMS code with its price.
 */
package com.quanedor.data;

public class SMSPrice
{
	public String code;
	public long price;
	
	public SMSPrice()
	{
		
	}
}
