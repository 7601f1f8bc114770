/*
 * Packs a tile's column, row and zoom into one int and unpacks them again. It also computes where
 * a tile's quad sits in sheet pixels, trimming tiles on the right and bottom edges so they end
 * exactly at the sheet border.
 */
package com.ixlebex.android.tileviewer;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

/**
 * OpenGL support class
 */
@SuppressLint("DefaultLocale")
public class TileCoords {

    /**
     * z fills the top byte and y and x the next two, and bit 0 is always set, so a made value is
     * never zero; each part is read back as 8 bits, so values must stay within 0 to 255.
     */
    public static int make(int x, int y, int z) {
        return (z << 24) | (y << 16) | (x << 8) | 1;
    }

    public static int getX(int coords) {
        return (coords >> 8) & 0xff;
    }

    public static int getY(int coords) {
        return (coords >> 16) & 0xff;
    }

    public static int getZ(int coords) {
        return (coords >> 24) & 0xff;
    }

    public static String toString(int coords) {
        return String.format("tileCoords(%d, %d, %d)", getX(coords), getY(coords), getZ(coords));
    }

    public static class VertexCalculations {
        public final RectF vertices = new RectF();
        public float unitWidth;
        public float unitHeight;

        @NotNull
        final Point tileSize;
        float unitSheetWidth;
        float unitSheetHeight;

        public VertexCalculations(@NotNull Point tileSize) {
            this.tileSize = tileSize;
        }

        public void setSheetSize(@NotNull Point sheetSize) {
            unitSheetWidth = sheetSize.x / ((float) tileSize.x);
            unitSheetHeight = sheetSize.y / ((float) tileSize.y);
        }

        public void computeForCoords(int tileCoords) {
            final float sheetX = getX(tileCoords);
            final float sheetY = getY(tileCoords);
            // z is read as a percentage: z 100 gives scale 1, and z 50 gives scale 2, so one tile
            // then spans two tiles' worth of sheet pixels.
            final float scale = 100 / (float) getZ(tileCoords);

            final float scaledSheetWidth = unitSheetWidth / scale;
            final float scaledSheetHeight = unitSheetHeight / scale;

            // Example: sheet 1300 wide, tile 512, z 50 gives unitSheetWidth 2.54 and
            // scaledSheetWidth 1.27; for x 1, rightCut is 0.73 and the tile width 0.27, so left
            // and right come out at 1024 and 1300.
            float rightCut = Math.max(0.f, (sheetX + 1) - scaledSheetWidth);
            float thisTileWidth = 1.f - rightCut;

            float bottomCut = Math.max(0.f, (sheetY + 1) - scaledSheetHeight);
            float thisTileHeight = 1.f - bottomCut;

            vertices.left = sheetX * scale * tileSize.x;
            vertices.top = sheetY * scale * tileSize.y;
            vertices.right = (sheetX + thisTileWidth) * scale * tileSize.x;
            vertices.bottom = (sheetY + thisTileHeight) * scale * tileSize.y;

            unitWidth = thisTileWidth;
            unitHeight = thisTileHeight;
        }
    }
}
