package com.ixlebex.android.tileviewer.gl;

import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Log;
import android.util.SparseIntArray;

import com.ixlebex.android.tileviewer.TileCoords;

import java.io.File;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static android.opengl.GLES20.*;
import static com.ixlebex.android.tileviewer.gl.GLHelpers.*;

/**
 * Stores tiles in the slots of a single large atlas texture. Each slot holds one tile; the shader
 * is told the atlas size in tiles through a uniform.
 */
public class AtlasStrategy implements ITextureStrategy {
    static final String TAG = "OpenGL.AtlasStrategy";

    // Number of tile slots in the atlas, and the most tiles rendered per frame
    static final int maxTiles = 64;

    /** Atlas being uploaded to (handle). This strategy uses a single texture. */
    int atlasHandle;

    /** Tile region size, set in {@link #setupStorage(Point)}. */
    @Nullable
    Point tileSize;

    /** Texture atlas size in tiles, computed in {@link #setupStorage(Point)}.
     * <!-- (for use with {@link GLES20#glUniform2f(int, float, float)}) -->
     * */
    @Nullable
    Point atlasSizeInTiles;

    /**
     * Location of the {@code u_AtlasSizeInTiles} uniform.
     */
    int u_AtlasSizeInTiles;

    /**
     * GLSL source code as files loaded from assets.
     */
    @Nullable
    String vertexShader, fragmentShader;

    /**
     * Used to compute texture and world coordinates.
     */
    @Nullable
    TileCoords.VertexCalculations vertexCalculations;

    // -- tile coordinates --> atlas slot mapping.

    /**
     * Maps tile coordinates to the atlas slot holding their texture.
     */
    final SparseIntArray atlasState = new SparseIntArray();

    /**
     * Set of the coordinates ({@link TileCoords}) of the tiles we currently want resident
     * (either as pending bitmaps or uploaded tile textures).
     */
    @NotNull
    volatile Set<Integer> tileSpecs = new HashSet<>();

    // Tile vertices and texture coordinates are transient regions based on current screen
    // geometry and sheet aspect ratio. Both have the same underlying memory layout:
    // 2 floats per point, 6 points per tile (= 2 triangles).

    /**
     * Region used to hold tile vertices at render time (2 floats per point; 3 points per
     * triangle, 2 triangles per square tile.)
     */
    final FloatBuffer tileVertices = allocateFloatBuffer(maxTiles * 6 * 2);

    /**
     * Region used to hold tile texture coordinates at render time (2 floats per point; 3 points per
     * triangle, 2 triangles per square tile.)
     */
    final FloatBuffer tileTexCoords = allocateFloatBuffer(maxTiles * 6 * 2);

    /** Atlas texture size in pixels. */
    final Point atlasSize = new Point(4096, 4096);


    /**
     * A shader source is null if its asset can't be read; setupGL then returns 0.
     */
    public AtlasStrategy(AssetManager assets) {
        // -- Read the OpenGL shader sources
        String shadersFolder = "shaders";
        vertexShader = readShaderAsset(assets, shadersFolder + "/atlasVert.glsl");
        fragmentShader = readShaderAsset(assets, shadersFolder + "/atlasFrag.glsl");
    }


    @Override
    public boolean isReady() {
        // True from setupStorage until teardownStorage.
        return tileSize != null;
    }


    @Override
    public int setupGL() {
        int program = 0;

        // Compile GL program
        if (vertexShader != null && fragmentShader != null) {
            // attributes binds a_Position to A_POSITION and a_TexCoord to A_TEX_COORD, the indices
            // used by glVertexAttribPointer in renderTiles.
            program = compileProgram(vertexShader, fragmentShader, attributes);
        }

        // Program 0 means the build failed; the uniform location is then left as it was.
        if (program != 0) {
            // We don't need to look up attributes because they're a fixed part of our vertex data.
            // We do need to look up uniforms, though.
            u_AtlasSizeInTiles = glGetUniformLocation(program, "u_AtlasSizeInTiles");
        }

        return program;
    }


    @Override
    public void setupStorage(@NotNull Point tileSize) {
        this.tileSize = tileSize;
        // Integer division drops partial cells. Example: 256-pixel tiles in a 4096-pixel atlas
        // give a 16 by 16 grid; slot s sits at column s % 16, row s / 16.
        atlasSizeInTiles = new Point(atlasSize.x / tileSize.x, atlasSize.y / tileSize.y);

        // Helper class for texture and world vertex coords computations
        vertexCalculations = new TileCoords.VertexCalculations(tileSize);

        // Allocate atlas blank texture
        atlasHandle = allocateBlankTexture(atlasSize.x, atlasSize.y);
    }


