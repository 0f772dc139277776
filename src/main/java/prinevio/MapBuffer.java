/*
 * Subclass of a native buffer whose three byte-array overrides each refuse to run while the
 * mapping field, multiplied by 739632251, is zero, throwing a RuntimeException; otherwise they
 * forward to the base class h method. Only h wraps the failure with a context label through
 * SegmentState.wrapException, and a and n also route to super.h.
 */
package prinevio;

import jaclib.memory.NativeBuffer;

import unnamed.SegmentState;

public class MapBuffer extends NativeBuffer {

    private int mapping;

    @Override
    public void h(byte[] data, int offset, int position, int length) {
        try {
            if(Boolean.TRUE.booleanValue() && this.mapping * 739632251 == 0) {
                throw new RuntimeException();
            } else {
                super.h(data, offset, position, length);
            }
        } catch (RuntimeException e) {
            // The RuntimeException thrown by the zero check above is caught here as well, so
            // callers always see it wrapped with this method's label.
            throw SegmentState.wrapException(e, "prinevio/MapBuffer.h(" + ')');
        }
    }

    @Override
    public void a(byte[] data, int offset, int position, int length) {
        if(Boolean.TRUE.booleanValue() && this.mapping * 739632251 == 0) {
            throw new RuntimeException();
        } else {
            super.h(data, offset, position, length);
        }
    }

    @Override
    public void n(byte[] data, int offset, int position, int length) {
        if(Boolean.TRUE.booleanValue() && this.mapping * 739632251 == 0) {
            throw new RuntimeException();
        } else {
            super.h(data, offset, position, length);
        }
    }
}
