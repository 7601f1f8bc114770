package com.ixlebex.android.annotations.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor
import com.ixlebex.av2foundation.tools.Tools

val COMBINED_COLOR_VIEW_HEIGHT = 344.dp

@Composable
fun DefaultContainer(modifier: Modifier, isColumn: Boolean, content: @Composable () -> Unit) {
  // Children stack from the top-start corner in both layouts.
  if (isColumn) {
    Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      content()
    }
  } else {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      content()
    }
  }
}

private val enabledColor = Color.Unspecified

@Composable
fun HorizontalLineDivider() {
  // Padding comes before background, so the 1dp line is inset 2dp on each side instead of spanning
  // the full width.
  Spacer(
    modifier =
      Modifier.padding(horizontal = 2.dp)
        .background(colorResource(R.color.charcoal))
        .height(1.dp)
        .fillMaxWidth()
  )
}

lateinit var previewIntercator: ToolbarInteractor
  private set

@Composable
@Preview
fun PreviewAnnotationToolbar() {
  AnnotationToolbar(
    interactor = previewIntercator,
    toolbarState = AnnotationToolbarViewModel.ToolbarState(
      currentTool = Tools.selectionMenu,
      popupLocation = Rect(Offset(x = 964.0f, y = 1100.0f), size = Size(width = 44.0f, height = 44.0f)),
    ),
    surfaceState = AnnotationToolbarViewModel.SurfaceState(),
    colorState = AnnotationParentMobius.ColorState(),
    favoritesState = AnnotationToolbarViewModel.FavoritesState()
  )
}

/**
 * A BoxScope is required because align is only available inside a Box; callers pass the scope of
 * their own Box.
 */
@Composable
fun TinyStarView(scope: BoxScope) {
  val offset = dimensionResource(R.dimen.toolbar_star_distance)
  Image(
    painter = painterResource(R.drawable.ic_star_filled),
    contentDescription = stringResource(R.string.markup_favorite),
    colorFilter = ColorFilter.tint(enabledColor),
    modifier = with(scope) {
      // absoluteOffset does not mirror in right-to-left layouts, so the star always shifts right
      // and down from the top-left corner by the same distance on both axes. The offset comes
      // before the 12dp size, and clipToBounds keeps drawing inside that square.
      Modifier
        .absoluteOffset(x = offset, y = offset)
        .width(12.dp)
        .height(12.dp)
        .align(Alignment.TopStart)
        .clipToBounds()
    },
  )
}
