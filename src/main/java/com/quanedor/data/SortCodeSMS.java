/*
 * Plain holder for a set of SMS keyword and code strings.
 */
package com.quanedor.data;

public class SortCodeSMS
{
	public String registerKeyword;
	public String passwordRecoveryKeyword;
	public String code10K;
	public String code15K;
	public String keywordTopup;
	
	public SortCodeSMS()
	{
		
	}
}
