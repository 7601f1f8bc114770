package com.ixlebex.android.annotations.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.viewmodels.AnnotationToolbarViewModel
import com.ixlebex.android.annotations.viewmodels.ToolbarInteractor
import com.ixlebex.av2foundation.tools.BoundToolMenu
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.Tools

@Composable
fun TransparentFillButton(
  scope: BoxScope,
  showBorder: Boolean = false,
  size: Dp = 24.dp
) {
  val border = if (showBorder) {
    colorResource(id = R.color.annotation_border)
  } else {
    colorResource(id = R.color.transparent)
  }
  val fillModifier = with(scope) { Modifier.align(Alignment.Center) }
    .fillMaxSize()
    .background(Color.White)
    .border(1.dp, border, CircleShape)
  // A red diagonal slash marks the "no fill" option
  Canvas(modifier = fillModifier) {
    // The slash runs from bottom-left to top-right across the given size.
    drawLine(
      color = Color.Red,
      start = Offset(
        x = 0.dp.toPx(),
        y = size.toPx()
      ),
      end = Offset(
        x = size.toPx(),
        y = 0.dp.toPx()
      ),
      strokeWidth = 2.dp.toPx()
    )
  }
}

private lateinit var measurementTools: BoundToolMenu

@Composable
fun AnnotationToolbar(viewModel: AnnotationToolbarViewModel) {
  return AnnotationToolbar(
    interactor = viewModel,
    toolbarState = viewModel.state.collectAsState().value,
    surfaceState = viewModel.surfaceState.collectAsState().value,
    colorState = viewModel.colorState.collectAsState().value,
    favoritesState = viewModel.favoritesState.collectAsState().value
  )
}

@Composable
fun AnnotationToolbar(
  interactor: ToolbarInteractor,
  toolbarState: AnnotationToolbarViewModel.ToolbarState,
  surfaceState: AnnotationToolbarViewModel.SurfaceState,
  colorState: AnnotationParentMobius.ColorState,
  favoritesState: AnnotationToolbarViewModel.FavoritesState
) {
  val selectedToolName = toolbarState.selectedTool
  val isInProgressTrackingMode = toolbarState.isInProgressTrackingMode
  val isInAssetsMode = toolbarState.isInAssetsMode
  val vm = interactor
  val calibrationContext = surfaceState.calibrationContext

  BoxWithConstraints {
    val toolbarPadding: Dp = dimensionResource(id = R.dimen.toolbar_padding)
    val toolSize: Dp = dimensionResource(id = R.dimen.toolbar_tool_size)
    val numTools = findNumberOfTools(maxHeight, toolSize, toolbarPadding)
    // This is set on every composition, before the lists below read it.
    measurementTools = if (surfaceState.canViewNewMeasurementTools) {
      Tools.newMeasurementMenu
    } else {
      Tools.measurementMenu
    }

    //Get all available tools
    val allToolsInOrder = mutableListOf<Tool>(
      Tools.freeformMenu,
      Tools.issueStamp,
      Tools.photoStamp,
      measurementTools,
      Tools.cloud,
      Tools.boxArrowText,
      Tools.text,
      Tools.basicShapesMenu,
      Tools.polyline
    )
    // Removing the photo stamp here also drops it from the favorites matched below.
    if (!surfaceState.canViewPhotoTool) {
      allToolsInOrder.remove(Tools.photoStamp)
    }
    // Submenu tools are included so a favorite may name a nested tool; unknown names are dropped
    // and the saved order is kept.
    val subTools = allToolsInOrder +
      Tools.basicShapesMenu.tools +
      Tools.freeformMenu.tools +
      measurementTools.tools

    //Get all saved favorites
    val favoritedTools = toolbarState.favoritedTools
      .mapNotNull { favoriteName -> subTools.find { it.name == favoriteName } }
    // The combined color button stands in for one system button, freeing a slot.
    val numTotalSystemButtons = if (surfaceState.canViewCombinedColorButton) {
      5
    } else {
      6
    }
    // For example, 8 slots with the combined color button (5 system buttons) leave room for 3
    // favorites.
    val allowedNumberOfFavorites = numTools - numTotalSystemButtons
    // Even with no room left, one favorite is still kept.
    val favoriteTools = if (allowedNumberOfFavorites > 0) {
      favoritedTools.take(allowedNumberOfFavorites)
    } else {
      favoritedTools.take(1)
    }
    vm.favoriteTools = favoriteTools
    val nonFavoritedTools = getAllNonFavoritedTools(allToolsInOrder, favoriteTools)
    var availableRoomForTools = allowedNumberOfFavorites - favoriteTools.size
    // When only the system buttons fit and there is no combined color button, the toolbar is
    // forced open, cannot collapse, and keeps one slot for tools.
    if (numTools <= numTotalSystemButtons && !surfaceState.canViewCombinedColorButton) {
      vm.expandToolbar(true, false)
      vm.canCollapse = false
      availableRoomForTools = 1
    } else {
      vm.canCollapse = true
    }
    // If every non-favorited tool fits, no more menu is needed.
    val showAllTools = availableRoomForTools >= nonFavoritedTools.size
    val toolsToShow: List<Tool> = when {
      isInAssetsMode -> {
        listOf(Tools.assetMenu)
      }
      isInProgressTrackingMode -> {
        listOf(Tools.ptShapesMenu)
      }
      showAllTools -> {
        nonFavoritedTools
      }
      // A partial list is shown only when the free slots outnumber the favorites; otherwise no
      // regular tools appear.
      availableRoomForTools > favoriteTools.size -> {
        nonFavoritedTools.take(availableRoomForTools)
      }
      else -> {
        listOf()
      }
    }
    // With favorites shown and fewer than three free slots, the more menu lists every
    // non-favorited tool, even any shown; otherwise it holds only those past the free slots.
    var numToolsInIndicatorMenu = if (favoriteTools.isNotEmpty() && availableRoomForTools < 3) {
      //With favorites and little room left, the more menu holds every non-favorited tool
      nonFavoritedTools.size
    } else {
      nonFavoritedTools.size - availableRoomForTools
    }
    //if all tools can be displayed there is no need to show the more indicator
    val moreMenu = if (!showAllTools) {
      // The more menu takes the tail of the list, so the tools shown up front are left out of it.
      MoreMenu(nonFavoritedTools.takeLast(numToolsInIndicatorMenu))
    } else {
      null
    }

    val containerSize = ContainerSize(this.maxWidth, this.maxHeight)

    ToolbarAndPopups(
      colorState,
      toolbarState,
      favoritesState,
      surfaceState,
      vm,
      containerSize,
      toolsToShow,
      selectedToolName,
      moreMenu,
      Modifier
        .width(IntrinsicSize.Min)
        .background(color = colorResource(R.color.v2_toolbar_background)),
      calibrationContext
    )
  }
}
