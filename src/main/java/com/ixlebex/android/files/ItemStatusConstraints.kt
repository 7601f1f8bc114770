/*
 * Positions an element under a list item's text. It goes 4dp below the description, or below the
 * name when the description is null or empty, and is bounded below by the spacer's top. Its
 * horizontal start depends on the download status.
 */
package com.ixlebex.android.files

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

internal class ItemStatusConstraints(
    private val item: FilesNavigationItem,
    private val nameRef: ConstrainedLayoutReference,
    private val descriptionRef: ConstrainedLayoutReference,
    private val status: BinaryStatusClass?,
    private val stateRef: ConstrainedLayoutReference,
    private val spacerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(
                (if (item.description.isNullOrEmpty()) nameRef else descriptionRef).bottom,
                margin = 4.dp,
            )
            // null, CANCELED, NONE and PARTIAL_SUCCESS align the start with the name's start.
            // Every other status starts 8dp after stateRef's end, leaving room for the element at
            // stateRef.
            when (status) {
                null,
                BinaryStatusClass.CANCELED,
                BinaryStatusClass.NONE,
                BinaryStatusClass.PARTIAL_SUCCESS -> start.linkTo(
                    nameRef.start,
                    margin = 0.dp
                )
                else -> start.linkTo(stateRef.end, margin = 8.dp)
            }
            bottom.linkTo(spacerRef.top)
        }
    }
}