    @Override
    public void teardownStorage() {
        tileSize = null;
        atlasSizeInTiles = null;
        vertexCalculations = null;

        // Handle 0 means no texture. Resetting it keeps a repeated teardown from deleting twice.
        if (atlasHandle != 0) {
            int[] tex = new int[]{atlasHandle};
            glDeleteTextures(1, tex, 0);
            atlasHandle = 0;
        }

        // Slot records mean nothing once the texture is gone.
        synchronized (atlasState) {
            atlasState.clear();
        }
    }


    @Override
    public void setSheetSize(@NotNull Point sheetSize) {
        if (vertexCalculations != null) {
            vertexCalculations.setSheetSize(sheetSize);
        }
    }


    /**
     * Creates an AtlasAllocator, as a thread-safe allocator for atlas-based textures.
     *
     * @param callbacks token provided by the view, used to manage allocation requests
     */
    @Override
    public @NotNull Allocator createAllocator(@NotNull BitmapCommands callbacks) {
        // The allocator's slot count equals maxTiles, the same cap rewriteTileVertices draws per
        // frame.
        return new AtlasAllocator(maxTiles, callbacks);
    }

    // <editor-fold desc="OpenGL drawing">


    /**
     * Reset uniforms before beginning of rendering. Just call this once, to avoid dumb overhead.
     */
    @Override
    public void resetUniforms() {
        glUniform2f(u_AtlasSizeInTiles, 1f, 1f);
    }


    /**
     * Upload bitmap data to the atlas, and record which atlas slot holds the tile.
     *
     * @return True if everything was written to the current texture.
     */
    @Override
    public boolean uploadTexture(@NotNull UploadedBitmap upload) {
        boolean slotModified = false;

        if (upload.bitmap != null) {
            try {
                // Copy fields to locals so the null check and the uses below see the same values.
                final Point atlasSizeInTiles = this.atlasSizeInTiles;
                final Point tileSize = this.tileSize;
                if (atlasSizeInTiles == null || tileSize == null) {
                    // Returning here still runs the finally block, so the bitmap is recycled.
                    return slotModified;
                }

                Log.w(TAG, "  uploading texture " + TileCoords.toString(upload.coords));
                long uploadStarted = System.currentTimeMillis();

                // Slot to pixel offset. Example: slot 18, 16 tiles per row, 256-pixel tiles:
                // column 2, row 1, so x 512, y 256.
                int xAtlasSlot = ((upload.textureSlot % atlasSizeInTiles.x) * tileSize.x);
                int yAtlasSlot = ((upload.textureSlot / atlasSizeInTiles.x) * tileSize.y);

                // copyBitmapToTexture writes into whichever texture is bound to GL_TEXTURE_2D.
                glBindTexture(GL_TEXTURE_2D, atlasHandle);
                boolean allWritten = copyBitmapToTexture(upload.bitmap,
                        xAtlasSlot, yAtlasSlot);
                if (!allWritten) {
                    // something fucked up!
                    return slotModified;
                }

                long uploadFinished = System.currentTimeMillis();
                Log.w(TAG, "  upload took " + (uploadFinished - uploadStarted) + "ms");

                slotModified = true;
            } finally {
                upload.bitmap.recycle();
            }

            // Record the slot only once the upload succeeded
            synchronized (atlasState) {
                // Same lock as every other access to atlasState.
                atlasState.put(upload.coords, upload.textureSlot);
            }
        }

        return slotModified;
    }


    /**
     * Forgets the atlas slot of a tile. Access to {@link #atlasState} is synchronized.
     */
    @Override
    public void evictTile(int coords) {
        // Coords 0 stands for an empty slot, so there is nothing to forget.
        if (coords != 0) {
            synchronized (atlasState) {
                int arrayIndex = atlasState.indexOfKey(coords);
                if (arrayIndex >= 0) {
                    atlasState.removeAt(arrayIndex);
                }
            }
        }
    }


    @Override
    public void clearTextureState() {
        synchronized (atlasState) {
            atlasState.clear();
        }
    }


    /**
     * Given a tile coordinate, find the atlas cell that holds its texture.
     *
     * @param tileCoords the {@link TileCoords} computed for the tile
     * @return the column and row of the tile in the atlas, or null if the tile isn't resident.
     */
    Point textureCoordinates(int tileCoords) {
        Point point = null;
        int atlasSlot;
        synchronized (atlasState) {
            // -1 marks a tile with no recorded slot.
            atlasSlot = atlasState.get(tileCoords, -1);
        }

        // The result is in whole atlas cells, not pixels.
        if (atlasSlot != -1 && atlasSizeInTiles != null) {
            point = new Point(
                    atlasSlot % atlasSizeInTiles.x,
                    atlasSlot / atlasSizeInTiles.x);
        }

        return point;
    }


