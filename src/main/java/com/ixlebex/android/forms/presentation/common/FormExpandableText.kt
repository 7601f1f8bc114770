/*
 * Shows text clipped to a line limit with a show-more and show-less toggle. The expanded flag is
 * kept in saveable state so it survives recreation, and the preview feeds the same composable with
 * sample data.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
internal fun FormExpandableText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 3,
    isExpandedInit: Boolean = false,
) {
    // isExpandedInit only seeds the first composition, so later changes to that argument are
    // ignored because the saved value wins.
    var isExpanded by rememberSaveable { mutableStateOf(isExpandedInit) }

    // Both labels come from resources, so they follow the device locale.
    val readMoreString = stringResource(R.string.acc_form_expandable_show_more)
    val showLessString = stringResource(R.string.acc_form_expandable_show_less)
    AlloyText.AlloyExpandableTextView(
        isExpanded = isExpanded,
        text = text,
        textShowMore = readMoreString,
        textShowLess = showLessString,
        modifier = modifier,
        maxLines = maxLines,
    ) {
        // The view reports the new expanded state through this callback, and storing it recomposes
        // the view with that value.
        isExpanded = it
    }
}

@Composable
@Preview
private fun FormExpandableTextPreview(
    @PreviewParameter(FormExpandableTextPreviewParameterProvider::class) data: FormExpandableTextPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormExpandableText(
            text = data.description,
            maxLines = data.maxLines,
            isExpandedInit = data.isExpandedInit,
        )
    }
}
