package unnamed;

import java.util.Vector;

public final class JsonArray {
	private Vector values = new Vector();

	public JsonArray() {
	}

	public JsonArray(JsonReader reader) throws GameException {
		this();
		reader.peek();
		if (reader.peek() == ']') {
			return;
		}
		reader.read();
		for (;;) {
			if (reader.peek() == ',') {
				reader.read();
				values.addElement(null);
			} else {
				reader.read();
				values.addElement(reader.readValue());
			}
			switch (reader.peek()) {
			case ',':
			case ';':
				if (reader.peek() == ']') {
					return;
				}
				reader.read();
				break;
			case ']':
				return;
			default:
				throw reader.error("Expected a ',' or ']'");
			}
		}
	}

	private String join(String separator) throws GameException {
		JsonArray that = this;
		int count = that.values.size();
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				result.append(separator);
			}
			Object value = that.values.elementAt(i);
			result.append(JsonWriter.toJson(value));
		}
		return result.toString();
	}

	public final String toString() {
		try {
			return '[' + join(",") + ']';

		} catch (Exception e) {
			return null;
		}
	}
}
