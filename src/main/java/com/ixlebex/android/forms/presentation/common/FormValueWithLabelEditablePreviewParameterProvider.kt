/*
 * Supplies nine fixed cases for Compose previews of a labeled value that can be editable or not,
 * all sharing one header and one value string. The editable cases cover a value, a null value, a
 * leading icon only, and both icons. The read-only cases cover the same four plus an empty-string
 * value, making five read-only and four editable.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.R

/**
 * Yields Data for previews; nothing else in the shown code reads it.
 */
internal class FormValueWithLabelEditablePreviewParameterProvider :
    PreviewParameterProvider<FormValueWithLabelEditablePreviewParameterProvider.Data> {

    /**
     * Kept identical across every case so that only the field under test changes between previews.
     */
    private val header = "Header"
    private val value = "Value content"

    /**
     * The icons are drawable resource ids, where null means no icon. A null or empty value is
     * allowed so the previews exercise the blank-value display.
     */
    data class Data(
        val header: String,
        val value: String?,
        val isEditable: Boolean,
        @DrawableRes val leadingIcon: Int?,
        @DrawableRes val trailingIcon: Int?
    )

    /**
     * The getter builds a new sequence on each access. The order of the entries decides the order
     * in which the previews appear.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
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
                trailingIcon = null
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
                value = null,
                isEditable = false,
                leadingIcon = null,
                trailingIcon = null
            ),
            Data(
                header = header,
                value = "",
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
            )
        )
}
