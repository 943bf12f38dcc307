// Stand-in for AndEngine GLES1's SAXUtils.
package org.anddev.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	public static float getFloatAttribute(Attributes pAttributes, String pName, float pDefault) {
		String value = pAttributes.getValue(pName);
		return value == null ? pDefault : Float.parseFloat(value);
	}
}
