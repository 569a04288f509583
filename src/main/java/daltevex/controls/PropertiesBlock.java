/*
 * Groups a header with the property strings added under it.
 */
package daltevex.controls;

class PropertiesBlock {

	String[] header;
	String[] property = new String[0];
	boolean isAnalysed = false;

	PropertiesBlock(String[] header) {
		this.header = header;
	}

	/**
	 * Each call copies into an array one longer, so insertion order is kept.
	 */
	void addProperty(String s) {
		int len = property.length;
		String[] buffer = property;
		property = new String[len + 1];
		System.arraycopy(buffer, 0, property, 0, len);
		property[len] = s;
	}
}
