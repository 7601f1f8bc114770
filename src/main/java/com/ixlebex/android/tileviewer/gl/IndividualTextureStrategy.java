/*
 * Keeps one GL texture per tile in a fixed pool of slots and draws each visible tile as its own
 * textured quad. setupStorage must run with the GL context current before any upload: it generates
 * the pool, gives each slot a blank 5-6-5 RGB texture and records that component type. doUpload
 * writes a bitmap into its slot and records coords-to-slot in coordsToTextureMap only when GL
 * reports success. renderTiles walks tileSpecs, looks each tile up in a copy of that map and draws
 * the ones found. Every update of the map locks it, and teardownStorage drops the pool and the map
 * together.
 */
package com.ixlebex.android.tileviewer.gl;

import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;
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

/**
 * Tile rendering strategy where each texture holds a single tile.
 */
@SuppressWarnings("WeakerAccess")
public class IndividualTextureStrategy implements ITextureStrategy {
    protected static final String TAG = "OpenGL.IndividualTextureStrategy";

    /**
     * Pool size of 64 slots; createAllocator reads this field directly, while setupStorage sizes
     * the pool through getMaxTiles().
     */
    private final int maxTiles = 16 * 4;

    /**
     * Four x,y pairs for one triangle-strip quad, rewritten for each tile in renderTiles and
     * rewound to position 0 so GL reads from the start.
     */
    protected final FloatBuffer tileVertices = GLHelpers.allocateFloatBuffer(8);

    /**
     * Filled once in setupStorage when NPOT textures are supported, otherwise rewritten per tile
     * in renderTiles.
     */
    protected final FloatBuffer tileTexCoords = GLHelpers.allocateFloatBuffer(8);

    /**
     * Size of each tile texture; null until storage has been set up.
     */
    @Nullable protected Point tileSize;

    /**
     * A helper to compute vertex coordinates for this tile size
     */
    @Nullable protected TileCoords.VertexCalculations vertexCalculations;

    /**
     * Handles to the tiles that make up this tilesheet.
     */
    @Nullable protected int[] textureHandles;

    /**
     * OpenGL component types currently allocated for each texture.
     */
    @Nullable protected int[] textureTypes;

    /**
     * Key:   the tile coordinates
     * Value: the index of the tile's texture in textureHandles
     */
    protected final SparseIntArray coordsToTextureMap = new SparseIntArray();

    /**
     * Packed coordinates of the tiles to draw; setTileSpecs replaces the whole set, and volatile
     * makes the newest reference visible to the render thread.
     */
    @NotNull
    protected volatile Set<Integer> tileSpecs = new HashSet<>();

    @Nullable protected String vertexShader;

    @Nullable protected String fragmentShader;

    public IndividualTextureStrategy(AssetManager assets) {
        vertexShader = GLHelpers.readShaderAsset(assets, "shaders/individualVert.glsl");
        fragmentShader = GLHelpers.readShaderAsset(assets, "shaders/individualFrag.glsl");
    }

    /**
     * Returns the linked program handle, or 0 when either shader source is null; SheetRenderer
     * treats 0 as nothing to draw.
     */
    @Override
    public int setupGL() {
        int program = 0;
        if (vertexShader != null && fragmentShader != null) {
            program = GLHelpers.compileProgram(vertexShader, fragmentShader,
                    GLHelpers.attributes);
            GLHelpers.check("compileProgram");
        }
        return program;
    }

    @Override
    public int getMaxTiles() {
        return maxTiles;
    }

    /**
     * Only tileSize and vertexCalculations change if glGenTextures fails. A slot whose blank
     * texture cannot be set up is deleted and left as handle 0 with type 0, so the pool may
     * contain holes.
     */
    @Override
    public void setupStorage(@NotNull Point tileSize) {
        this.tileSize = tileSize;
        vertexCalculations = new TileCoords.VertexCalculations(tileSize);

        int maxTiles = getMaxTiles();
        int[] handles = new int[maxTiles];
        glGenTextures(maxTiles, handles, 0);
        if (GLHelpers.check("glGenTextures")) {
            textureHandles = handles;
            textureTypes = new int[maxTiles];
            for (int i = 0; i < maxTiles; i++) {
                boolean setup = GLHelpers.setupBlankTexture(
                        GL_RGB, GL_UNSIGNED_SHORT_5_6_5, textureHandles[i], tileSize.x, tileSize.y);

                if (!setup) {
                    glDeleteTextures(1, textureHandles, i);
                    textureHandles[i] = 0;
                } else {
                    textureTypes[i] = GL_UNSIGNED_SHORT_5_6_5;
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                }
            }

            if (GLHelpers.supportsNPOTtextures) {
                // if we support NPOT textures, we only really need to set up these texture
                // coordinates one time
                ((Buffer) tileTexCoords.put(new float[]{
                        0, 0,
                        1, 0,
                        0, 1,
                        1, 1
                })).position(0);
            }

            // teardownStorage clears the map before a new pool is made, so no mapping can point
            // into the new slots yet.
            assert coordsToTextureMap.size() == 0;
        }
    }

