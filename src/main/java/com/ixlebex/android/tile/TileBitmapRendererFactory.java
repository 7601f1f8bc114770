/*
 * Builds the tile renderer for a PUG file: a TileBitmapRenderer over the file's entries, named by
 * TileLayerNameResolver. When a cache is given, it is wrapped in a CachedTileRenderer whose store
 * is keyed by the file name.
 */
package com.ixlebex.android.tile;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlebex.android.parsers.PugReader;

import java.io.File;

public class TileBitmapRendererFactory {

    public static TileRenderer getTileBitmapRenderer(@NonNull File pugFile, @Nullable BitmapLruCache cache, int pagePaddingColor) throws PugReader.PugException {
        TileRenderer renderer =
                new TileBitmapRenderer(new PugTileStreamProvider(new PugReader(pugFile), new TileLayerNameResolver()),
                (Color.alpha(pagePaddingColor) == 255)? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888, pagePaddingColor);

        if (cache != null) {
            return new CachedTileRenderer(renderer, new LruCacheTileStore(cache, pugFile.getName()));
        }

        return renderer;
    }
}
