/*
 * Stand-in for the ksoap2 library's org.ksoap2.serialization.SoapSerializationEnvelope: writes a
 * SOAP 1.1 envelope around the request SoapObject (its properties as child elements) and parses
 * the response element's children into a SoapObject (text leaves as Strings).
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	/** The first value of the response element (a String, or a SoapObject if it has children). */
	public Object getResponse() {
		SoapObject body = (SoapObject) bodyIn;
		return body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	@Override
	public String write() {
		SoapObject out = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		sb.append("<n0:").append(out.name).append(" xmlns:n0=\"").append(escape(out.namespace)).append("\">");
		for (int i = 0; i < out.names.size(); i++) {
			String n = out.names.get(i);
			sb.append('<').append(n).append('>').append(escape(String.valueOf(out.values.get(i))))
					.append("</").append(n).append('>');
		}
		sb.append("</n0:").append(out.name).append("></v:Body></v:Envelope>");
		return sb.toString();
	}

	@Override
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		int event = parser.next();
		while (!(event == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
			if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body");
			}
			event = parser.next();
		}
		if (parser.nextTag() != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("empty SOAP Body");
		}
		String ns = parser.getNamespace();
		String name = parser.getName();
		Object value = readValue(parser);
		if ("Fault".equals(name)) {
			throw new IOException("SOAP fault: " + value);
		}
		bodyIn = value instanceof SoapObject ? value : new SoapObject(ns, name);
	}

	/** Reads the element the parser stands on: a SoapObject if it has child elements, else its text. */
	private static Object readValue(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = null;
		String ns = parser.getNamespace();
		String name = parser.getName();
		StringBuilder text = new StringBuilder();
		for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(ns, name);
				}
				String child = parser.getName();
				object.addProperty(child, readValue(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document in " + name);
			}
		}
		return object != null ? object : text.toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
