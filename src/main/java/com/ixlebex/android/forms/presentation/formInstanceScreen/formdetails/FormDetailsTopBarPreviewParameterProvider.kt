/*
 * Supplies Compose preview tooling with sample inputs for the form details top bar. Each sample
 * sets the unread-comments flag and gives every click action either a no-op lambda or null, so
 * previews can render different combinations of available actions.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class FormDetailsTopBarPreviewParameterProvider : PreviewParameterProvider<FormDetailsTopBarPreviewParameterProvider.Data> {
    /**
     * The getter builds a new sequence of five samples on every read. The comment action is never
     * null here, while copy, discard-or-archive and export are each null in at least one sample.
     * The first and last samples differ only in the unread flag.
     */
    override val values: Sequence<Data>
        get() =
            sequenceOf(
                Data(
                    isUnreadComments = false,
                    commentOnClick = {},
                    copyOnClick = {},
                    discardOrArchiveOnClick = {},
                    exportOnClick = null,
                ),
                Data(
                    isUnreadComments = true,
                    commentOnClick = {},
                    copyOnClick = {},
                    discardOrArchiveOnClick = {},
                    exportOnClick = {},
                ),
                Data(
                    isUnreadComments = true,
                    commentOnClick = {},
                    copyOnClick = null,
                    discardOrArchiveOnClick = null,
                    exportOnClick = null,
                ),
                Data(
                    isUnreadComments = true,
                    commentOnClick = {},
                    copyOnClick = {},
                    discardOrArchiveOnClick = null,
                    exportOnClick = {},
                ),
                Data(
                    isUnreadComments = true,
                    commentOnClick = {},
                    copyOnClick = {},
                    discardOrArchiveOnClick = {},
                    exportOnClick = null,
                ),
            )

    /**
     * Has the same five fields, names and types as FormDetailsTopBarState, so a sample maps onto
     * it field by field.
     */
    data class Data(
        val isUnreadComments: Boolean,
        val commentOnClick: (() -> Unit)?,
        val copyOnClick: (() -> Unit)?,
        val discardOrArchiveOnClick: (() -> Unit)?,
        val exportOnClick: (() -> Unit)?,
    )
}
