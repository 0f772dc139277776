/*
 * Creates a Direct3D volume texture of width × height × depth texels, copies the initial data into
 * the device's shared byte buffer, uploads it, and exposes the native handle. The lifecycle
 * callbacks either forward to BaseTexture's onAttach or onTick, or unregister the texture from its
 * device.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

public class VolumeTexture extends BaseTexture implements MenuProvider {
    /**
     * Kept for the upload call; the product of the three is the size passed to the superclass.
     */
    final int width;
    final int height;
    final int depth;

    VolumeTexture(DxRenderContext device, TextureTarget type,
                         int width, int height, int depth,
                         boolean dynamic, byte[] data) {
        super(device, type, ScriptRunner.BYTE, false,
              width * height * depth);
        this.width = width;
        this.height = height;
        this.depth = depth;
        handle = IDirect3DDevice.CreateVolumeTexture(this.device.nativeDevice, width, height, depth, 1, 0,
                                                     DxRenderContext.resolveFormat(type, format), 1);
        ByteBuffer buffer = this.device.buffer;
        // clear resets the shared buffer's position to 0, so put writes from the start; data
        // longer than the buffer's capacity throws BufferOverflowException.
        buffer.clear();
        buffer.put(data);
        // The row pitch is the width times the type's channel count, that count first multiplied
        // by a fixed constant.
        IDirect3DVolumeTexture
                .Upload(handle, 0, 0, 0, 0, this.width, this.height, this.depth,
                        this.width * (type.channels * -137271299), 0, this.device.uploadPointer);
    }

    @Override
    long getHandle() {
        return handle;
    }

    @Override
    public void onResume() {
        device.unregister(this);
    }

    @Override
    public void onAttach(NullMarker attach) {
        super.onAttach(attach);
    }

    @Override
    public void onTick() {
        super.onTick();
    }

    @Override
    public void onStop() {
        device.unregister(this);
    }

    @Override
    public void onStart() {
        super.onTick();
    }

    @Override
    public void onPause() {
        device.unregister(this);
    }

    @Override
    public void onDetach(NullMarker attach) {
        super.onAttach(attach);
    }

    @Override
    public void onUpdate(NullMarker attach) {
        super.onAttach(attach);
    }

    @Override
    public void onRelease(NullMarker attach) {
        super.onAttach(attach);
    }

    @Override
    long getHandleAlt() {
        return handle;
    }
}
