package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.views.LinkListItem
import java.io.File

/**
 * Sets the [File] image cover on a [LinkListItem.SheetLink].
 */
internal class SheetLinkImageSetter(private val linkListItem: LinkListItem) : (File) -> LinkListItem.SheetLink {
    /**
     * Only valid for a SheetLink; any other item throws ClassCastException here.
     */
    override fun invoke(file: File) =
        (linkListItem as LinkListItem.SheetLink).copy(imageFile = file)
}
