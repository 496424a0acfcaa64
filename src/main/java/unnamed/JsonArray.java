/*
 * Holds a list of values parsed from JSON-style array text and writes them back out as bracketed,
 * comma-separated text.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {
	private Vector values = new Vector();

	public JsonArray() {
	}

	public JsonArray(JsonReader reader) throws GameException {
		this();
		// Consumes the first non-blank character without checking it.
		reader.nextClean();
		if (reader.nextClean() == ']') {
			return;
		}
		reader.back();
		for (;;) {
			// A bare separator stands for a missing value, so "[1,,2]" yields 1, null, 2; a
			// separator right before ']' ends the list, so "[1,]" has one element.
			if (reader.nextClean() == ',') {
				reader.back();
				values.addElement(null);
			} else {
				reader.back();
				values.addElement(reader.readValue());
			}
			switch (reader.nextClean()) {
			case ',':
			case ';':
				if (reader.nextClean() == ']') {
					return;
				}
				reader.back();
				break;
			case ']':
				return;
			default:
				throw reader.error("Expected a ',' or ']'");
			}
		}
	}

	private String join(String separator) throws GameException {
		int count = this.values.size();
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				result.append(separator);
			}
			Object value = this.values.elementAt(i);
			result.append(JsonWriter.toJson(value));
		}
		return result.toString();
	}

	public final String toString() {
		try {
			return '[' + join(",") + ']';

		} catch (Exception e) {
			// Any failure while serializing an element makes the whole result null.
			return null;
		}
	}
}
