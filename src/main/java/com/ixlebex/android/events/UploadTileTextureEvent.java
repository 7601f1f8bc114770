/*
 * Holds one boolean flag passed to the constructor in a private field.
 */
package com.ixlebex.android.events;

public class UploadTileTextureEvent {

    private boolean mUploadedFinished = false;

    public UploadTileTextureEvent(boolean isUploadedFinished) {
        mUploadedFinished = isUploadedFinished;
    }

}
