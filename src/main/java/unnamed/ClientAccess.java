/*
 * Declares a contract of client operations with no behaviour of its own. It has boolean state
 * queries, getters that return TaskState, ActorStateMachine, ModeFlag or ByteBuffer2 objects,
 * setters for flags and modes, and methods that read byte arrays or write into a caller's
 * ByteBuffer2. Callers depend only on these signatures, so changing one changes what every
 * implementer must provide.
 */
package unnamed;

public interface ClientAccess {
    boolean isPaused(int id, byte flag);

    TaskState getSlot(int index);

    boolean isActive(byte flag);

    void setMode(int mode);

    byte[] readBytes(int id, byte flag);

    int getCount(int flag);

    void reset();

    int getLevel(short flag);

    /**
     * Fills the buffer the caller passes in instead of returning one, unlike the getBuffer-style
     * methods further down.
     */
    void writeState(ByteBuffer2 buffer, byte flag);

    ByteBuffer2 getBuffer(int id, int flag);

    boolean hasItem(int id);

    TaskState getPanel();

    int getIndex(short flag);

    void setVisible(boolean visible, byte flag);

    int getAnimation();

    int getOffset();

    ActorStateMachine getCamera();

    TaskState getTab();

    int getAngle();

    ByteBuffer2 getBufferFor(int id);

    boolean isReady();

    boolean isLoaded();

    ByteBuffer2 getFrame(int id);

    boolean isRunning();

    boolean isOpen();

    boolean isLocked();

    ModeFlag getTarget();

    int getTimer();

    TaskState getHolder();

    /**
     * Like sendPayload and writeHeader, this takes the caller's buffer and returns nothing, so the
     * caller keeps ownership of it.
     */
    void sendHeader(ByteBuffer2 buffer);

    int getScale();

    void setEnabled(boolean enabled);

    ActorStateMachine getView(int id);

    void sendPayload(ByteBuffer2 buffer);

    ByteBuffer2 getBufferAt(int index);

    void setSelected(boolean selected);

    ModeFlag getEntry(int index);

    ByteBuffer2 getBufferByIndex(int index);

    boolean isVisibleAt(int index);

    boolean isDirty();

    boolean isEmpty();

    boolean isHidden();

    int getWidth();

    int getHeight();

    void writeHeader(ByteBuffer2 buffer);

    boolean isValid(byte flag);

    void setDirty(boolean dirty);

    int getDepth();

    void setLocked(boolean locked);

    boolean isBusy();

    boolean isConnected();

    /**
     * Takes only an id, unlike readBytes, which also takes a flag byte.
     */
    byte[] readSegment(int id);
}
