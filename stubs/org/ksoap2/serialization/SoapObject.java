/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapObject, written from the app's callers: a
 * named element in a namespace holding named properties in order.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
	final String namespace;
	final String name;
	final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(String name, Object value) {
		properties.put(name, value);
	}

	/** The property's value, or null when there is none. */
	public Object getProperty(String name) {
		return properties.get(name);
	}
}
