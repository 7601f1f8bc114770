package com.ixlebex.android.tile;

import java.io.IOException;
import java.io.InputStream;

/**
 * Defines a method for providing a stream that represents an image of a given tile.
 */
interface TileStreamProvider {

    /**
     * May return null when no tile exists. The caller closes any returned stream.
     */
    InputStream readTile(int level, int column, int row) throws IOException;

}
