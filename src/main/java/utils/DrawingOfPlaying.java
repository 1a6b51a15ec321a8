package utils;

/**
 * Told once the game view has drawn its first complete frame.
 */
public interface DrawingOfPlaying {

	/**
	 * Carries no data; it only signals that the first full frame is drawn.
	 */
	void isDrawn();
}
