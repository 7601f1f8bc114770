package com.ixlebex.android.tileviewer.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.bugsnag.android.Bugsnag;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static android.opengl.GLES20.*;

/**
 * Static OpenGL ES 2.0 helpers. The GL calls need a current GL context on the calling thread.
 */
public class GLHelpers {
    private static final String TAG = "OpenGL.GLHelpers";

    public static final boolean DEBUG = false;

    // OpenGL program attributes and their order.
    public static final int A_POSITION = 0;
    /**
     * Locations are array indices: compileProgram binds attributes[i] to location i, so A_POSITION
     * and A_TEX_COORD must equal the positions of their names in attributes.
     */
    public static final int A_TEX_COORD = 1;
    public static final String[] attributes = new String[]{"a_Position", "a_TexCoord"};

    /**
     * Whether the OpenGLES driver supports NPOT textures.
     */
    public static boolean supportsNPOTtextures = false;

    /**
     * The maximum texture size in pixels.
     */
    public static int maxTextureSize = 0;

    /**
     * True when the specs above have been read at least once.
     */
    static boolean wasRead = false;


    /**
     * Helper function to load a file for use as OpenGL shader source code.
     *
     * @param path The shader's path within the app assets folder.
     * @return The shader program source code, or null if the file couldn't be read.
     */
    @Nullable
    public static String readShaderAsset(@NotNull AssetManager assets, @NotNull String path) {
        // Returns null if the asset can't be opened or isn't read whole in one call.
        String shader = null;

        try (InputStream stream = assets.open(path)) {
            // available() is taken as the full asset length. A shorter read gives null rather than
            // truncated source. The bytes are decoded with the platform default charset.
            int size = stream.available();
            byte[] buffer = new byte[size];
            int read = stream.read(buffer);
            if (read == size) { // Somehow having available() and read() providing different results makes this necessary, or at least tidy.
                shader = new String(buffer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return shader;
    }


    /**
     * Compiles two source strings (one for the vertex shader and one for the fragment shader)
     * into an OpenGLES program.
     *
     * @param vertexCode         the source of the vertex shader
     * @param fragmentCode       the source of the fragment shader
     * @param attributeLocations attribute names, bound to locations 0, 1, ... in order
     * @return The program, expressed in an {@code int} used for calls like
     * {@link GLES20#glUseProgram(int)}, or zero if there was a problem. Error
     * messages will have been logged to the console.
     */
    public static int compileProgram(
            @NotNull String vertexCode,
            @NotNull String fragmentCode,
            @NotNull String[] attributeLocations) {
        // 0 from glCreateProgram means no program; it is returned unchanged.
        int program = glCreateProgram();

        // Vertex and fragment shaders
        if (program == 0) {
            Log.e(TAG, "Couldn't create shader program.");
        } else if (!(
                attachShader(program, GL_VERTEX_SHADER, vertexCode) &&
                        attachShader(program, GL_FRAGMENT_SHADER, fragmentCode)
        )) {
            // && stops at the first failed shader, so the fragment shader isn't compiled when the
            // vertex shader fails.
            glDeleteProgram(program);
            program = 0;

        } else {
            // Bind attribute locations in the given order before linking
            for (int i = 0; i < attributeLocations.length; i++) {
                // Bindings take effect only at link time, so they must come before glLinkProgram.
                glBindAttribLocation(program, i, attributeLocations[i]);
            }

            // Link program
            glLinkProgram(program);

            int linkStatus[] = new int[1];
            glGetProgramiv(program, GL_LINK_STATUS, linkStatus, /*offset*/0);
            if (linkStatus[0] == 0) {
                String programLog = glGetProgramInfoLog(program);
                Log.e(TAG, "While linking shader:");
                Log.e(TAG, programLog);

                glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }


    /**
     * Compile the shader and add it to the OpenGLES program.
     *
     * @return true if the shader compiled and was attached
     */
    private static boolean attachShader(int program, int type, @NotNull String code) {
        boolean success = false;
        // A shader that fails to compile is deleted and not attached.
        int shader = glCreateShader(type);
        if (shader == 0) {
            Log.e(TAG, "Couldn't create shader.");
        } else {
            // add the source code to the shader and compile it
            glShaderSource(shader, code);
            glCompileShader(shader);

            // Compilation results
            final int shaderLog[] = new int[1];
            glGetShaderiv(shader, GL_COMPILE_STATUS, shaderLog, /*offset*/0);

            if (shaderLog[0] == 0) {
                String errorText = glGetShaderInfoLog(shader);
                Log.e(TAG, "While compiling shader:");
                Log.e(TAG, errorText);
                glDeleteShader(shader);
            } else {
                // and finally add it to the OpenGLES program
                glAttachShader(program, shader);
                // Shader is reference counted and will be destroyed when the program is.
                glDeleteShader(shader);
                success = true;
            }
        }
        return success;
    }


    /**
     * Decode an image file and copy it into a new OpenGLES 2 texture object. The image is ready
     * to use for rendering.
     *
     * @param path file path of the image
     * @return the texture, or null if the image couldn't be decoded or uploaded
     */
    @Nullable
    public static SimpleTexture loadTexture(@NotNull String path) {
        // decodeFile returns null if the file can't be decoded.
        final Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(path);
        SimpleTexture result = null;

        if (bitmap == null) {
            Log.e(TAG, path + " was not decoded successfully!");
        } else {
            try {
                // Create new OpenGL texture.
                final int textures[] = new int[1];
                glGenTextures(1, textures, 0);
                final int texture = textures[0];

                // Bind the texture handle to the 2D texture target.
                if (texture != 0) {
                    // Set filtering.
                    glBindTexture(GL_TEXTURE_2D, texture);
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                    int textureError = 0;
                    float maxU = 1, maxV = 1;

                    // Without NPOT support, a bitmap that isn't a square power of two is padded
                    // into a larger power-of-two texture.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Example: a 300 by 200 bitmap rounds to 512.
                    int roundedSize = roundToPowerOf2(Math.max(width, height));
                    // With width equal to height, roundedSize <= width holds only when the side is
                    // already a power of two. 512 passes; 500 rounds to 512 and is padded.
                    if (supportsNPOTtextures || (width == height && roundedSize <= width)) {
                        // The bitmap can be used at its own size.
                        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
                        textureError = glGetError();
                    } else {
                        // Pad the bitmap (upper left aligned) into a square power-of-two texture.

                        int format = checkFormat(bitmap);
                        int type = checkComponentType(bitmap);

                        // Fraction of the padded texture the image covers. Example: 300 / 512 is
                        // about 0.59.
                        float maxU1 = (float) width / roundedSize;
                        float maxV1 = (float) height / roundedSize;

                        // glTexImage2D with null allocates texture memory without data.
                        glTexImage2D(GL_TEXTURE_2D, 0, format, roundedSize,
                                roundedSize, 0, format, type, null);
                        textureError = glGetError();

                        // The allocation can fail, so only copy the bitmap in if it succeeded.
                        if (textureError == GL_NO_ERROR) {
                            GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, 0, 0, bitmap, format,
                                    type);
                            textureError = glGetError();

                            // maxU and maxV change only if the allocation succeeded; otherwise the
                            // texture is deleted below.
                            maxU = maxU1;
                            maxV = maxV1;
                        }
                    }

                    // textureError holds the last error read. Any error deletes the texture and
                    // the method returns null.
                    if (textureError != GL_NO_ERROR) {
                        dumpGLError("glTexImage2D", textureError);
                        glDeleteTextures(1, textures, 0);
                    } else {
                        result = new SimpleTexture(texture, maxU, maxV);
                    }
                } else {
                    Log.e(TAG, "Couldn't generate a texture?!");
                    check("glGenTextures");
                }
            } finally {
                // The bitmap is recycled on every path, errors included; callers can't use it
                // afterwards.
                bitmap.recycle();
            }
        }
        return result;
    }


    /**
     * Creates a blank RGBA texture of the given size.
     *
     * @return the texture handle, or 0 on failure
     */
    public static int allocateBlankTexture(int width, int height) {
        int[] textures = new int[1];
        glGenTextures(1, textures, 0);
        // Texture name 0 means generation failed.
        int texture = textures[0];

        if (texture != 0) {
            // Allocate storage without initial data.
            boolean success = setupBlankTexture(GL_RGBA, GL_UNSIGNED_BYTE, texture, width, height);
            if (!success) {
                glDeleteTextures(1, textures, 0);
                texture = 0;
            }
        } else {
            check("glGenTextures");
        }

        return texture;
    }

    /**
     * Setup a blank texture and fill-in basic settings.
     */
    public static boolean setupBlankTexture(int format, int type, int handle, int width, int height) {
        glBindTexture(GL_TEXTURE_2D, handle);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);

        glTexImage2D(GL_TEXTURE_2D, /*level*/0, format,
                width, height,
                /*border*/0, format, type, null);

        // glGetError reports the oldest recorded error, which may come from a call made before
        // this one.
        return check("glTexImage2D(null)");
    }

    /**
     * Check pixel format of a bitmap for use in uploading to a texture.
     */
    public static int checkFormat(@NotNull Bitmap bitmap) {
        // Unexpected formats are only logged; the value is returned unchanged.
        int format = GLUtils.getInternalFormat(bitmap);
        if ((format != GL_RGBA) && (format != GL_RGB)) {
            Log.w(TAG, "Unexpected non-RGB bitmap format #" + format);
        }
        return format;
    }


    /**
     * Never returns null: unknown values yield a descriptive string.
     */
    static String bitmapFormatName(int format) {
        String name = "";

        switch (format) {
            case GL_RGBA:
                name = "RGBA";
                break;
            case GL_RGB:
                name = "RGB";
                break;
            case GL_ALPHA:
                name = "alpha";
                break;
            case GL_LUMINANCE:
                name = "luminance";
                break;
            case GL_LUMINANCE_ALPHA:
                name = "luminance_alpha";
                break;
            default:
                name = "<unknown bitmap format " + format + ">";
        }

        return name;
    }


    /**
     * Check component type of a bitmap for use in uploading to a texture.
     */
    public static int checkComponentType(@NotNull Bitmap bitmap) {
        // Unusual types are only logged and still returned.
        int type = GLUtils.getType(bitmap);
        if ((type != GL_UNSIGNED_BYTE) && (type != GL_UNSIGNED_SHORT_5_6_5)) {
            Log.e(TAG, "Unusual bitmap component type #" + type);
        }
        return type;
    }


    static String componentTypeName(int type) {
        String name = "";

        switch (type) {
            case GL_UNSIGNED_BYTE:
                name = "unsigned byte";
                break;
            case GL_UNSIGNED_SHORT_5_6_5:
                name = "16-bit 5-6-5";
                break;
            case GL_UNSIGNED_SHORT_4_4_4_4:
                name = "16-bit 4-4-4-4";
                break;
            case GL_UNSIGNED_SHORT_5_5_5_1:
                name = "16-bit 5-5-5-1";
                break;
            case GL_FLOAT:
                name = "float";
                break;
            default:
                name = "<unknown component type " + type + ">";
        }

        return name;
    }


    /**
     * Copy the specified bitmap into the currently bound OpenGL texture, at the specified offset.
     * In some documentation, this is called a "blt".
     *
     * @param bitmap  a bitmap that's ready to be copied
     * @param xOffset the horizontal (x, left-to-right) destination
     * @param yOffset the vertical (y, top-to-bottom) destination
     * @return true if the copy succeeded
     */
    public static boolean copyBitmapToTexture(@NotNull Bitmap bitmap, int xOffset, int yOffset) {
        boolean success = false;

        int format = checkFormat(bitmap);
        int type = checkComponentType(bitmap);
        // Writes into the texture bound to GL_TEXTURE_2D, so the caller binds it first. A region
        // outside the texture raises a GL error, and the method returns false.
        android.opengl.GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, xOffset, yOffset, bitmap,
                format, type);

        int textureSubError = glGetError();
        if (textureSubError != GL_NO_ERROR) {
            dumpGLError("texSubImage2D", textureSubError);
        } else {
            success = true;
        }
        return success;
    }


    /**
     * @return an empty buffer with enough space for the specified number of floats.
     */
    public static FloatBuffer allocateFloatBuffer(int elements) {
        // Float.SIZE / 8 is 4 bytes per float. GL vertex attribute arrays need a direct buffer in
        // native byte order.
        return ByteBuffer.allocateDirect(elements * (Float.SIZE / 8))
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Finds the power of two >= the input.
     *
     * @param n a positive integer
     * @return the smallest power of two that is >= n
     */
    public static int roundToPowerOf2(int n) {
        // Example: n = 300 gives n - 1 = 299 with 23 leading zeros; 32 - 23 = 9, so 512. n = 512
        // gives 512. For n <= 0 the shift count is 32, which Java masks to 0, so the result is 1.
        return 1 << (32 - (Integer.numberOfLeadingZeros(n - 1)));
    }


    /**
     * Reads one error flag and returns true when none was set.
     */
    public static boolean check(String operation) {
        boolean noError = false;

        int error = glGetError();
        if (error != GL_NO_ERROR) {
            dumpGLError(operation, error);
        } else {
            noError = true;
        }
        return noError;
    }

    public static void dumpGLError(@NotNull String operation, int error) {
        // GL_NO_ERROR is ignored; any other code is logged and reported to Bugsnag.
        if (error != GL_NO_ERROR) {
            String cause = "";
            switch (error) {
                case GL_INVALID_ENUM:
                    cause = "Invalid enum";
                    break;
                case GL_INVALID_VALUE:
                    cause = "Invalid value";
                    break;
                case GL_INVALID_OPERATION:
                    cause = "Invalid operation";
                    break;
                case GL_INVALID_FRAMEBUFFER_OPERATION:
                    cause = "Invalid framebuffer operation";
                    break;
                case GL_OUT_OF_MEMORY:
                    cause = "OOM";
                    break;
                default:
                    cause = GLUtils.getEGLErrorString(error);
            }

            // Keeps the logged and reported cause from being null.
            if (cause == null) {
                cause = "???";
            }
            Log.e(TAG, operation + " error #" + error + ": " + cause);
            Bugsnag.notify(new OpenGLError(cause, operation), event -> {
                event.addMetadata("enum", "error", error);
                return true;
            });
        }
    }


    /**
     * Needs a current GL context. Results are cached in static fields after the first call. NPOT
     * support is detected by a case-sensitive search for "npot" in the extension string.
     */
    public static void readGLSpecs() {
        // Read OpenGLES specs once.
        if (!wasRead) {
            supportsNPOTtextures = glGetString(GL_EXTENSIONS).contains("npot");

            int[] maxTextureSize = new int[1];
            glGetIntegerv(GL_MAX_TEXTURE_SIZE, maxTextureSize, /*offset*/0);
            GLHelpers.maxTextureSize = maxTextureSize[0];
            wasRead = true;
        }
    }

}
