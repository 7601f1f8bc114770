package com.ixlebex.android.tile;

/**
 * An interface for binding {@link TileRenderer} implementations to the form of
 * tile naming used for the <code>levelColumnRow</code> parameters in the
 * {@link TileRenderer#render(int,int,int,int,int)} method.
 */
interface TileNameResolver {
    /**
     * The result is used as the tile's entry name, so it must be stable for each triple.
     */
    String getName(int level, int column, int row);
}
