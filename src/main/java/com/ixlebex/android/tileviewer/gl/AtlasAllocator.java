package com.ixlebex.android.tileviewer.gl;

import android.graphics.Rect;

import com.ixlebex.android.tileviewer.TileCoords;
import com.ixlebex.android.tileviewer.TileZoomViewport;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Handles allocation of tiles into the slots of a single-texture atlas. Image data does not move in
 * GL memory when a new tile is allocated or an old one retired.
 */
public class AtlasAllocator implements ITextureStrategy.Allocator {
    /**
     * Slot count; slot indices run from 0 to totalAtlasSlots - 1.
     */
    final int totalAtlasSlots;
    @NotNull
    final BitmapCommands callbacks;
    /**
     * Slots below this index have been handed out. New tiles fill slots in order until it reaches
     * totalAtlasSlots, after which only eviction frees a slot.
     */
    int atlasSlotsUsed;
    /**
     * Tile coords held by each slot, with 0 marking an empty slot.
     */
    int[] atlasSlots;
    /**
     * Slot of the most recent eviction; the next eviction scan starts just after it.
     */
    int lastEviction;

    public AtlasAllocator(int totalAtlasSlots, @NotNull BitmapCommands callbacks) {
        this.totalAtlasSlots = totalAtlasSlots;
        this.callbacks = callbacks;
        clear();
    }

    /**
     * Tile coords of the tiles currently stored in the atlas.
     */
    final Set<Integer> atlas = new HashSet<>();

    /**
     * Tiles in the atlas that are outside the current viewport, and so may be evicted.
     */
    final Set<Integer> unwantedTiles = new HashSet<>();

    /**
     * Tiles where bitmaps have been requested. They haven't arrived yet, and as far as the viewer is
     * concerned, they might never arrive.
     */
    final Set<Integer> pendingTiles = new HashSet<>();


    @Override
    public synchronized void clear() {
        atlasSlotsUsed = 0;
        lastEviction = 0;

        // A new int array starts all zero, so every slot reads as empty; the loop below only
        // restates that.
        atlasSlots = new int[totalAtlasSlots];
        for (int i = 0; i < atlasSlots.length; i++) {
            atlasSlots[i] = 0;
        }

        atlas.clear();
        unwantedTiles.clear();
    }


    @Override
    public void allocateTile(@NotNull UploadedBitmap upload) {
        synchronized (this) {
            // Every arriving bitmap must match an outstanding request. Removing it here also lets
            // the tile be requested again once it has left the atlas.
            boolean removed = pendingTiles.remove(upload.coords);
            if (!removed) {
                throw new RuntimeException("Inconsistent!");
            }

            // Thread.interrupted() also clears the interrupt flag. An interrupted thread takes no
            // slot, skips the upload and recycles the bitmap.
            if (Thread.interrupted()) {
                upload.textureSlot = -1;
            } else {
                // Slot bookkeeping happens under the lock; the GL upload below runs outside it.
                doAllocate(upload);
            }
        }

        if (upload.textureSlot >= 0) {
            callbacks.performTextureUpload(upload);
        } else {
            upload.bitmap.recycle();
        }
    }

    /**
     * Called with the lock held. When no slot is free and nothing is unwanted, textureSlot is left
     * unchanged; callers treat a negative value as no slot.
     */
    protected void doAllocate(UploadedBitmap upload) {
        if (atlasSlotsUsed < totalAtlasSlots) {
            upload.textureSlot = atlasSlotsUsed++;
            // Slots at or past atlasSlotsUsed were never filled since clear(), so this reads 0:
            // nothing to evict.
            upload.evictedCoords = atlasSlots[upload.textureSlot];
        } else if (!unwantedTiles.isEmpty()) {
            // Evict the next empty or unwanted slot after the last eviction
            int start = (lastEviction + 1) % atlasSlotsUsed;
            // Scan every used slot once, wrapping around. Example: 64 slots used and lastEviction
            // 63 give start 0 and end 64, so slots 0 to 63.
            int end = start + atlasSlotsUsed;
            for (int i = start; i < end; i++) {
                int candidate = atlasSlots[i % atlasSlotsUsed];
                // A resident tile that is not in unwantedTiles is never replaced.
                if (candidate == 0 || unwantedTiles.contains(candidate)) {
                    upload.evictedCoords = candidate;
                    upload.textureSlot = i % atlasSlotsUsed;
                    lastEviction = upload.textureSlot;
                    break;
                }
            }
        }

        if (upload.textureSlot >= 0) {
            if (upload.evictedCoords != 0) {
                atlas.remove(upload.evictedCoords);
            }

            atlas.add(upload.coords);
            atlasSlots[upload.textureSlot] = upload.coords;
        }
    }


    @Override
    public synchronized @NotNull Set<Integer> updateViewport(@NotNull TileZoomViewport tileZoomViewport) {
        Rect v = tileZoomViewport.logicalViewport;

        // Figure out which tiles we don't want in the atlas anymore
        unwantedTiles.clear();
        // A tile is unwanted if it is at another zoom level or outside the viewport.
        for (int tileCoords : atlas) {
            int xCoord = TileCoords.getX(tileCoords);
            int yCoord = TileCoords.getY(tileCoords);
            int zIndex = TileCoords.getZ(tileCoords);
            if ((zIndex != tileZoomViewport.tileZoomIndex) ||
                !v.contains(xCoord, yCoord)) {
                // Tile isn't in newly requested viewport
                unwantedTiles.add(tileCoords);
            }
        }

        // Figure out what we *do* want
        Set<Integer> specs = new HashSet<>();

        // When requests can't be accepted, nothing is requested and an empty set is returned.
        if (callbacks.canAcceptBitmapRequests()) {
            // Right and bottom are exclusive, matching Rect.contains above, so every tile
            // requested here counts as wanted.
            for (int y = v.top; y < v.bottom; y++) {
                for (int x = v.left; x < v.right; x++) {
                    int tileCoords = TileCoords.make(x, y, tileZoomViewport.tileZoomIndex);
                    requestBitmap(tileCoords);
                    specs.add(tileCoords);
                }
            }
        }

        return specs;
    }


    /**
     * Called with the allocator's lock held.
     */
    protected void requestBitmap(int tileCoords) {
        // Tiles already resident or pending are not requested again.
        boolean tileActive = atlas.contains(tileCoords) ||
                (pendingTiles.contains(tileCoords));
        if (!tileActive) {
            boolean requested = callbacks.requestBitmap(tileCoords);
            // A refused request isn't recorded, so the tile is asked for again on the next
            // viewport update.
            if (requested) {
                pendingTiles.add(tileCoords);
            }
        }
    }
}
