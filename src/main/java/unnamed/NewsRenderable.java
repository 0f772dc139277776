package unnamed;

/**
 * A news item on the loading screen (NPC kind, ComponentLoader): item number value of the news
 * list the shared NewsLoader fetches, its three lines drawn one under another in the label font
 * at the top left of the canvas once the list has arrived.
 */
public class NewsRenderable extends LoadingElement {
	final NewsLoader news;
	final ComponentLoader spec;

	NewsRenderable(NewsLoader news, ComponentLoader spec) {
		this.news = news;
		this.spec = spec;
	}

	@Override
	void draw(boolean full) {
		ScriptOpcodes item = this.news.getNewsItem(this.spec.value, 0);
		Font2 font = StartupArgs.labelFont;
		if (null == item || null == font) {
			return;
		}
		String[] lines = { item.username, item.password, item.token };
		for (int line = 0; line < lines.length; ++line) {
			font.drawString(lines[line], 10, 20 + 15 * line, -1, 0, 0);
		}
	}

	/** The list is fetched by the holder's own thread; there is nothing to load here. */
	@Override
	void load() {
		this.news.ensureStarted((byte) 0);
	}

	@Override
	boolean ready() {
		return this.news.ensureStarted((byte) 0);
	}
}
