/*
 * Supplies the inputs for the clickable form value preview: seven cases that cross editable and
 * non-editable rendering with no icon, a leading icon, or both icons, plus one editable case with
 * no value and a placeholder. Each Data holds drawable resource ids that the preview turns into
 * painters, and all cases share one header and value text.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.R

/**
 * A [PreviewParameterProvider] for the [FormValueWithLabelClickablePreview] Composable.
 */
internal class FormValueWithLabelClickablePreviewParameterProvider :
    PreviewParameterProvider<FormValueWithLabelClickablePreviewParameterProvider.Data> {

    /**
     * Icon fields are drawable resource ids, with null meaning no icon; placeHolder defaults to
     * null.
     */
    data class Data(
        val header: String,
        val value: String?,
        val isEditable: Boolean,
        val leadingIcon: Int?,
        val trailingIcon: Int?,
        val placeHolder: String? = null,
    )

    /**
     * A getter, so a new sequence is built on each read, after construction, when header and value
     * below are already set; the second case passes a null value so the editable field falls back
     * to its placeholder.
     */
    override val values: Sequence<Data>
        get() =
            sequenceOf(
                Data(
                    header = header,
                    value = value,
                    isEditable = true,
                    leadingIcon = null,
                    trailingIcon = null
                ),
                Data(
                    header = header,
                    value = null,
                    isEditable = true,
                    leadingIcon = null,
                    trailingIcon = null,
                    placeHolder = "Select a value"
                ),
                Data(
                    header = header,
                    value = value,
                    isEditable = true,
                    leadingIcon = R.drawable.ic_desktop,
                    trailingIcon = null
                ),
                Data(
                    header = header,
                    value = value,
                    isEditable = true,
                    leadingIcon = R.drawable.ic_cloud,
                    trailingIcon = R.drawable.ic_calendar
                ),
                Data(
                    header = header,
                    value = value,
                    isEditable = false,
                    leadingIcon = null,
                    trailingIcon = null
                ),
                Data(
                    header = header,
                    value = value,
                    isEditable = false,
                    leadingIcon = R.drawable.ic_desktop,
                    trailingIcon = null
                ),
                Data(
                    header = header,
                    value = value,
                    isEditable = false,
                    leadingIcon = R.drawable.ic_cloud,
                    trailingIcon = R.drawable.ic_calendar
                ),
            )

    /**
     * Shared by every case, so the previews differ only in flags, icons and placeholder.
     */
    private val header = "Header"
    private val value = "Value content"
}
