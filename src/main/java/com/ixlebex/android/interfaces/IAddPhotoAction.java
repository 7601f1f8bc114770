/*
 * Callbacks implemented by a photo-adding screen; AddPhotoListener uses getActivity to build its
 * chooser dialog.
 */
package com.ixlebex.android.interfaces;

import android.app.Activity;

import com.ixlebex.android.IxleBexApp;

import java.io.File;

public interface IAddPhotoAction
{
    public void addNewPhotoAndUpdateDB(File tempFile, boolean deleteTempFile);
    public void onThumbnailCreated(Object task, IxleBexApp app);
    public void photoLoadError();
    public Activity getActivity();
}
