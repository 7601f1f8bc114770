/*
 * Renders a tile shifted by a pixel offset, stitching together quadrants cut from up to four
 * neighbouring tiles of a wrapped renderer. render scales the stored offset by level and splits it
 * into whole tiles and an in-tile remainder. It uses those parts to place four rectangles and to
 * pick four tile coordinates. Each neighbour comes from a RenderBitmapCloserFactory over the same
 * wrapped renderer and is released right after drawing. The offset Point is the only mutable
 * state: setOffset writes it and every render call reads it.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

public class OffsetTileRenderer implements TileRenderer {

    private final TileRenderer underlying;
    private final RenderBitmapCloserFactory renderFactory;
    /**
     * getOffset returns this same instance, so changes made to the returned Point affect later
     * renders.
     */
    private final Point offset = new Point();

    public OffsetTileRenderer(TileRenderer underlying) {
        this.underlying = underlying;
        this.renderFactory = new RenderBitmapCloserFactory(underlying);
    }

    @Override
    public Bitmap render(int level, int column, int row, int baseTileWidth, int baseTileHeight) {
        //create bitmap
        Bitmap resultBitmap = Bitmap.createBitmap(baseTileWidth, baseTileHeight, underlying.getBitmapConfig());
        //setup canvas
        Canvas canvas = new Canvas(resultBitmap);
        //init source areas
        Point[] tilesVector = new Point[4];
        Rect[] sourceRectVector = new Rect[4];
        Rect[] destinationRectVector = new Rect[4];
        //apply level and discard non visible part
        int levelNormalizedOffsetX = offset.x * level / 100;
        int nbTileXToSkipForMovedBitmap = getCompleteTilesOffset(levelNormalizedOffsetX, baseTileWidth);
        int localStartX = getLocalOffset(levelNormalizedOffsetX, baseTileWidth);
        int levelNormalizedOffsetY = offset.y * level / 100;
        int nbTileYToSkipToDeterminebTile = getCompleteTilesOffset(levelNormalizedOffsetY, baseTileHeight);
        int localStartY = getLocalOffset(levelNormalizedOffsetY, baseTileHeight);
        // The quadrants split at (width - localStartX, height - localStartY): 0 is bottom-left, 1
        // bottom-right, 2 top-right and 3 top-left. A zero local offset leaves rectangles 0, 1 and
        // 2 empty.
        destinationRectVector[0] = new Rect(0, baseTileHeight - localStartY, baseTileWidth - localStartX, baseTileHeight);
        destinationRectVector[1] = new Rect(baseTileWidth - localStartX, baseTileHeight - localStartY, baseTileWidth, baseTileHeight);
        destinationRectVector[2] = new Rect(baseTileWidth - localStartX, 0, baseTileWidth, baseTileHeight - localStartY);
        destinationRectVector[3] = new Rect(0, 0, baseTileWidth - localStartX, baseTileHeight - localStartY);
        sourceRectVector[0] = new Rect(localStartX, 0, localStartX + destinationRectVector[0].width(), destinationRectVector[0].height());
        sourceRectVector[1] = new Rect(0, 0, destinationRectVector[1].width(), destinationRectVector[1].height());
        sourceRectVector[2] = new Rect(0, localStartY, destinationRectVector[2].width(), localStartY + destinationRectVector[2].height());
        sourceRectVector[3] = new Rect(localStartX, localStartY, localStartX + destinationRectVector[3].width(), localStartY + destinationRectVector[3].height());
        // Index 3 is the tile shifted by the whole-tile counts, and 0, 1 and 2 are its neighbours
        // at row-1, at row-1 and column-1, and at column-1. Example: column 5, row 5 with skips of
        // 1 and 0 gives (4,4), (3,4), (3,5) and (4,5).
        tilesVector[0] = new Point(column - nbTileXToSkipForMovedBitmap, row - nbTileYToSkipToDeterminebTile - 1);
        tilesVector[1] = new Point(column - nbTileXToSkipForMovedBitmap - 1, row - nbTileYToSkipToDeterminebTile - 1);
        tilesVector[2] = new Point(column - nbTileXToSkipForMovedBitmap - 1, row - nbTileYToSkipToDeterminebTile);
        tilesVector[3] = new Point(column - nbTileXToSkipForMovedBitmap, row - nbTileYToSkipToDeterminebTile);

        for (int iRectangle = 0; iRectangle < 4; iRectangle++) {
            Point tile = tilesVector[iRectangle];

            try (Closer<Bitmap> fragment = renderFactory.obtain(level, tile.x, tile.y, baseTileWidth, baseTileHeight)) {
                // A null fragment leaves its quadrant as the new bitmap's initial contents.
                if (fragment.closeable != null) {
                    canvas.drawBitmap(fragment.closeable,
                            destinationRectVector[iRectangle],
                            sourceRectVector[iRectangle],
                            null);
                }
            }
        }
        return resultBitmap;
    }

    @Override
    public Bitmap.Config getBitmapConfig() {
        return underlying.getBitmapConfig();
    }

    @Override
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }

    public void setOffset(Point offset) {
        this.offset.set(offset.x, offset.y);
    }

    public Point getOffset() {
        return offset;
    }

    /**
     * Float division lets Math.floor round negatives down: -300 over 256 gives -2, where int
     * division would give -1.
     */
    private int getCompleteTilesOffset(float offset, float tileDimension) {
        return (int) Math.floor(offset / tileDimension);
    }

    /**
     * Java's % keeps the dividend's sign, so -300 % 256 = -44 is shifted to 212, which pairs with
     * -2 whole tiles: -512 + 212 = -300.
     */
    private int getLocalOffset(int offset, int tileDimension) {
        int value = offset % tileDimension;
        return (value >= 0) ? value : value + tileDimension;
    }
}
