package com.ixlebex.android.tileviewer.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.events.UploadTileTextureEvent;
import com.ixlebex.android.helpers.BitmapHelper;
import com.ixlebex.android.tileviewer.TileCoords;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Based on IndividualTextureStrategy, but instead of uploading tiles on demand, all the
 * tiles of a sheet are loaded from disk and uploaded once, when the sheet's textures are
 * uploaded.
 */

public class SingleContextTextureStrategy extends IndividualTextureStrategy {
    private SingleContextTileAllocator mAllocator;
    private BitmapHelper mBitmapHelper = new BitmapHelper();
    private AssetManager mManager;
    /**
     * Shadows the parent's 64. Through getMaxTiles() and createAllocator, this strategy sizes
     * storage and allocator for 400 slots.
     */
    protected int maxTiles = 400;

    public SingleContextTextureStrategy(AssetManager assetManager) {
        super(assetManager);
        mManager = assetManager;
    }

    /**
     * Loads and uploads every tile file under the directories, then always reports success on the
     * main thread.
     */
    @Override
    public boolean uploadTextures(File[] directory) {
        uploadTiles(directory);
        notifyUploadTextureFinishedEvent(true);
        return true;
    }

    private void notifyUploadTextureFinishedEvent(final boolean success) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                IxleBexApp.getBus().post(new UploadTileTextureEvent(success));
            }
        });
    }

    @NotNull
    @Override
    public Allocator createAllocator(@NotNull BitmapCommands commands) {
        mAllocator = new SingleContextTileAllocator(maxTiles, commands);
        return mAllocator;
    }

    @Override
    protected int getKeyForTextureHandle(int coords) {
        // same z * 10000 + x * 100 + y key as built from the tile file names
        return TileCoords.getZ(coords) * 10000 + TileCoords.getX(coords) * 100 + TileCoords.getY(coords);
    }

    @Override
    public int getMaxTiles() {
        return maxTiles;
    }

    @Override
    public void evictTile(int coords) {
        // We do nothing in this method because this strategy uploads all the tiles to
        // the texture at the beginning
    }

    @Override
    public boolean uploadTexture(@NotNull UploadedBitmap upload) {
        // We do nothing in this method because this strategy uploads all the tiles to
        // the texture at the beginning
        return true;
    }

    @Override
    public boolean needToRequestUpload() {
        return false;
    }

    /**
     * Recurses into subdirectories. createAllocator must have run first, or the first matching
     * tile throws.
     */
    private void uploadTiles(File[] directory) {
        for (File file : directory) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                uploadTiles(files);
            } else {
                Bitmap bitmap = mBitmapHelper.getBitmap(file.getPath(), mManager);
                if (bitmap != null) {
                    String filePath = file.getName();
                    int zxy = getZXYFromFilePath(filePath);
                    // Only positive keys are uploaded; a name matching _0_0_0. yields 0 and is
                    // skipped like a non-match.
                    if (zxy > 0) {
                        UploadedBitmap upload = new UploadedBitmap(zxy, bitmap);
                        if (mAllocator != null) {
                            mAllocator.allocateTile(upload);
                        } else {
                            throw new RuntimeException(
                                    "OpenGL.IndividualTextureStrategy The tile allocator " +
                                            "is not initialized!");
                        }

                        // If the allocator found no slot, it already recycled the bitmap, so
                        // doUpload returns false and maps nothing.
                        doUpload(upload);
                    }
                }
            }
        }
    }

    /**
     * Example: "tile_2_3_1.png" matches "_2_3_1.", which is trimmed to "2_3_1" and gives
     * 20000+300+1=20301. No match gives -1.
     */
    private int getZXYFromFilePath(String filePath) {
        int result;

        Pattern pattern = Pattern.compile("_(\\d{1,3})_(\\d{1,2})_(\\d{1,2})\\.");
        Matcher matcher = pattern.matcher(filePath);

        if (matcher.find()) {
            String zxy = matcher.group();
            zxy = zxy.substring(1, zxy.length() - 1);
            String[] split = zxy.split("_");
            assert split.length == 3;
            int z = Integer.valueOf(split[0]) * 10000;
            int x = Integer.valueOf(split[1]) * 100;
            int y = Integer.valueOf(split[2]);
            result = z + x + y;
        } else {
            result = -1;
            Log.v(TAG, "Couldn't get zxy. The file name is: " + filePath);
        }

        return result;
    }
}
