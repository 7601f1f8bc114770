/*
 * Wraps one existing GL texture handle and draws it as a single quad in sheet coordinates.
 * setupVertices must fill the buffers before render is called, and destroy frees the texture and
 * zeroes the handle so later calls do nothing.
 */
package com.ixlebex.android.tileviewer.gl;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;

/**
 * A simple texture that's rendered as a quad.
 */
public class SimpleTexture {
    final FloatBuffer vertices = GLHelpers.allocateFloatBuffer(8);
    final FloatBuffer texCoords = GLHelpers.allocateFloatBuffer(8);

    /**
     * Largest texture coordinates, taken from the constructor's width and height, spread across
     * the quad.
     */
    public final float u, v;
    public int handle;

    SimpleTexture(int handle, float width, float height) {
        if (handle == 0) {
            throw new RuntimeException("SimpleTexture initialized with no texture!");
        }
        this.handle = handle;
        this.u = width;
        this.v = height;
    }

    /**
     * Builds a quad from (0, 0) to (sheetWidth, sheetHeight) sampling 0..u and 0..v.
     */
    public void setupVertices(int sheetWidth, int sheetHeight) {
        float[] triangleStripVertices = new float[]{
                0, 0,
                0 + sheetWidth, 0,
                0, 0 + sheetHeight,
                0 + sheetWidth, 0 + sheetHeight
        };

        ((Buffer) vertices.put(triangleStripVertices)).position(0);

        float[] coords = {
                0, 0,
                u, 0,
                0, v,
                u, v
        };

        ((Buffer) texCoords.put(coords)).position(0);
    }

    public void render() {
        glBindTexture(GL_TEXTURE_2D, handle);
        glVertexAttribPointer(0, 2, GL_FLOAT, false, 8, vertices);
        glVertexAttribPointer(1, 2, GL_FLOAT, false, 8, texCoords);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }

    public void destroy() {
        if (handle != 0) {
            int[] x = new int[]{handle};
            glDeleteTextures(1, x, 0);
            handle = 0;
        }
    }

}
