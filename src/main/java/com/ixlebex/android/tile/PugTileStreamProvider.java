/*
 * Supplies tile image streams from a PUG archive: the resolver turns level, column and row into an
 * entry name, and the PugReader looks that entry up.
 */
package com.ixlebex.android.tile;

import com.ixlebex.android.parsers.PugReader;

import java.io.IOException;
import java.io.InputStream;

public class PugTileStreamProvider implements TileStreamProvider {

    private final PugReader pugReader;
    private final TileNameResolver resolver;

    public PugTileStreamProvider(PugReader pugReader, TileNameResolver resolver) {
        this.pugReader = pugReader;
        this.resolver = resolver;
    }

    @Override
    public InputStream readTile(int level, int column, int row) throws IOException {
        PugReader.PugEntry entry = pugReader.getEntry(resolver.getName(level, column, row));
        // A missing entry yields null rather than an exception, and TileBitmapRenderer treats that
        // as no bitmap.
        return entry != null ? entry.getStream() : null;
    }
}
