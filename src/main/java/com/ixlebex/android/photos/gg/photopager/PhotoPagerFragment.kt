package com.ixlebex.android.photos.gg.photopager

/**
 * Tag that identifies the edit-title dialog in the fragment manager.
 */
private const val EDIT_TITLE_DIALOG_TAG = "EDIT_TITLE_DIALOG_TAG"
