/*
 * Shows the empty state for a category with no asset progress: the category toolbar on top with
 * its view-all button turned off, then an illustration, a title and a short message centred below
 * it. The back handler is the only caller-supplied action, and it goes straight to the toolbar.
 */
package com.ixlebex.assets.aggregation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
fun NoAssetProgressScreen(modifier: Modifier = Modifier, categoryName: String, backClickHandler: () -> Unit) {
  Column(modifier = modifier) {
    // onViewAllClick is an empty lambda, matching enableViewAllButton being false.
    CategoryDetailsToolbar(
      categoryName = categoryName,
      enableViewAllButton = false,
      onViewAllClick = {},
      backClickListener = backClickHandler
    )
    // Filling the rest of the column and centring on both axes places the image and texts in the
    // middle of the space under the toolbar.
    Column(
      modifier = Modifier
        .fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      AlloyImage.AlloyImageView(R.drawable.illustration_folder_empty_grey)
      AlloyText.AlloyTextView(
        stringResource(R.string.no_asset_progress_title),
        style = AlloyTextStyle.h2,
        textAlign = TextAlign.Center
      )
      // The message is limited to half the width and padded 16 dp above and below, so longer text
      // wraps into a narrower centred block.
      AlloyText.AlloyTextView(
        stringResource(R.string.no_asset_progress),
        modifier = Modifier
          .padding(vertical = 16.dp)
          .fillMaxWidth(0.5f),
        style = AlloyTextStyle.body,
        textAlign = TextAlign.Center
      )
    }
  }
}
