/*
 * Calls two SOAP 1.1 services with ksoap2 and returns the first property of each reply as text:
 * checkRegist sends a user name with a check key to the user service, and request asks the config
 * service for its settings. Each call blocks on network I/O and keeps no state between calls, so
 * the caller decides the thread and any retry.
 */
package com.cydaro.utils;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigRequest {

	private static final String TAG = "ConfigRequest";

	private static final String URL = "http://service-host.example:18080/GameService/ServerConfig?WSDL";
	private static final String URL_REG = "http://service-host.example:18080/GameService/ServerUser?WSDL";

	private static final String MGREG = "YOUR_REGISTER_SALT";
	private static final String NAMESPACE = "http://config.service-host.example/";
	private static final String NAMESPACE_REG = "http://user.service-host.example/";
	private static final String METHOD_NAME = "getConfig";
	private static final String METHOD_NAME_REG = "checkUmGames";
	private static final String SOAP_ACTION = NAMESPACE + METHOD_NAME; 
	private static final String SOAP_ACTION_REG = NAMESPACE + METHOD_NAME_REG;

	public ConfigRequest() {	
	}

	/**
	 * check the registration of a user name at the remote service
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */

	public String checkRegist(String un) throws IOException,
	XmlPullParserException {
		Log.e(TAG, "checkRegist");
		String clientOS = "android";
		// The check key hashes the client OS, the user name and MGREG joined in that order with no
		// separators, so the server must join them the same way; for user "bob" the input is
		// "android" + "bob" + MGREG.
		String checkKey = MGHelpMethods.getMD5(clientOS + un + MGREG);

		SoapObject request = new SoapObject(NAMESPACE_REG, METHOD_NAME_REG);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		request.addProperty("ClientOS", "android");
		request.addProperty("UserName", un);
		request.addProperty("CheckKey", checkKey); 
		envelope.setOutputSoapObject(request);

		AndroidHttpTransport httpTransport = new AndroidHttpTransport(URL_REG);
		httpTransport.debug = true;

		// Blocks until the reply arrives. Network errors come back as IOException and a reply that
		// cannot be parsed as XmlPullParserException, and both reach the caller.
		httpTransport.call(SOAP_ACTION_REG, envelope);
		SoapObject result;
		// getResponse yields the first child of the body, which is not a SoapObject when the reply
		// holds a plain value. The cast then fails and the whole body object is used, so
		// getProperty(0) below reads its first child instead.
		try {
			result = (SoapObject) envelope.getResponse();
		} catch (ClassCastException e) {
			result = (SoapObject) envelope.bodyIn;
		}
		return result.getProperty(0).toString();
	}

	/**
	 * get the config from the remote service
	 * @return
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	public String request() throws IOException, XmlPullParserException {
		Log.e(TAG, "Request");

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		request.addProperty("version","congba");
		request.addProperty("clientOS","congba");
		envelope.setOutputSoapObject(request);
		AndroidHttpTransport httpTransport = new AndroidHttpTransport(URL);

		httpTransport.debug = true;

		httpTransport.call(SOAP_ACTION, envelope);

		SoapObject result;
		try {
			result = (SoapObject) envelope.getResponse();
		} catch (ClassCastException e) {
			result = (SoapObject) envelope.bodyIn;
		}

		Log.v(TAG, "RESULT " + result.getProperty(0).toString());
		return result.getProperty(0).toString();
	}
}
