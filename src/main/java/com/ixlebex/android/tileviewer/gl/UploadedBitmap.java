/*
 * Pairs a tile's coordinates with its decoded bitmap for the upload queue; textureSlot and
 * evictedCoords are mutable and start at -1 and 0.
 */
package com.ixlebex.android.tileviewer.gl;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

public class UploadedBitmap {
    public final int coords;
    @NotNull
    public final Bitmap bitmap;

    public int textureSlot = -1;
    public int evictedCoords = 0;

    public UploadedBitmap(final int coords, @NotNull final Bitmap bitmap) {
        this.coords = coords;
        this.bitmap = bitmap;
    }
}
