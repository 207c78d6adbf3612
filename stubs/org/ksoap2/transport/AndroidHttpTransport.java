/*
 * Stand-in for the ksoap2 library's org.ksoap2.transport.AndroidHttpTransport: POSTs the
 * envelope's XML to the URL with the SOAPAction header over HttpURLConnection and lets the
 * envelope parse the answer.
 */
package org.ksoap2.transport;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AndroidHttpTransport {

	private static final String TAG = "AndroidHttpTransport";

	private final String url;
	/**
	 * Here debug only logs the request and the status code with Log.d; ksoap2 instead keeps the
	 * exchanged XML in the transport's requestDump and responseDump fields.
	 */
	public boolean debug;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		String xml = envelope.write();
		byte[] request = xml.getBytes("UTF-8");
		if (debug) {
			Log.d(TAG, "POST " + url + " SOAPAction " + soapAction + ": " + xml);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();
			int code = conn.getResponseCode();
			if (debug) {
				Log.d(TAG, "HTTP " + code);
			}
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + code);
			}
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(in, null);
			envelope.parse(parser);
			if (code >= 400) {
				throw new IOException("HTTP " + code);
			}
		} finally {
			conn.disconnect();
		}
	}
}
