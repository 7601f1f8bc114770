/*
 * Constrains the element that sits under a list item's text. It goes 4dp below the description, or
 * below the name when the description is null or empty, and its start aligns with the same
 * reference.
 */
package com.ixlebex.android.files

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class ItemDescriptionConstraints(
    private val item: FilesNavigationItem,
    private val nameRef: ConstrainedLayoutReference,
    private val descriptionRef: ConstrainedLayoutReference,
    private val spacerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo((if (item.description.isNullOrEmpty()) nameRef else descriptionRef).start)
            top.linkTo(
                (if (item.description.isNullOrEmpty()) nameRef else descriptionRef).bottom,
                margin = 4.dp,
            )
            // Its top is tied to the text and its bottom to the spacer, so it sits between the
            // two.
            bottom.linkTo(
                spacerRef.top,
            )
        }
    }
}
