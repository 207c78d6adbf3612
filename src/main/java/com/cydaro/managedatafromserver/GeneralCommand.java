/*
 * Holds one lazily created instance of each MG class and a ServiceFault in static fields, so every
 * caller of a getter shares the same object for the life of the process.
 */
package com.cydaro.managedatafromserver;

import android.util.Log;

import com.quanedor.command.responses.ServiceFault;

public class GeneralCommand {
	private static MGCommon mMGCommon;
	private static MGBaCay  mMGBaCay;
	private static MGBigTwo mMGBigTwo;
	private static MGCao mMGCao;
	private static MGCaro mMGCaro;
	private static MGPhom mMGPhom;
	private static MGPoker3 mMGPoker3;
	private static MGTLMN mMGTLMN;
	private static ServiceFault mServiceFault;
	
	/**
	 * Each getter creates its object on the first call and returns that same object afterwards;
	 * only this one logs when it creates.
	 */
	public static MGCommon getMGCommon() {
		if (mMGCommon == null) {
			Log.e("GenenalCommand", "has just newed");
			mMGCommon = new MGCommon();
		}
		
		return mMGCommon;
	}
	
	public static MGBaCay getMGBaCay() {
		if (mMGBaCay == null) {
			mMGBaCay = new MGBaCay();
		}
		
		return mMGBaCay;
	}
	
	public static MGBigTwo getMGBigTwo() {
		if (mMGBigTwo == null) {
			mMGBigTwo = new MGBigTwo();
		}
		
		return mMGBigTwo;
	}
	
	public static MGCao getMGCao() {
		if (mMGCao == null) {
			mMGCao = new MGCao();
		}
		
		return mMGCao;
	}
	
	public static MGCaro getMGCaro() {
		if (mMGCaro == null) {
			mMGCaro = new MGCaro();
		}
		
		return mMGCaro;
	}
	
	public static MGPhom getMGPhom() {
		if (mMGPhom == null) {
			mMGPhom = new MGPhom();
		}
		
		return mMGPhom;
	}
	
	public static MGPoker3 getMGPoker3() {
		if (mMGPoker3 == null) {
			mMGPoker3 = new MGPoker3();
		}
		
		return mMGPoker3;
	}
	
	public static MGTLMN getMGTLMN() {
		if (mMGTLMN == null) {
			mMGTLMN = new MGTLMN();
		}
		
		return mMGTLMN;
	}
	
	/**
	 * This ServiceFault is built here with no arguments and is a different object from the ones
	 * MGBaCay and MGCao parse from RP1 messages.
	 */
	public static ServiceFault getServiceFault() {
		if (mServiceFault == null) {
			mServiceFault = new ServiceFault();
		}
		
		return mServiceFault;
	}
	
}
