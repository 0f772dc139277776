package unnamed;

import java.applet.Applet;

/**
 * The applet the client runs in: its code base, parameters and browser context. The start-up sets
 * it; without one (a stand-alone window) there is no browser to talk to.
 */
public class AppletHolder {

	public static Applet applet;
}
