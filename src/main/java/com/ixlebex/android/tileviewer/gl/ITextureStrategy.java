package com.ixlebex.android.tileviewer.gl;

import android.graphics.Point;

import com.ixlebex.android.tileviewer.TileZoomViewport;

import java.io.File;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Storage and drawing of tile textures. An Allocator decides which tile goes into which slot.
 */
public interface ITextureStrategy {
    /**
     * Assigns texture slots to tiles and tracks which tiles are wanted.
     */
    public interface Allocator {

        /**
         * Clear all allocation state.
         */
        void clear();


        /**
         * Updates the state of the allocator based on the new viewport
         * contents. Tiles outside the viewport become candidates for eviction,
         * and tiles inside it that aren't resident or pending are requested.
         *
         * @param viewport the new viewport
         * @return the coordinates of the tiles in the viewport
         */
        @NotNull
        Set<Integer> updateViewport(@NotNull TileZoomViewport viewport);



        /**
         * Assigns a texture slot to a tile whose bitmap has arrived, evicting an unwanted tile
         * if needed. Sets {@link UploadedBitmap#textureSlot} and
         * {@link UploadedBitmap#evictedCoords}.
         *
         * @param uploaded the uploaded bitmap
         */
        void allocateTile(@NotNull UploadedBitmap uploaded);
    }


    /**
     * Loads textures from a sheet's files, for strategies that don't load tile-by-tile.
     *
     * @param sheetDirectory    the sheet's files
     *
     * @return true if textures were loaded from the files
     */
    boolean uploadTextures(File[] sheetDirectory);


    /**
     * @return  True if the viewer must send bitmaps to {@link #uploadTexture(UploadedBitmap)}.
     *          False if the GL renderer stumbles along fine regardless of what it receives as tiles.
     */
    boolean needToRequestUpload();

    /**
     * @return true if the viewer is sufficiently set up to render anything
     */
    boolean isReady();

    /**
     * The OpenGL thread is tearing down this tiling strategy, and since {@link #setupStorage(Point)}
     * is no longer valid, clear all state!
     */
    void teardownStorage();

    /**
     * Reset uniforms before beginning of rendering. Just call this once, to avoid dumb overhead.
     */
    void resetUniforms();

    /**
     * Forget which tiles have textures.
     */
    void clearTextureState();

    /**
     * Introduces new texture storage for tiles of the given size.
     *
     * @param tileSize  the size of a tile in pixels
     */
    void setupStorage(@NotNull Point tileSize);

    /**
     * Called on OpenGL thread when new tile data is available.
     *
     * @return True if, based on the new tile, the texture has changed.
     */
    boolean uploadTexture(@NotNull UploadedBitmap uploadedBitmap);

    /**
     * Forgets the slot held by a tile. AtlasStrategy ignores coords 0, which stands for an empty
     * slot.
     */
    void evictTile(int coords);


    /**
     * Sets the coordinates of the tiles to render.
     */
    void setTileSpecs(@NotNull Set<Integer> tileSpecs);

    /**
     * Draws the tiles passed to setTileSpecs that currently have a texture.
     */
    void renderTiles();

    void setSheetSize(@NotNull Point sheetSize);


    /**
     * Compiles the strategy's shaders and returns the program handle, or 0 on failure.
     */
    int setupGL();


    /**
     * The allocator assigns slots. For AtlasStrategy its slot count equals getMaxTiles.
     */
    @NotNull
    Allocator createAllocator(@NotNull BitmapCommands callbacks);


    /**
     * Most tiles drawn in one frame.
     */
    int getMaxTiles();
}
