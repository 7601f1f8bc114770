/*
 * Describes one tile sheet to TileProvider: tile edge length, base directories, per-tile and
 * thumbnail paths, and sheet size.
 */
package com.ixlebex.android.tileviewer.tilesource;

import android.graphics.Point;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public interface ITileAdapter {

    public int getTileLength();

    public File[] getSheetBaseDir();

    /**
     * TileTask passes the packed tile coordinates here and decodes whatever path comes back.
     */
    public String getTilePath(int aCoords);

    public String getThumbPath();

    @NotNull
    public Point getSheetSize();

}
