/*
 * Turns a Future whose result is a ResourceLoader3 into a buffer source. The progress methods give
 * 0 with no future or an unfinished one, and 100 once it is done. readBytes and getBytes return
 * the loader's bytes after completion, and null before.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureLoader extends AbstractBufferSource {

    final int timeout;

    FutureLoader(final int timeout) {
        super();
        this.timeout = timeout * -1874917311;
    }


    /**
     * Progress is all or nothing: 0 while pending, 100 once isDone is true.
     */
    @Override
    int getLength() {
        if (this.future == null) {
            return 0;
        }
        return this.future.isDone() ? 100 : 0;
    }

    /**
     * setFuture, assignFuture and replaceFuture each overwrite it without touching the previous
     * future.
     */
    Future future;

    @Override
    byte[] readBytes(int length) {
        try {
            // Unlike the progress methods, there is no null check here, so a future must be set
            // before bytes are read.
            if (this.future.isDone()) {
                try {
                    // get does not wait, because the future is done; a result that is not a
                    // ResourceLoader3 raises ClassCastException, which is wrapped below.
                    ResourceLoader3 loader2 = (ResourceLoader3) this.future.get();
                    return loader2.getBytes((byte) 0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

            }

            return null;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "apw.v(" + ')');
        }
    }

    @Override
    int getByteAt(byte index) {
        try {
            if (this.future == null) {
                return 0;
            } else {
                return this.future.isDone() ? 100 : 0;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apw.t(" + ')');
        }
    }

    /**
     * Same steps as readBytes without the exception wrapper.
     */
    @Override
    byte[] getBytes() {
        if (this.future.isDone()) {
            try {
                ResourceLoader3 loader2 = (ResourceLoader3) this.future.get();
                return loader2.getBytes((byte) 0);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }

        }

        return null;
    }

    @Override
    int getOffset() {
        return this.future == null ? 0 : (this.future.isDone() ? 100 : 0);
    }

    /**
     * Only the future is stored; priority is not read.
     */
    void setFuture(Future future, final short priority) {
        try {
            this.future = future;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "apw.y(" + ')');
        }
    }

    @Override
    int getPosition() {
        return this.future == null ? 0 : (this.future.isDone() ? 100 : 0);
    }

    void assignFuture(Future future) {
        this.future = future;
    }

    void replaceFuture(Future future) {
        this.future = future;
    }
}
