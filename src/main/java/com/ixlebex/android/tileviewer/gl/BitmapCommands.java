package com.ixlebex.android.tileviewer.gl;

import org.jetbrains.annotations.NotNull;

/**
 * Implemented by the view. The allocator uses it to request tile bitmaps, which may arrive late or
 * never, and to upload a bitmap once it has a slot.
 */
public interface BitmapCommands {

    /**
     * @return  Is it ok right now to request bitmaps via {@link #requestBitmap(int)}.
     */
    boolean canAcceptBitmapRequests();


    /**
     * Request that a bitmap be loaded in, at some point. Note that there's no timing guarantee on
     * when available. The renderer needs to happily draw the next frame without a certain tile
     * being resident.
     *
     * @param tileCoords    Identifies which tile we want
     * @return true if the request was made.
     * @see #performTextureUpload(UploadedBitmap)
     */
    boolean requestBitmap(int tileCoords);


    /**
     * Upload a bitmap that has been assigned a texture slot.
     *
     * @param upload the bitmap, its tile coordinates and its assigned slot
     */
    void performTextureUpload(@NotNull UploadedBitmap upload);
}
