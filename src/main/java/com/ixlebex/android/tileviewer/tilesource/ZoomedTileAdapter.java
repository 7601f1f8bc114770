/*
 * Lists the tile image files that a zoomed view of a sheet would need. getSheetBaseDir works out
 * which tiles fall inside the view from the sheet size, the view size, the translation and the
 * scale given at construction. It turns each such tile into a path of the form base path, sheet
 * uid, then zoom, x and y, ending in .png. The resulting array has no duplicates and no particular
 * order.
 */
package com.ixlebex.android.tileviewer.tilesource;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.tileviewer.PGTileAdapter;
import com.ixlebex.android.tileviewer.TileCoords;
import com.ixlebex.android.tileviewer.TileFinder;
import com.ixlebex.android.tileviewer.TileZoomViewport;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ZoomedTileAdapter  extends PGTileAdapter {

    private PointF mTrans;

    private Point mViewSize;

    private float mScale;

    /**
     * The translation, view size and scale are stored as given and read on every getSheetBaseDir
     * call.
     */
    public ZoomedTileAdapter(final Context context, @NotNull final Sheet aSheet, final PointF aTrans, final Point aViewSize, final float aScale) {
        super(context, aSheet);
        mTrans = aTrans;
        mViewSize = aViewSize;
        mScale = aScale;
    }

    @Override
    public File[] getSheetBaseDir() {

        Point tile = new Point(getTileLength(), getTileLength());

        // The viewport starts with square tiles of getTileLength() pixels and is then filled in by
        // TileFinder.calculateTiles.
        final TileZoomViewport level = new TileZoomViewport(tile.x, tile.y, 2);

        TileFinder.calculateTiles(getSheetSize(), mViewSize, level, mTrans, mScale);

        Rect v = level.logicalViewport;
        Set<String> zxyList = new HashSet<>();

        // right and bottom are exclusive. For example, left 0, right 2, top 0, bottom 1 yields
        // tiles (0,0) and (1,0).
        for (int j = v.top; j < v.bottom; j++) {
            for (int i = v.left; i < v.right; i++) {
                int tileCoords = TileCoords.make(i, j, level.tileZoomIndex);
                // Coordinates are packed and then unpacked again, so the string uses TileCoords'
                // own z, x and y. For example, z 1, x 3, y 0 gives "1_3_0".
                String zxy = TileCoords.getZ(tileCoords) + "_" + TileCoords.getX(tileCoords) + "_" + TileCoords.getY(tileCoords);
                zxyList.add(zxy);
            }
        }
        File[] tiles = new File[zxyList.size()];
        int i = 0;
        for (String zxy: zxyList) {
            // For example, uid s1 with key 1_3_0 gives basePath/s1_1_3_0.png.
            tiles[i] = new File(mBasePath + File.separator + mSheet.uid + "_" + zxy + ".png");
            i++;
        }

        return tiles;
    }
}
