package com.ixlebex.android.annotations.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.ixlebex.android.annotations.R
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors

// Builds the window of color options, laying the colors out in rows inside a column
// that sits in a box. Tapping a color passes it to onColorSelected.
@Composable
fun ColorOptionWindow(
  modifier: Modifier = Modifier,
  containerModifier: Modifier,
  contentAlignment: Alignment,
  availableSize: ContainerSize,
  onColorSelected: (AnnotationColor) -> Unit,
) {
  // This order sets placement: left to right, then top to bottom.
  val colors = AnnotationColors.colorsInOrder()
  // This value is used below as the number of colors per row.
  val rowCapacity =
    availableSize.computeOptionWindowRowCount(
      colors.size,
      dimensionResource(R.dimen.toolbar_icon_size),
    )
  Box(
    modifier = containerModifier,
    contentAlignment = contentAlignment,
  ) {
    // The caller's modifier styles this column, while containerModifier goes on the outer box.
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // chunked throws unless rowCapacity is above zero. The last row holds the remainder, so 10
      // colors at 4 per row give rows of 4, 4 and 2.
      colors.chunked(rowCapacity).forEach { rowColors ->
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
          rowColors.forEach { color ->
            ColorOption(
              Modifier.clickable {
                onColorSelected(color)
              },
              color,
            )
          }
        }
      }
    }
  }
}
