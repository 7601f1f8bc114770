/*
 * Turns the pan and zoom state into a zoom level and a range of tile indices. The scale picks a
 * level through a base-2 logarithm, and the quantizer clamps it to the levels that exist.
 * calculateTiles then writes the visible tile rectangle and the level's percentage into the given
 * TileZoomViewport.
 */
package com.ixlebex.android.tileviewer;

import android.graphics.Point;
import android.graphics.PointF;

import org.jetbrains.annotations.NotNull;

/**
 * Works out which tiles of which zoom level cover the current viewport.
 */
public class TileFinder {

    static final double logBase2 = Math.log(2.0);

    public static double log2(double v) {
        return Math.log(v) / logBase2;
    }

    /**
     * Faster power-of-2 calculator
     *
     * @param v - exponent value
     * @return 2 to the power of (v)
     */
    public static double ezPow2(int v) {

        double c;
        boolean neg = false;

        if (v == 0) {

            c = 1.0;
        } else if (v == 1) {

            c = 2.0;
        } else if (v == -1) {

            c = 0.5;
        } else if (v == 2) {

            c = 4.0;
        } else if (v == -2) {

            c = 0.25;
        } else {

            // For any other exponent, start from 2 to the power 3 and double |v| - 3 times: v 5
            // gives 8, 16, 32; a negative v takes the reciprocal, so -5 gives 1/32.
            c = 8.0;
            neg = v < 0;

            if (neg) {
                v = -v;
            }

            for (int ii = 0; ii < (v - 3); ii++) {

                c *= 2;
            }

            if (neg) {

                c = 1.0 / c;
            }
        }

        return c;
    }


    private static int quantizer(double v, int nZoom) {

        double v_= Math.floor(v);
        double h = 1.75;

        if ((v % 1.0) >= h) {

            v_ += 1.0;
        }

        // The level is clamped to 0 through nZoom - 1: with 2 levels, 2.3 floors to 2 and becomes
        // 1, while -1 becomes 0.
        if (v_ < 0.0) {

            v_ = 0.0;
        } else if (v_ >= nZoom) {

            v_ = nZoom - 1;
        }

        return (int) v_;
    }

    public static void calculateTiles(@NotNull Point sheetSize, @NotNull Point viewportSize,
                                            @NotNull TileZoomViewport tileZoomViewport,
                                            @NotNull PointF translation, float scale) {

        final double docTransX = translation.x / scale;
        final double docTransY = translation.y / scale;
        final double docViewX = (double) viewportSize.x / scale;
        final double docViewY = (double) viewportSize.y / scale;

        // Scale 1 maps to level 0 and scale 0.5 to level 1; with two levels, scale 2 clamps to 0
        // and scale 0.25 to 1, giving factors 1 and 0.5.
        final double tileScale = -log2(scale);
        final double quantTileScale = quantizer(tileScale, tileZoomViewport.noZoom);
        double tileScaleFact = ezPow2((int) -quantTileScale);

        final double tileViewX = docViewX * tileScaleFact;
        final double tileViewY = docViewY * tileScaleFact;

        final double tileTransX = docTransX * tileScaleFact;
        final double tileTransY = docTransY * tileScaleFact;

        int xStartTile = (int) Math.floor(tileTransX / tileZoomViewport.width);
        int yStartTile = (int) Math.floor(tileTransY / tileZoomViewport.height);

        // Subtracting one pixel stops a view edge that lands exactly on a tile boundary from
        // pulling in the next tile: a 1024 pixel view starting at 0 with 512 pixel tiles ends at
        // tile 1.
        int xEndTile = (int) Math.floor((tileTransX + tileViewX - 1) / tileZoomViewport.width);
        int yEndTile = (int) Math.floor((tileTransY + tileViewY - 1) / tileZoomViewport.height);

        // Cap the number of tiles at the maximum number of tiles
        int nLevelTilesX = (int) Math.ceil(sheetSize.x * tileScaleFact / tileZoomViewport.width) - 1;
        int nLevelTilesY = (int) Math.ceil(sheetSize.y * tileScaleFact / tileZoomViewport.height) - 1;

        xEndTile = Math.min(xEndTile, nLevelTilesX);
        yEndTile = Math.min(yEndTile, nLevelTilesY);

        xStartTile = Math.max(xStartTile, 0);
        yStartTile = Math.max(yStartTile, 0);

        tileZoomViewport.logicalViewport.left = xStartTile;
        tileZoomViewport.logicalViewport.top = yStartTile;
        // right and bottom are exclusive, one past the last visible tile.
        tileZoomViewport.logicalViewport.right = xEndTile + 1;
        tileZoomViewport.logicalViewport.bottom = yEndTile + 1;

        // Stores the level as a percentage: 100 for level 0 and 50 for level 1.
        tileZoomViewport.tileZoomIndex = (int) (100.0 * ezPow2(-(int) quantTileScale));
    }
}
