/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, written from the app's
 * callers: writes the request SoapObject as a SOAP envelope and reads the reply. The response is
 * the text of the method's result element, or a SoapObject of its child elements when it has any.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET style: the parameters are written in the method's namespace. */
	public boolean dotNet;

	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		return response;
	}

	public byte[] toXml() throws IOException {
		SoapObject o = (SoapObject) bodyOut;
		String xsd = version == VER10 ? "http://www.w3.org/1999/XMLSchema" : "http://www.w3.org/2001/XMLSchema";
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\" xmlns:d=\"").append(xsd)
				.append("\" xmlns:i=\"").append(xsd).append("-instance\"><v:Body>");
		sb.append("<n0:").append(o.name).append(" xmlns:n0=\"").append(o.namespace).append("\">");
		for (Map.Entry<String, Object> p : o.properties.entrySet()) {
			String tag = (dotNet ? "n0:" : "") + p.getKey();
			sb.append('<').append(tag).append('>').append(escape(p.getValue())).append("</").append(tag).append('>');
		}
		sb.append("</n0:").append(o.name).append("></v:Body></v:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	/** Reads a reply envelope; a SOAP fault is thrown as an IOException with its faultstring. */
	public void parse(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element body = (Element) f.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		Element answer = next(body.getFirstChild());
		if ("Fault".equals(answer.getLocalName())) {
			throw new IOException(answer.getElementsByTagName("faultstring").item(0).getTextContent());
		}
		Element result = next(answer.getFirstChild());
		Element field = next(result.getFirstChild());
		if (field == null) {
			response = result.getTextContent();
			return;
		}
		SoapObject o = new SoapObject(result.getNamespaceURI(), result.getLocalName());
		for (; field != null; field = next(field.getNextSibling())) {
			o.addProperty(field.getLocalName(), field.getTextContent());
		}
		response = o;
	}

	/** This node or the first element after it. */
	private static Element next(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static String escape(Object value) {
		return value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
