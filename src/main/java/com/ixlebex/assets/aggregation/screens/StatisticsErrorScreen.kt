/*
 * Shows an error screen: a toolbar whose only live action is back, with a centred illustration,
 * title and description underneath. The caller's modifier sizes the outer column. The toolbar sits
 * at the top, and the inner column fills the space left below it. The only input that leaves this
 * screen is a back click, which is passed to backClickHandler.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.assets.R
import com.ixlebex.assets.aggregation.views.CategoryDetailsToolbar

@Composable
fun StatisticsErrorScreen(modifier: Modifier, backClickHandler: () -> Unit) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The view-all button is disabled and its handler does nothing, so back is the only
        // toolbar action.
        CategoryDetailsToolbar(
            enableViewAllButton = false,
            onViewAllClick = {},
            backClickListener = backClickHandler
        )

        // Filling the space left under the toolbar and centring on both axes puts the image and
        // texts in the middle of that area.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AlloyImage.AlloyImageView(
                R.drawable.illustration_building_construction_grey,
                Modifier
                    .height(100.dp)
                    .width(100.dp)
            )

            AlloyText.AlloyTextView(
                stringResource(R.string.error_loading_asset_progress_title),
                style = AlloyTextStyle.h2
            )

            // fillMaxWidth(0.5f) caps the description at half the width, so long text wraps into
            // centred lines. The vertical padding separates it from the title.
            AlloyText.AlloyTextView(
                stringResource(R.string.error_loading_asset_progress_desc),
                modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(0.5f),
                style = AlloyTextStyle.body,
                textAlign = TextAlign.Center
            )
        }
    }
}
