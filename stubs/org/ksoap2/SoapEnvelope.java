/*
 * Stand-in for the ksoap2 library's org.ksoap2.SoapEnvelope: the SOAP version constant and the
 * request/response bodies of one call; the subclass writes and reads the envelope XML.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	public Object bodyIn;
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The whole request envelope as XML text. */
	public abstract String write();

	/** Reads a response envelope into bodyIn; a SOAP fault becomes an IOException. */
	public abstract void parse(XmlPullParser parser) throws IOException, XmlPullParserException;
}
