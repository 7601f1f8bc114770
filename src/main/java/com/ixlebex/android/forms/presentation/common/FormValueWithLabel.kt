/*
 * Renders a read-only labeled field: a caption label sits above a row made of an optional leading
 * icon, the value text and an optional trailing icon. The value text takes the row's leftover
 * width through weight, so the icons keep their natural size and the trailing icon sits at the
 * row's end. The preview turns the drawable ids from FormValueWithLabelPreviewParameterProvider
 * into painters and passes them in.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.R

/**
 * The label is always drawn as given. A value that is null, empty or only whitespace shows the em
 * dash string resource instead. The caller's modifier applies only to the outer Column, not to the
 * inner row or the texts.
 */
@Composable
fun FormValueWithLabel(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AlloyText.AlloyTextView(
            label,
            color = AlloyTextColor.primary,
            style = AlloyTextStyle.caption,
            textAlign = TextAlign.Left
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With no leading icon nothing is emitted, so the value text starts at the row's left
            // edge. The end padding of spacingXS keeps the icon apart from the text.
            leadingIcon?.let {
                AlloyImage.AlloyIconView(
                    it,
                    modifier = Modifier.padding(end = Dimens.spacingXS),
                    tint = AlloyTint.gray
                )
            }
            // Blank or missing values are shown as an em dash
            AlloyText.AlloyTextView(
                value.takeIf { !it.isNullOrBlank() } ?: stringResource(id = R.string.em_dash),
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = AlloyTextColor.primary,
                style = AlloyTextStyle.headline,
                textAlign = TextAlign.Left,
            )
            // The trailing icon gets no padding. Because the value text before it has weight(1f),
            // the icon is pushed against the row's end.
            trailingIcon?.let {
                AlloyImage.AlloyIconView(
                    it,
                    tint = AlloyTint.gray
                )
            }
        }
    }
}

/**
 * Runs once for each Data the provider yields. Null icon ids stay null, so those cases render
 * without the matching icon slot.
 */
@Preview
@Composable
private fun FormValueWithLabelPreview(
    @PreviewParameter(FormValueWithLabelPreviewParameterProvider::class)
    data: FormValueWithLabelPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormValueWithLabel(
            data.label,
            data.value,
            leadingIcon = data.leadingIcon?.let { painterResource(id = it.toInt()) },
            trailingIcon = data.trailingIcon?.let { painterResource(id = it.toInt()) },
        )
    }
}
