package unnamed;

/**
 * The values StateSender reports to the server in its STATE_UPDATE packet. Each is stored scaled
 * and read back through the constant StateSender uses: originX * -1558437083, originY *
 * 245194167, buttonMask * -1029570883, widthPx * 238880753, depthLevel * 2081025215, weightValue
 * * -1759297707, rankValue * 1775264339, priorityValue * 222288657.
 */
public abstract class StateSenderBase {
	int originX;
	int originY;
	int buttonMask;
	int widthPx;
	int depthLevel;
	int weightValue;
	int rankValue;
	int priorityValue;
}
