/*
 * Checked exception for game errors, built from a message or another throwable.
 */
package unnamed;

public final class GameException extends Exception {

	public GameException(String title) {
		super(title);
	}

	public GameException(Throwable cause) {
		// Keeps only the cause's message; the cause itself is not attached as this exception's
		// cause.
		super(cause.getMessage());
	}
}
