/*
 * Decodes a tile's image stream into a bitmap of the requested size and config. When the decoded
 * result does not match, it is redrawn onto a new bitmap filled with the padding color. The
 * TileStreamProvider supplies the stream. Any failure is logged and returned as null.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.InputStream;

import timber.log.Timber;

/**
 * Decodes and renders a tile to a Bitmap.
 */
 class TileBitmapRenderer implements TileRenderer {

    private final TileStreamProvider provider;
    private final Bitmap.Config bitmapConfig;
    private final int paddingColor;

    private final BitmapFactory.Options bitmapOptions;
    /**
     * Shared across render calls on the same instance rather than allocated per call.
     */
    private final Rect frameRect = new Rect();

    TileBitmapRenderer(TileStreamProvider provider, Bitmap.Config bitmapConfig, int paddingColor) {
        this.provider = provider;
        this.bitmapConfig = bitmapConfig;
        this.paddingColor = paddingColor;

        // Decode tiles into the configured bitmap format
        bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = bitmapConfig;
    }

    @Override
    public Bitmap render(int level, int column, int row, int width, int height) {
        try {
            frameRect.set(0, 0, width, height);

            Bitmap bitmap = null;
            // A null stream, which PugTileStreamProvider returns for a missing entry, skips
            // decoding, and the method returns null.
            InputStream inputStream = provider.readTile(level, column, row);
            if (inputStream != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream, frameRect, bitmapOptions);
                } finally {
                    // Closing in finally releases the stream even when decoding throws.
                    inputStream.close();
                }
            }

            // We need to ensure that we always return bitmaps with the desired dimensions and
            // config, so mismatching bitmaps are redrawn onto a new bitmap padded with the
            // padding color.
            if (bitmap != null && (bitmap.getWidth() != width || bitmap.getHeight() != height ||
                    !bitmap.getConfig().equals(getBitmapConfig()))) {
                // Example: a 200x180 decode for a 256x256 request is drawn at the top-left of a
                // new 256x256 bitmap. That leaves a 56-pixel right band and a 76-pixel bottom band
                // in the padding color, and the decoded bitmap is then recycled.
                Bitmap scaledBitmap = Bitmap.createBitmap(width, height, getBitmapConfig());
                Canvas tempCanvas = new Canvas(scaledBitmap);
                tempCanvas.drawColor(paddingColor);
                tempCanvas.drawBitmap(bitmap, 0, 0, null);

                recycle(bitmap);
                bitmap = scaledBitmap;
            }

            return bitmap;
        }
        catch (Throwable e) {
            Timber.e(e, "Error loading tile: [lev %d, col %d, row %d]", level, column, row);
            return null;
        }
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }
}
