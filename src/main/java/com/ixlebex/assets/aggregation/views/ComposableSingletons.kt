/*
 * Holds three composable lambdas that each draw the category details toolbar with a fixed title,
 * an asset count of 10 and empty back, search and help callbacks, so it can be shown without real
 * data or navigation. Two of them place the toolbar in a white, 100dp-high column.
 */
package com.ixlebex.assets.aggregation.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Shows the toolbar with no surrounding container or background of its own.
 */
internal val lambda1: @Composable () -> Unit = {
  CategoryDetailsToolbar(
      onBackClicked = { },
      onSearchClicked = { },
      onHelpClicked = { },
      title = "Small title",
      assetCount = 10L,
      isManageButtonEnabled = true,
  )
}

/**
 * The column is aligned top-start, so the toolbar sits at the upper-left of the white 100dp area.
 */
internal val lambda2: @Composable () -> Unit = {
  Column(
      modifier = Modifier
          .background(
              color = Color.White,
          )
          .height(100.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    CategoryDetailsToolbar(
        onBackClicked = { },
        onSearchClicked = { },
        onHelpClicked = { },
        title = "Small title",
        assetCount = 10L,
        isManageButtonEnabled = true,
    )
  }
}

/**
 * Matches lambda2 in every argument, so both render the same framed toolbar.
 */
internal val lambda3: @Composable () -> Unit = {
  Column(
      modifier = Modifier
          .background(
              color = Color.White,
          )
          .height(100.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    CategoryDetailsToolbar(
        onBackClicked = { },
        onSearchClicked = { },
        onHelpClicked = { },
        title = "Small title",
        assetCount = 10L,
        isManageButtonEnabled = true,
    )
  }
}
