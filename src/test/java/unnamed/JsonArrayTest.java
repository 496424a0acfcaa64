package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

	@Test
	public void readsANestedArrayWithAnEmptySlotAndWritesItBack() throws GameException {
		String text = "[ ,1, 3000000000, 2.5, \"say \\\"hi\\\"\\n\\u0041\", [true, null, []] ,false]";
		assertEquals("[null,1,3000000000,2.5,\"say \\\"hi\\\"\\u000aA\",[true,null,[]],false]",
				new JsonArray(new JsonReader(text)).toString());
	}

	@Test
	public void reportsAMissingCommaAnObjectAndAnUnterminatedString() {
		String[] texts = {"[1 2]", "[{\"a\": 1}]", "[\"open]"};
		String[] messages = {"Expected a ',' or ']' at character 4", "Objects are not supported at character 2",
				"Unterminated string at character 8"};
		for (int i = 0; i < texts.length; i++) {
			try {
				new JsonArray(new JsonReader(texts[i]));
				fail(texts[i]);
			} catch (GameException e) {
				assertEquals(messages[i], e.getMessage());
			}
		}
	}
}
