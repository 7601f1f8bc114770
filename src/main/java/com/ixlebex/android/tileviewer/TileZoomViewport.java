package com.ixlebex.android.tileviewer;

import android.graphics.Rect;

/**
 * Tile size, zoom level count and the visible tile range of the current zoom level.
 */
public class TileZoomViewport {
    /**
     * Tile indices for the current zoom level, with right and bottom exclusive.
     * TileFinder.calculateTiles fills it in.
     */
    public final Rect logicalViewport = new Rect();
    /**
     * noZoom is the zoom level count, and quantizer clamps levels to 0..noZoom-1.
     */
    public final int width, height, noZoom;
    public int tileZoomIndex;

    public TileZoomViewport(int width, int height, int noZoom) {
        this.height = height;
        this.width = width;
        this.noZoom = noZoom;
    }
}
