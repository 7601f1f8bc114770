/*
 * Shows a full-size, centered placeholder made of an image, a title and a secondary-colored
 * description. A clear-search button is added only while a search is active. The caller supplies
 * the image id and all texts. The button only forwards to onClick, so clearing the search is up to
 * the caller.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.files.R

@Composable
fun EmptyState(
    searching: Boolean,
    onClick: () -> Unit,
    iconResource: Int,
    title: String,
    description: String
) {
    // The remembered scroll state keeps its position across recompositions. Vertical scrolling
    // lets content taller than the available height still be reached.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Dimens.spacingXL)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and read only the texts.
        Image(painter = painterResource(iconResource), contentDescription = null)
        AlloyText.AlloyTextView(
            text = title,
            modifier = Modifier.padding(top = PackageDimens.emptySpacing, bottom = Dimens.spacingM),
            style = AlloyTextStyle.h2
        )
        AlloyText.AlloyTextView(
            text = description,
            style = AlloyTextStyle.body,
            color = AlloyTextColor.secondary,
            textAlign = TextAlign.Center
        )

        // When searching is false no button is composed, so onClick can never be triggered from
        // this screen.
        if (searching) {
            AlloyButton.AlloyButtonFlat(
                modifier = Modifier.padding(top = Dimens.spacingXS),
                text = stringResource(id = R.string.clear_search),
                onClick = onClick
            )
        }
    }
}