    /**
     * Copies only nonzero handles into a packed array, e.g. handles {5, 0, 7} give toDelete {5, 7,
     * 0} with n = 2, so zeroed slots from a failed setup are not passed to glDeleteTextures.
     */
    void deleteTextures() {
        if (textureHandles != null) {
            int[] toDelete = new int[textureHandles.length];
            int n = 0;
            for (int handle : textureHandles) {
                if (handle != 0) {
                    toDelete[n++] = handle;
                }
            }
            textureHandles = null;
            if (n > 0) {
                glDeleteTextures(n, toDelete, 0);
            }
        }
    }

    @Override
    public void teardownStorage() {
        // A null tileSize makes isReady() false until the next setupStorage.
        tileSize = null;
        vertexCalculations = null;

        deleteTextures();
        textureTypes = null;

        synchronized (coordsToTextureMap) {
            coordsToTextureMap.clear();
        }
    }

    /**
     * Does nothing before setupStorage, since vertexCalculations is still null; SheetRenderer
     * calls it after storage setup.
     */
    @Override
    public void setSheetSize(@NotNull Point sheetSize) {
        if (vertexCalculations != null) {
            vertexCalculations.setSheetSize(sheetSize);
        }
    }

    @Override
    public boolean isReady() {
        return this.tileSize != null;
    }

    @Override
    @NotNull
    public Allocator createAllocator(@NotNull BitmapCommands commands) {
        return new AtlasAllocator(maxTiles, commands);
    }

    @Override
    public void resetUniforms() {

    }

    @Override
    public boolean uploadTexture(@NotNull UploadedBitmap upload) {
        return doUpload(upload);
    }

    void logTypeTransition(String adjective, int oldType, int newType) {
        Log.w(TAG, "Switching " + adjective + " texture format from "
                + GLHelpers.componentTypeName(oldType) + " to "
                + GLHelpers.componentTypeName(newType));
    }

    /**
     * Removes only the mapping; the slot keeps its texture and old pixels, and the tile is not
     * drawn until uploaded again. An unknown key is ignored.
     */
    @Override
    public void evictTile(int coords) {
        synchronized (coordsToTextureMap) {
            int arrayIndex = coordsToTextureMap.indexOfKey(coords);
            if (arrayIndex >= 0) {
                coordsToTextureMap.removeAt(arrayIndex);
            }
        }
    }

    @Override
    public void clearTextureState() {
        synchronized (coordsToTextureMap) {
            coordsToTextureMap.clear();
        }
    }

    @Override
    public boolean needToRequestUpload() {
        return true;
    }

    @Override
    public void setTileSpecs(@NotNull Set<Integer> tileSpecs) {
        this.tileSpecs = tileSpecs;
    }

