/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope (ksoap2 is served by no registry here), written
 * from the app's callers: the version constants and the body sent.
 */
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.0: the 1999 XML Schema namespace. */
	public static final int VER10 = 100;
	/** SOAP 1.1: the 2001 XML Schema namespace. */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;

	/** The request object written into the body. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