    @Override
    public void setTileSpecs(@NotNull Set<Integer> specs) {
        // tileSpecs is volatile, so the render thread sees the new set on its next read of the
        // field.
        this.tileSpecs = specs;
    }


    /**
     * Rewrite the tile and texture vertex buffers and call {@link GLES20#glDrawArrays(int, int, int)}.
     */
    @Override
    public void renderTiles() {
        int rendered = rewriteTileVertices();

        final Point atlasSizeInTiles = this.atlasSizeInTiles; // Thread-local!
        if (rendered > 0 && atlasSizeInTiles != null) {
            Log.d(TAG, "Rendering " + rendered + " tiles.");

            // Bind atlas texture for rendering
            glUniform2f(u_AtlasSizeInTiles, atlasSizeInTiles.x, atlasSizeInTiles.y);
            glBindTexture(GL_TEXTURE_2D, atlasHandle);

            // Set the tile vertices via attributes
            glVertexAttribPointer(A_POSITION, /*size*/2,
                    GL_FLOAT, /*normalized*/false, /*stride*/8,
                    tileVertices);
            // A stride of 8 bytes is 2 floats of 4 bytes, so both buffers are tightly packed.
            // rewriteTileVertices leaves them at position 0.
            glVertexAttribPointer(A_TEX_COORD, /*size*/2,
                    GL_FLOAT, /*normalized*/false, /*stride*/8,
                    tileTexCoords);

            // Render what we just put into the buffers.
            glDrawArrays(GL_TRIANGLES, 0, rendered * 6);
        }
    }

    /**
     * Rewrite {@link #tileVertices} and {@link #tileTexCoords} for the latest geometry, using
     * {@link #vertexCalculations}; prepares for a {@link GLES20#glDrawArrays(int, int, int)} call.
     *
     * @return the number of tiles written.
     */
    int rewriteTileVertices() {
        final Point tileSize = this.tileSize; // Thread-local!
        final TileCoords.VertexCalculations vertexCalculations = this.vertexCalculations;

        int rendered = 0;

        if (tileSize != null && vertexCalculations != null) {
            // Half-pixel insets, in tile units, so sampling stays inside the tile
            final float halfPixel = 0.5f / tileSize.x;
            // Example: a 256-pixel tile gives 0.5 / 256, about 0.002 cell. Pulling each edge in by
            // this keeps GL_LINEAR sampling from reaching the neighbouring cell.
            final float halfLine = 0.5f / tileSize.y;

            // Tiles without a recorded slot are skipped, so fewer tiles than tileSpecs may be
            // drawn.
            for (int tileCoords : tileSpecs) {
                Point tex = textureCoordinates(tileCoords);
                if (tex == null) {
                    continue;
                }
                vertexCalculations.computeForCoords(tileCoords);

                // Tile vertices. The rectangle is broken into two triangles:
                // upper left, upper right, lower left
                // lower left, upper right, lower right
                RectF v = vertexCalculations.vertices;
                float vertices[] = new float[]{
                        v.left, v.top,
                        v.right, v.top,
                        v.left, v.bottom,

                        v.left, v.bottom,
                        v.right, v.top,
                        v.right, v.bottom
                };

                // Texture coordinates
                RectF t = new RectF(
                        tex.x + halfPixel, tex.y + halfLine,
                        tex.x + vertexCalculations.unitWidth - halfPixel,
                                tex.y + vertexCalculations.unitHeight - halfLine);
                // Same corner order as the vertices, so each position gets its matching texture
                // corner.
                float texCoords[] = new float[]{
                        t.left, t.top,
                        t.right, t.top,
                        t.left, t.bottom,

                        t.left, t.bottom,
                        t.right, t.top,
                        t.right, t.bottom,
                };

                // Each put advances the buffer position by 12 floats.
                tileVertices.put(vertices);
                tileTexCoords.put(texCoords);

                // The check follows the puts, so the 64th tile is written and the loop stops
                // before a 65th would overflow the buffers. The positions are then rewound to 0 so
                // drawing reads from the start.
                if (++rendered >= maxTiles) {
                    break;
                }
            }

            // Reset buffer positions
            ((Buffer) tileVertices).position(0);
            ((Buffer) tileTexCoords).position(0);
        }

        return rendered;
    }


    // </editor-fold>


    @Override
    public boolean uploadTextures(File[] sheetDirectory) {
        return false;  // No need for file requests when we're loading tile-by-tile
    }


    @Override
    public boolean needToRequestUpload() {
        // Yes, because we need the bitmaps.
        return true;
    }

    @Override
    public int getMaxTiles() {
        return maxTiles;
    }
}
