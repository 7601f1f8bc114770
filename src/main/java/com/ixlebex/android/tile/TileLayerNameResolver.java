package com.ixlebex.android.tile;

import com.ixlebex.pgfoundation.domain.models.documents.FileType;

/**
 * A {@link TileNameResolver} implementation that supports digital tile
 * pagination in the form "[level]_[column]_[row]." For example, the first tile
 * in 4 x 4 layer would be named "0_0_0.png."
 */
class TileLayerNameResolver implements TileNameResolver {

    private static final String SPACER = "_";

    @Override
    public String getName(int level, int column, int row) {
        // Numbers are not padded: level 2, column 10, row 3 gives "2_10_3." followed by the PNG
        // extension.
        return level
                + SPACER
                + column
                + SPACER
                + row
                + "."
                + FileType.PNG.getExtension();
    }
}
