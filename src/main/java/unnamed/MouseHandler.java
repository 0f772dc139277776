/*
 * Collects AWT mouse input from one component into a double-buffered queue of timestamped event
 * nodes, plus a snapshot of the pointer position and the held buttons. The synchronized listener
 * methods append nodes to backFrame and update lastX, lastY and pressedButtons. flipFrames or
 * reset copies those three into prevClickCount, clickCount and buttonState, swaps the two frames
 * and clears the new back frame. The node getters then pull from activeFrame, and the isActive and
 * checkState methods test button bits in the snapshot, so readers see fixed values between flips.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseHandler extends Renderer2 implements MouseListener, MouseMotionListener, MouseWheelListener {

    /**
     * Button bits are left 1, middle 2 and right 4, and pressedButtons and buttonState combine
     * them with OR.
     */
    static final int BUTTON_LEFT_BIT = 1;
    static final int BUTTON_MIDDLE_BIT = 2;
    static final int BUTTON_RIGHT_BIT = 4;
    /**
     * The listeners write only to backFrame, and the getters read only from activeFrame.
     */
    CacheStore backFrame;
    CacheStore activeFrame;
    /**
     * Each int field is stored multiplied by one constant and read back with a second one
     * (pressedButtons, for example, is written with 963215037 and read with 427814037), so any new
     * access must use the same pair as the existing ones.
     */
    int buttonState;
    int clickCount;
    int prevClickCount;
    int pressedButtons;
    /**
     * When this is true, each move, drag, enter and exit also queues an event of type -1 whose
     * extra field is 0.
     */
    boolean repaintOnMove;
    int lastX;
    int lastY;

    @Override
    public boolean checkStateE(int i) {
        try {
            // The right-button bit comes from the snapshot, so the answer changes only at a flip
            // and not when the press arrives.
            return 0 != (buttonState * 1316532193 & 4);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.e(").append(')').toString());
        }
    }

    @Override
    public void rewind() {
        // rewind, setCounter and advance all detach through clearListeners, which leaves empty
        // frames ready for a later attach.
        clearListeners(150898559);
    }

    /**
     * AWT button 1 maps to bit 1, or to the right bit 4 when meta is down, so a meta-click counts
     * as a right click. Button 2 maps to 2, button 3 maps to 4, and any other button maps to 0,
     * which queues nothing on press.
     */
    int mapButtonPlain(MouseEvent mouseevent) {
        if (mouseevent.getButton() == 1) {
            if (mouseevent.isMetaDown()) {
                return 4;
            } else {
                return 1;
            }
        }
        if (mouseevent.getButton() == 2) {
            return 2;
        }
        if (mouseevent.getButton() == 3) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public int getLevel() {
        // clickCount is taken from lastY at each flip and is read the same way by getLevel, getY,
        // getValueAl, getValueAr and getValueX. prevClickCount is likewise taken from lastX and
        // read by getX, getValueU, getValueZ and getValueS.
        return clickCount * 999192961;
    }

    @Override
    public Target getNodeAt() {
        // Each call takes the next node from activeFrame, and all the node getters do the same,
        // including the one that ignores its index argument.
        return (Target) activeFrame.next(-976230169);
    }

    @Override
    public int getValueU() {
        return -996568691 * prevClickCount;
    }

    /**
     * A null value means detached, and clearListeners and detach return early on it.
     */
    Component eventSource;

    @Override
    public boolean isActiveM() {
        return 0 != (buttonState * 1316532193 & 4);
    }

    /**
     * Returns early when detached, so calling it twice is harmless. Both frames are replaced with
     * empty ones here, so a later attachTo can dispatch into them.
     */
    void clearListeners(int i) {
        try {
            if (null == eventSource) {
                return;
            }
            // The listeners are removed before the field is cleared, so no more callbacks reach
            // this handler from the old component.
            eventSource.removeMouseWheelListener(this);
            eventSource.removeMouseMotionListener(this);
            eventSource.removeMouseListener(this);
            eventSource = null;
            // Zeroing pressedButtons means a button still held now produces no release later,
            // because mouseReleased finds no held bits and queues nothing.
            buttonState = 0;
            clickCount = 0;
            prevClickCount = 0;
            pressedButtons = 0;
            lastY = 0;
            lastX = 0;
            backFrame = new CacheStore();
            activeFrame = new CacheStore();
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.ay(").append(')').toString());
        }
    }

    @Override
    public int getY(int i) {
        try {
            return 999192961 * clickCount;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.k(").append(')').toString());
        }
    }

    @Override
    public int getValueZ() {
        return -996568691 * prevClickCount;
    }

    @Override
    public boolean isActiveL() {
        return 0 != (buttonState * 1316532193 & 1);
    }

    @Override
    public Target getNextNode() {
        return (Target) activeFrame.next(804960807);
    }

    void attachTo(Component component, int i) {
        try {
            // Detaching first removes the listeners from any earlier component, so attaching to
            // the same component twice still registers this handler only once.
            clearListeners(150898559);
            eventSource = component;
            eventSource.addMouseListener(this);
            eventSource.addMouseMotionListener(this);
            eventSource.addMouseWheelListener(this);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.aw(").append(')').toString());
        }
    }

    /**
     * The teardown is the same as clearListeners, except that both frames end up null instead of
     * new and empty.
     */
    void detach() {
        if (null == eventSource) {
            return;
        }
        eventSource.removeMouseWheelListener(this);
        eventSource.removeMouseMotionListener(this);
        eventSource.removeMouseListener(this);
        eventSource = null;
        buttonState = 0;
        clickCount = 0;
        prevClickCount = 0;
        pressedButtons = 0;
        lastY = 0;
        lastX = 0;
        backFrame = null;
        activeFrame = null;
    }

    void updatePosition(int clientX, int clientY, int i) {
        try {
            // Only the position is recorded here, since button state changes only in mousePressed
            // and mouseReleased. The byte argument varies between this method, recordPosition and
            // trackPosition, but dispatchEvent does not use it.
            lastX = -1578604345 * clientX;
            lastY = clientY * 1055673575;
            if (repaintOnMove) {
                dispatchEvent(-1, clientX, clientY, 0, (byte) -12);
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.ac(").append(')').toString());
        }
    }

    @Override
    public Target getNodeAs() {
        return (Target) activeFrame.next(667912674);
    }

    @Override
    public synchronized void flipFrames(int i) {
        try {
            prevClickCount = 212507027 * lastX;
            clickCount = lastY * -1913865129;
            buttonState = 342876981 * pressedButtons;
            CacheStore frame = activeFrame;
            activeFrame = backFrame;
            backFrame = frame;
            backFrame.clear(911797315);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.h(").append(')').toString());
        }
    }

    @Override
    public int getValueAl() {
        return 999192961 * clickCount;
    }

    @Override
    public void setCounter(int i) {
        try {
            clearListeners(150898559);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.o(").append(')').toString());
        }
    }

    /**
     * attachPlain and reattach do the same as attachTo without the wrapping.
     */
    void attachPlain(Component component) {
        clearListeners(150898559);
        eventSource = component;
        eventSource.addMouseListener(this);
        eventSource.addMouseMotionListener(this);
        eventSource.addMouseWheelListener(this);
    }

    void recordPosition(int clientX, int clientY) {
        lastX = -1578604345 * clientX;
        lastY = clientY * 1055673575;
        if (repaintOnMove) {
            dispatchEvent(-1, clientX, clientY, 0, (byte) 0);
        }
    }

    void trackPosition(int clientX, int clientY) {
        lastX = -1578604345 * clientX;
        lastY = clientY * 1055673575;
        if (repaintOnMove) {
            dispatchEvent(-1, clientX, clientY, 0, (byte) -91);
        }
    }

    static final void clickCountOf(ScriptState state, byte b) {
        try {
            // This picks secondaryFrame when useSecondary is set and primaryFrame otherwise, then
            // passes its location and region with the state to WorldSelector.applyParams, without
            // touching any mouse state.
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            WorldSelector.applyParams(frame.location, frame.region, state, -1203323387);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.co(").append(')').toString());
        }
    }

    void dispatchEvent(int eventType, int x, int y, int wheelRotation, byte b) {
        try {
            // Each node carries the type, the position, the time from Clock.now and one extra int.
            // That int is the AWT click count for presses and releases, the wheel rotation for
            // type 6, and 0 for moves. The node can be read only after the next flip.
            Target animationrequest = PooledNode.create(eventType, x, y, Clock.now(930381097), wheelRotation, 443367453);
            backFrame.addLast(animationrequest, -599273165);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.ag(").append(')').toString());
        }
    }

    int mapButton(MouseEvent mouseevent, int i) {
        try {
            if (mouseevent.getButton() == 1) {
                if (mouseevent.isMetaDown()) {
                    return 4;
                } else {
                    return 1;
                }
            }
            if (mouseevent.getButton() == 2) {
                return 2;
            }
            if (mouseevent.getButton() == 3) {
                return 4;
            } else {
                return 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.af(").append(')').toString());
        }
    }

    @Override
    public int getX(int i) {
        try {
            return prevClickCount * -996568691;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.b(").append(')').toString());
        }
    }

    MouseHandler(Component component, boolean repaintOnMove) {
        // Both frames must exist before attachTo, because clearListeners returns early on a new
        // handler and does not create them.
        try {
            backFrame = new CacheStore();
            activeFrame = new CacheStore();
            attachTo(component, -1285653596);
            this.repaintOnMove = repaintOnMove;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.<init>(").append(')').toString());
        }
    }

    @Override
    public synchronized void reset() {
        prevClickCount = 212507027 * lastX;
        clickCount = lastY * -1913865129;
        buttonState = 342876981 * pressedButtons;
        CacheStore frame = backFrame;
        backFrame = activeFrame;
        activeFrame = frame;
        backFrame.clear(911797315);
    }

    @Override
    public boolean isActiveC() {
        return 0 != (buttonState * 1316532193 & 2);
    }

    @Override
    public boolean checkStateA(byte b) {
        try {
            return 0 != (buttonState * 1316532193 & 1);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.a(").append(')').toString());
        }
    }

    @Override
    public Target getCurrentNode() {
        return (Target) activeFrame.next(-811666969);
    }

    @Override
    public synchronized void mousePressed(MouseEvent mouseevent) {
        try {
            int mapped = mapButton(mouseevent, -285700987);
            // Press types are 0 for left, 1 for middle and 2 for right. Releases use 3, 4 and 5 in
            // the same order, and the wheel uses 6.
            if (1 == mapped) {
                dispatchEvent(0, mouseevent.getX(), mouseevent.getY(),
                        mouseevent.getClickCount(), (byte) -111);
            } else if (mapped == 4) {
                dispatchEvent(2, mouseevent.getX(), mouseevent.getY(),
                        mouseevent.getClickCount(), (byte) -97);
            } else if (2 == mapped) {
                dispatchEvent(1, mouseevent.getX(), mouseevent.getY(),
                        mouseevent.getClickCount(), (byte) -93);
            }
            pressedButtons = (pressedButtons * 427814037 | mapped) * 963215037;
            if (mouseevent.isPopupTrigger()) {
                mouseevent.consume();
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mousePressed(").append(')').toString());
        }
    }

    @Override
    public int getValueS() {
        return -996568691 * prevClickCount;
    }

    @Override
    public boolean isActiveW() {
        return 0 != (buttonState * 1316532193 & 4);
    }

    @Override
    public int getValueAr() {
        return 999192961 * clickCount;
    }

    @Override
    public int getValueX() {
        return 999192961 * clickCount;
    }

    @Override
    public Target getNodeAt(int index) {
        try {
            return (Target) activeFrame.next(-663959656);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.j(").append(')').toString());
        }
    }

    @Override
    public boolean checkStateN(byte b) {
        try {
            return 0 != (buttonState * 1316532193 & 2);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.n(").append(')').toString());
        }
    }

    @Override
    public synchronized void mouseDragged(MouseEvent mouseevent) {
        try {
            updatePosition(mouseevent.getX(), mouseevent.getY(), -305769587);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mouseDragged(").append(')').toString());
        }
    }

    void reattach(Component component) {
        clearListeners(150898559);
        eventSource = component;
        eventSource.addMouseListener(this);
        eventSource.addMouseMotionListener(this);
        eventSource.addMouseWheelListener(this);
    }

    /**
     * This behaves like dispatchEvent without the wrapping, and the fourth argument fills the same
     * extra field whatever its name; dispatchPlain is the same.
     */
    void dispatchAlt(int eventType, int x, int y, int wheelRotation) {
        Target animationrequest = PooledNode.create(eventType, x, y, Clock.now(1134712486), wheelRotation, 442455221);
        backFrame.addLast(animationrequest, 444962722);
    }

    void dispatchPlain(int eventType, int x, int y, int clickCount) {
        Target animationrequest = PooledNode.create(eventType, x, y, Clock.now(-336369365), clickCount, -315508135);
        backFrame.addLast(animationrequest, 1001202066);
    }

    @Override
    public void advance() {
        clearListeners(150898559);
    }

    @Override
    public synchronized void mouseEntered(MouseEvent mouseevent) {
        try {
            updatePosition(mouseevent.getX(), mouseevent.getY(), 215083829);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mouseEntered(").append(')').toString());
        }
    }

    @Override
    public synchronized void mouseExited(MouseEvent mouseevent) {
        try {
            updatePosition(mouseevent.getX(), mouseevent.getY(), -824362649);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mouseExited(").append(')').toString());
        }
    }

    @Override
    public synchronized void mouseClicked(MouseEvent mouseevent) {
        try {
            if (mouseevent.isPopupTrigger()) {
                mouseevent.consume();
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mouseClicked(").append(')').toString());
        }
    }

    @Override
    public synchronized void mouseReleased(MouseEvent mouseevent) {
        try {
            int mapped = mapButton(mouseevent, -285700987);
            // If the released button is not among the held bits, every held button is released
            // instead. Example: a meta-click holds bit 4, a release without meta maps to 1, and 4
            // & 1 is 0, so mapped becomes 4, type 5 is queued and bit 4 clears. An unmapped button
            // (0) also releases all held buttons.
            if ((pressedButtons * 427814037 & mapped) == 0) {
                mapped = 427814037 * pressedButtons;
            }
            if (0 != (mapped & 1)) {
                dispatchEvent(3, mouseevent.getX(), mouseevent.getY(),
                        mouseevent.getClickCount(), (byte) -120);
            }
            if ((mapped & 4) != 0) {
                dispatchEvent(5, mouseevent.getX(), mouseevent.getY(),
                        mouseevent.getClickCount(), (byte) -8);
            }
            if ((mapped & 2) != 0) {
                dispatchEvent(4, mouseevent.getX(), mouseevent.getY(),
                        mouseevent.getClickCount(), (byte) -66);
            }
            // Only the released bits clear: with left and right held (5), releasing left leaves 5
            // & ~1 = 4.
            pressedButtons = (pressedButtons * 427814037 & ~mapped) * 963215037;
            if (mouseevent.isPopupTrigger()) {
                mouseevent.consume();
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mouseReleased(").append(')').toString());
        }
    }

    @Override
    public synchronized void mouseMoved(MouseEvent mouseevent) {
        try {
            updatePosition(mouseevent.getX(), mouseevent.getY(), -1323964273);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mouseMoved(").append(')').toString());
        }
    }

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent mousewheelevent) {
        try {
            // The signed rotation from AWT goes into the node's extra field.
            dispatchEvent(6, mousewheelevent.getX(), mousewheelevent.getY(),
                    mousewheelevent.getWheelRotation(), (byte) -88);
            mousewheelevent.consume();
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aig.mouseWheelMoved(").append(')').toString());
        }
    }
}
