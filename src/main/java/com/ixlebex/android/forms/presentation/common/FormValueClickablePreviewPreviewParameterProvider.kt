/*
 * Supplies the inputs for the FormValueClickable preview, which receives each Data entry through
 * @PreviewParameter and unpacks it with `with(data)`. Every entry shares the same text and labels
 * and varies only the editable flag and the drawable ids for the icons, which the preview turns
 * into painters only when they are non-null.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.R
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class FormValueClickablePreviewPreviewParameterProvider : PreviewParameterProvider<FormValueClickablePreviewPreviewParameterProvider.Data> {

    /**
     * Shared by every entry. Because this value is non-blank, editable previews show filledLabel
     * as the label and never unfilledLabel.
     */
    private val value = "My selected value"
    private val filledLabel = "Field Label"
    private val unfilledLabel = "Select a value"

    /**
     * The getter builds a new sequence each time it is read. The first four entries use the
     * editable style and the last four use the read-only style, each with no icon, a leading icon,
     * or both icons.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = null,
                trailingIcon = null,
                isEditable = true
            ),
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = null,
                trailingIcon = null,
                isEditable = true
            ),
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = R.drawable.ic_desktop,
                trailingIcon = null,
                isEditable = true
            ),
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = R.drawable.ic_cloud,
                trailingIcon = R.drawable.ic_calendar,
                isEditable = true
            ),
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = null,
                trailingIcon = null,
                isEditable = false
            ),
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = R.drawable.ic_desktop,
                trailingIcon = null,
                isEditable = false
            ),
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = R.drawable.ic_cloud,
                trailingIcon = R.drawable.ic_calendar,
                isEditable = false
            ),
            Data(
                value = value,
                filledLabel = filledLabel,
                unfilledLabel = unfilledLabel,
                leadingIcon = R.drawable.ic_cloud,
                trailingIcon = R.drawable.ic_calendar,
                isEditable = false
            ),
        )

    /**
     * Icons are held as drawable resource ids rather than Painters because painterResource can
     * only be called inside composition. A null id means no icon is shown.
     */
    data class Data(
        val value: String?,
        val filledLabel: String,
        val unfilledLabel: String,
        @DrawableRes val leadingIcon: Int?,
        @DrawableRes val trailingIcon: Int?,
        val isEditable: Boolean,
    )
}
