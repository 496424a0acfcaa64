package unnamed;

public final class JsonWriter {

	public static String toJson(Object value) {
		if (value == null) {
			return "null";
		}
		if (!(value instanceof String)) {
			return value.toString();
		}
		String text = (String) value;
		StringBuffer result = new StringBuffer("\"");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '"' || c == '\\') {
				result.append('\\').append(c);
			} else if (c < ' ') {
				String hex = Integer.toHexString(c);
				result.append("\\u0000".substring(0, 6 - hex.length())).append(hex);
			} else {
				result.append(c);
			}
		}
		return result.append('"').toString();
	}
}
