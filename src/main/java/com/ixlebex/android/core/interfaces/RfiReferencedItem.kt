/*
 * Describes a parcelable item with a uid, display title and creation time that points to a source
 * file and an optional thumbnail file.
 */
package com.ixlebex.android.core.interfaces

import android.content.Context
import android.os.Parcelable

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.interfaces.HasUid

interface RfiReferencedItem : Parcelable, HasUid, HasDisplayTitle, HasCreatedAtTime {
    override fun getDisplayTitle(context: Context): String
    val sourceFileItem: FileItem
    /**
     * Null when the item has no thumbnail.
     */
    val thumbFileItem: FileItem?
}
