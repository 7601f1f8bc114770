package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.android.ggrfi.R

// Sample official response field with fixed placeholder text
private val lambda1: @Composable () -> Unit =
    {
        val scrollState = rememberScrollState()
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The value is fixed and onValueChanged ignores input, so typing never changes the
            // text. The field is 90dp high with maxLines 4, and longer text scrolls through
            // scrollState. scrollState is remembered above, so the scroll position survives
            // recomposition. Only top padding is set.
            AlloyEditText.AlloyEditTextOutline(
                value = "The Android Compose Text Widget is an essential component for building modern, interactive user interfaces in Android applications. With this widget, you can create rich, dynamic text content that responds to user input and adapts to different device sizes and orientations.",
                onValueChanged = {},
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = Dimens.spacingM,
                            bottom = 0.dp,
                            start = 0.dp,
                            end = 0.dp,
                        )
                        .height(90.dp)
                        .verticalScroll(scrollState),
                headerText = stringResource(R.string.rfi_detail_official_response_mandatory),
                maxLines = 4,
                drawBorder = true,
            )
        }
    }

/**
 * Draws one type option. The index and state colors are ignored, so every row gets the same body
 * style. A null text still draws a row, just without a label.
 */
private val lambda2: @Composable (Int, TypeDropdownField, AlloyStateColors) -> Unit =
    { _: Int, item: TypeDropdownField, _: AlloyStateColors ->
        AlloyText.AlloyTextView(
            item.text ?: "",
            Modifier.padding(bottom = Dimens.spacingXXS),
            style = AlloyTextStyle.body,
        )
    }

/**
 * The auto-mirrored arrow flips to point right in right-to-left layouts.
 */
private val lambda3: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "",
            modifier = Modifier,
        )
    }

/**
 * Heading for the don't-include-attachments confirmation dialog.
 */
private val lambda4: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.dont_include_attachments_dialog_title),
            style = AlloyTextStyle.h2,
        )
    }

/**
 * Explanatory body for that dialog, in body style under the h2 heading.
 */
private val lambda5: @Composable () -> Unit =
    {
        AlloyText.AlloyTextView(
            stringResource(R.string.dont_include_attachments_dialog_text),
            style = AlloyTextStyle.body,
        )
    }