    /**
     * Clones the map under its lock so drawing runs without holding it, and copies the handle
     * array and calculator into locals so a teardown nulling the fields mid-frame cannot affect
     * this loop.
     */
    @Override
    public void renderTiles() {
        SparseIntArray indexToTexRef;
        synchronized (coordsToTextureMap) {
            indexToTexRef = coordsToTextureMap.clone();
        }

        int[] textureHandles = this.textureHandles;
        TileCoords.VertexCalculations vertexCalculations = this.vertexCalculations;
        if (indexToTexRef == null || textureHandles == null || vertexCalculations == null) {
            return;
        }

        boolean npotSupported = GLHelpers.supportsNPOTtextures;

        for (int coords : this.tileSpecs) {
            // -1 means the tile has no uploaded texture; it is skipped, leaving the thumbnail
            // drawn earlier by SheetRenderer visible there.
            int handleIndex = indexToTexRef.get(getKeyForTextureHandle(coords), -1);
            if (handleIndex != -1) {
                int th = textureHandles[handleIndex];
                vertexCalculations.computeForCoords(coords);
                RectF vertices = vertexCalculations.vertices;

                // Top-left, top-right, bottom-left, bottom-right is the order a triangle strip
                // needs to form two triangles covering the rectangle.
                float[] vertexCoords = {
                        vertices.left, vertices.top,
                        vertices.right, vertices.top,
                        vertices.left, vertices.bottom,
                        vertices.right, vertices.bottom
                };

                ((Buffer) tileVertices.put(vertexCoords)).position(0);

                // if we don't support NPOT, we need to update the texture coordinates based on
                // the size of the texture
                if (!npotSupported) {
                    // Without NPOT support the texture coordinates span 0..unitWidth and
                    // 0..unitHeight instead of 0..1.
                    float uv = vertexCalculations.unitWidth;
                    float vv = vertexCalculations.unitHeight;

                    float[] coordCoords = {
                            0, 0,
                            uv, 0,
                            0, vv,
                            uv, vv
                    };

                    ((Buffer) tileTexCoords.put(coordCoords)).position(0);
                }

                glBindTexture(GL_TEXTURE_2D, th);
                // Attribute 0 is position and 1 is texture coordinate, both enabled in
                // SheetRenderer.onSurfaceCreated; a stride of 8 bytes is two floats per vertex.
                glVertexAttribPointer(0, 2, GL_FLOAT, false, 8, tileVertices);
                glVertexAttribPointer(1, 2, GL_FLOAT, false, 8, tileTexCoords);
                glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
            }
        }
    }

    /**
     * Maps tile coordinates to the key used in coordsToTextureMap; here the coordinates are the
     * key.
     */
    protected int getKeyForTextureHandle(int coords) {
        return  coords;
    }

    /**
     * Nothing is loaded here, because this strategy receives tiles one at a time through
     * uploadTexture.
     */
    @Override
    public boolean uploadTextures(File[] sheetDirectory) {
        return true;
    }

    /**
     * Returns false without GL calls for a recycled bitmap. The bitmap is recycled in finally on
     * every other path, including the early return. A full texImage2D runs when NPOT is supported
     * or the bitmap is exactly tile-sized; otherwise the bitmap goes into the corner, e.g. a
     * 200x256 bitmap in a 256x256 tile fills x 0..199.
     */
    protected boolean doUpload(UploadedBitmap upload) {
        if (upload.bitmap.isRecycled()) {
            return false;
        }

        // Byte alignment lets rows whose length is not a multiple of 4 upload correctly, e.g. a
        // 3-pixel 5-6-5 row of 6 bytes.
        glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
        GLHelpers.check("glPixelStorei");

        boolean ok;

        try {
            int[] textureHandles = this.textureHandles;
            int[] textureTypes = this.textureTypes;

            Point tileSize = this.tileSize;
            if (tileSize == null || textureHandles == null) {
                // shouldn't happen
                return false;
            }

            assert textureTypes != null;

            GLHelpers.check("before texture upload");

            // upload.textureSlot is used as given, so it must be a valid index into the pool.
            glBindTexture(GL_TEXTURE_2D, textureHandles[upload.textureSlot]);

            int newTexType = GLHelpers.checkComponentType(upload.bitmap);

            int prevType = textureTypes[upload.textureSlot];

            if (GLHelpers.supportsNPOTtextures
                    || (upload.bitmap.getWidth() == tileSize.x
                            && upload.bitmap.getHeight() == tileSize.y)) {
                GLUtils.texImage2D(GL_TEXTURE_2D, 0, upload.bitmap, 0);
                textureTypes[upload.textureSlot] = newTexType;
                ok = GLHelpers.check("texImage2D");
            } else {
                int format = GLHelpers.checkFormat(upload.bitmap);

                // Storage is reallocated at full tile size only when the component type changes,
                // and the recorded type is updated only if that allocation succeeded.
                if (prevType != newTexType) {
                    GLES20.glTexImage2D(GL_TEXTURE_2D, 0, format, tileSize.x, tileSize.y, 0,
                            format, newTexType, null);
                    if (GLHelpers.check("glTexImage2D")) {
                        textureTypes[upload.textureSlot] = newTexType;
                    }
                }

                GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, 0, 0, upload.bitmap, format, newTexType);
                ok = GLHelpers.check("texSubImage2D");
            }
        } finally {
            upload.bitmap.recycle();
        }

        // Mapping only on success means a failed upload leaves the tile undrawn, not drawn from
        // stale pixels.
        if (ok) {
            synchronized (coordsToTextureMap) {
                coordsToTextureMap.put(upload.coords, upload.textureSlot);
            }
        }

        return ok;
    }
}
