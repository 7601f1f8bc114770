/*
 * Anchors an element to the parent's bottom-start corner.
 */
package com.ixlebex.android.files

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class ItemUpdatedConstraints(
    private val item: FilesNavigationItem,
    private val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            // Only a null updatedAt adds a top link under icon. Otherwise the element is held by
            // its bottom alone.
            if (item.updatedAt == null) top.linkTo(icon.bottom)
        }
    }
}
