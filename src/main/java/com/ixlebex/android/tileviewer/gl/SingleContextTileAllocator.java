/*
 * Allocator that never requests bitmaps; slots are only assigned when a caller passes an already
 * loaded bitmap to allocateTile.
 */
package com.ixlebex.android.tileviewer.gl;

import org.jetbrains.annotations.NotNull;

public class SingleContextTileAllocator extends AtlasAllocator {
    public SingleContextTileAllocator(int atlasSlots, @NotNull BitmapCommands callbacks) {
        super(atlasSlots, callbacks);
    }

    @Override
    protected void requestBitmap(int coords) {

    }

    @Override
    public void allocateTile(@NotNull UploadedBitmap upload) {
        doAllocate(upload);
        // With no slot assigned the bitmap is recycled here, so a later doUpload of it returns
        // false without GL calls.
        if (upload.textureSlot < 0){
            upload.bitmap.recycle();
        }
    }
}
