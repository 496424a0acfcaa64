/*
 * Reads JSON text through one cursor, index, which next, back, readValue and error share.
 * readValue returns a String, Boolean, Integer, Long, Double or null, hands the reader to
 * JsonArray on '[' and refuses objects.
 */
package unnamed;

public final class JsonReader {

	private String text;
	private int index;

	public JsonReader(String text) {
		this.text = text;
	}

	// The next character, 0 past the end; the index moves on either way, so back() undoes any read.
	private char next() {
		this.index++;
		return this.index <= this.text.length() ? this.text.charAt(this.index - 1) : 0;
	}

	/**
	 * Skips every character up to and including the space, so tabs and line breaks too; at the end
	 * of the text it returns 0.
	 */
	public final char nextClean() {
		char c = next();
		while (c != 0 && c <= ' ') {
			c = next();
		}
		return c;
	}

	public final void back() {
		this.index--;
	}

	public final Object readValue() throws GameException {
		char c = nextClean();
		if (c == '"') {
			StringBuffer value = new StringBuffer();
			for (c = next(); c != '"'; c = next()) {
				if (c == 0) {
					throw error("Unterminated string");
				}
				if (c == '\\') {
					c = next();
					if (c == 'u') {
						// The four hex digits start at index, right after the 'u'; any other
						// escape, such as a quote, keeps the escaped character as it stands.
						c = (char) Integer.parseInt(this.text.substring(this.index, this.index + 4), 16);
						this.index += 4;
					} else if ("bfnrt".indexOf(c) >= 0) {
						c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
					}
				}
				value.append(c);
			}
			return value.toString();
		}
		if (c == '[') {
			// Steps back so that JsonArray reads the '[' itself.
			back();
			return new JsonArray(this);
		}
		if (c == '{') {
			throw error("Objects are not supported");
		}
		StringBuffer token = new StringBuffer();
		while (c > ' ' && c != ',' && c != ']') {
			token.append(c);
			c = next();
		}
		back();
		String value = token.toString();
		if (value.equals("true") || value.equals("false")) {
			return new Boolean(value.equals("true"));
		}
		if (value.equals("null")) {
			return null;
		}
		// Integer is tried first, then Long for a value like 3000000000, then Double for 2.5; an
		// empty token fails all three.
		try {
			return new Integer(Integer.parseInt(value));
		} catch (NumberFormatException e) {
		}
		try {
			return new Long(Long.parseLong(value));
		} catch (NumberFormatException e) {
		}
		try {
			return new Double(Double.parseDouble(value));
		} catch (NumberFormatException e) {
			throw error("Unexpected value '" + value + "'");
		}
	}

	public final GameException error(String message) {
		return new GameException(message + " at character " + this.index);
	}
}
