/*
 * Parcelable set of photo action flags; each defaults to true, so PhotoPermissions() permits every
 * action.
 */
package com.ixlebex.android.photos

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoPermissions
constructor(
    val canAdd: Boolean = true,
    val canRemove: Boolean = true,
    val canAnnotate: Boolean = true,
    val canEditTitle: Boolean = true,
    val canSelectFromGallery: Boolean = true
) : Parcelable
