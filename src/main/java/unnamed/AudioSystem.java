package unnamed;

/**
 * The client's audio output as the audio manager sees it: stopping it silences every channel of the
 * mixer (Renderer3.renderer), if one was made.
 */
public class AudioSystem {

	static void stop(int guard) {
		if (Renderer3.renderer != null) {
			Renderer3.renderer.shutdown();
		}
	}
}
