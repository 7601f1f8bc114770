/*
 * Decodes bitmaps from absolute file paths or from assets, and writes bitmaps as PNG files into
 * the external cache directory. getBitmap picks the source from the path's prefix. A file path
 * goes through getFileBitmap and getStreamBitmap, while an asset path goes through getAssetBitmap
 * and getFDBitmap. Every decode uses a fresh options object from newBitmapOptions. Read and decode
 * errors are logged and turned into a null result instead of being thrown.
 */
package com.ixlebex.android.helpers;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixlebex.android.FlushedInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

public class BitmapHelper {
    public static final String TAG = BitmapHelper.class.getSimpleName();

    @Nullable
    public static File writeBitmap(Context context, Bitmap bmp, String strFileName) {
        File cacheDir = context.getExternalCacheDir();
        File bitmapFile = new File(cacheDir, strFileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bitmapFile);
            // PNG is lossless, so compress ignores the quality value of 90.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            bitmapFile = null;
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmapFile;
    }

    /**
     * A null path yields null. A leading "/" selects the file system, and any other non-http path
     * is resolved relative to the asset manager.
     */
    public Bitmap getBitmap(String tilePath, AssetManager assetManager) {
        Bitmap bmTile = null;
        if (tilePath != null) {
            if (tilePath.startsWith("http") || tilePath.startsWith("https")) {
                Log.d(TAG, "URL=" + tilePath);
            } else if (tilePath.startsWith("/")) {
                Log.d(TAG, "File=" + tilePath);
                bmTile = getFileBitmap(tilePath);
            } else {
                Log.d(TAG, "Path=" + tilePath);
                bmTile = getAssetBitmap(tilePath, assetManager);
            }
        }
        return bmTile;
    }

    /**
     * Each call builds a new options object with its own scratch buffer, so concurrent decodes
     * never share decode state.
     */
    public static BitmapFactory.Options newBitmapOptions() {
        BitmapFactory.Options bmpOpts = new BitmapFactory.Options();
        bmpOpts.inJustDecodeBounds = false;
        bmpOpts.inPurgeable = true;
        bmpOpts.inInputShareable = true;
        // RGB_565 stores 2 bytes per pixel with no alpha, so a 1000x1000 tile takes about 2 MB
        // instead of the 4 MB ARGB_8888 needs.
        bmpOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        bmpOpts.inPreferQualityOverSpeed = false;
        bmpOpts.inMutable = false;
        bmpOpts.inDither = false;
        // 32 * 1024 gives a 32768-byte temporary buffer for the decoder.
        bmpOpts.inTempStorage = new byte[32 * 1024];
        return bmpOpts;
    }

    Bitmap getFileBitmap(String filePath) {
        try {
            // A missing file throws FileNotFoundException, an IOException, from the constructor,
            // which lands in the catch. getStreamBitmap takes ownership of the opened stream and
            // closes it.
            return getStreamBitmap(new FileInputStream(filePath));
        } catch (IOException e) {
            Log.e(TAG, "Error obtaining Bitmap from File.", e);
        }
        return null;
    }

    Bitmap getAssetBitmap(String filePath, AssetManager assetManager) {
        try {
            // openFd only works for assets stored uncompressed in the package; otherwise it
            // throws, and the method returns null.
            AssetFileDescriptor afd = assetManager.openFd(filePath);
            try {
                return getFDBitmap(afd.getFileDescriptor());
            } finally {
                // The descriptor is closed in finally, after decoding has finished, even if
                // decoding throws.
                afd.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Error occurred obtain Bitmap from assets.", e);
        }
        return null;
    }

    Bitmap getFDBitmap(FileDescriptor fd) {
        return BitmapFactoryInstrumentation.decodeFileDescriptor(fd, null, newBitmapOptions());
    }

    Bitmap getStreamBitmap(InputStream is) {
        // The caller's stream is wrapped for decoding and closed here. A failed close is only
        // logged, and the decoded bitmap is still returned.
        Bitmap bmp = BitmapFactoryInstrumentation.decodeStream(new BufferedInputStream(new FlushedInputStream(is)), null, newBitmapOptions());
        try {
            is.close();
        } catch (IOException e) {
            Log.i(TAG, "Blueprint stream not closed");
        }
        return bmp;
    }
}
