/*
 * Maps a sheet to tile image files in its cache directory. The constructor resolves the cache
 * directory and thumbnail paths once. getTilePath then builds each tile's file name from the zoom,
 * column and row packed into a tile coordinate. Tiles are square, 512 pixels a side, and the sheet
 * size comes from the sheet's width and height fields.
 */
package com.ixlebex.android.tileviewer;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;

import com.ixlebex.android.dmodel.Sheet;
import com.ixlebex.android.tileviewer.tilesource.ITileAdapter;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Tile adapter that reads a sheet's tiles from its cache directory.
 */
public class PGTileAdapter implements ITileAdapter {

    public static final String TAG = PGTileAdapter.class.getSimpleName();

    protected final @NotNull Sheet mSheet;
    protected final @NotNull String mBasePath;
    protected final String mThumbPath;

    public PGTileAdapter(final Context context, final @NotNull Sheet sheet) {

        this.mSheet = sheet;
        // Both paths are resolved once here, and every later call reuses these strings.
        this.mBasePath = mSheet.getCacheDir(context).toString();
        this.mThumbPath = mSheet.getCacheThumb(context).toString();
        Log.v(TAG, "Base path: `" + mBasePath + "`.");

    }

    /**
     * For a coordinate packed with z 100, x 2, y 3, the result is the base path, a separator, then
     * the sheet uid followed by _100_2_3.png.
     */
    public @NotNull String getTilePath(int tileCoord) { 
        String basePathCoords;
        StringBuilder bPC = new StringBuilder();
        bPC.append(TileCoords.getZ(tileCoord)).append("_").
                append(TileCoords.getX(tileCoord)).append("_").
                append(TileCoords.getY(tileCoord));

        basePathCoords = bPC.toString();

        StringBuilder sb = new StringBuilder();
        sb.append(mBasePath).
                append(File.separator).
                append(mSheet.uid).
                append("_").
                append(basePathCoords).
                append(".png");

        return sb.toString();
    }

    public File[] getSheetBaseDir() {
        return new File[]{new File(this.mBasePath)};
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    @Override
    public int getTileLength() {
        return 512;
    }

    @NotNull
    public Point getSheetSize() {
        return new Point(mSheet.width, mSheet.height);
    }
}
