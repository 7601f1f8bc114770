/*
 * Shows viewer content and picks the viewer's layout. ElephantView collects an ElephantState flow
 * and shows a wrapped Android ElephantView when the content is loaded, an error InfoView on error,
 * and nothing otherwise. ElephantViewer provides the given strings through LocalStrings, then uses
 * isTablet to choose between SideDrawerLayout and BottomSheetLayout, passing both the same
 * arguments.
 */
package com.ixlebex.elephant.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import com.ixlebex.elephant.ElephantView
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.RenderContext
import com.ixlebex.elephant.compose.drawer.DefaultDrawerProvider
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.compose.infoview.InfoView
import com.ixlebex.elephant.compose.infoview.InfoViewType
import com.ixlebex.elephant.compose.theme.LocalStrings
import com.ixlebex.elephant.compose.theme.Strings
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.extensions.ElephantExtension
import com.ixlebex.elephant.extensions.NoExtension
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.ViewableState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun ElephantView(
  stateFlow: StateFlow<ElephantState>,
  renderContext: RenderContext?
) {
  // Each new value emitted by the flow triggers recomposition, so the update block below sees the
  // latest magnifierState.
  val elephantState by stateFlow.collectAsState()
  val colors = Theme.colors
  // Converted to an ARGB Int because the Android View's setBackgroundColor takes an Int, not a
  // Compose Color.
  val viewerBackground: Int = colors.viewerBackground.toArgb()

  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.Top
  ) {
    // Any viewable state other than Loaded or Error leaves the Row empty.
    when (elephantState.viewableState) {
      is ViewableState.Loaded -> {
        // The factory builds the view once; update runs after it and again on recompositions,
        // re-applying the render context, background and magnifier state.
        AndroidView(
          factory = { ElephantView(it, null) },
          update = { elephantView ->
            elephantView.renderContext = renderContext
            elephantView.setBackgroundColor(viewerBackground)
            elephantView.showMagnifier(elephantState.magnifierState)
          }
        )
      }
      is ViewableState.Error -> InfoView(type = InfoViewType.ErrorRenderingFile)
      else -> {}
    }
  }
}

@Composable
fun ElephantViewer(
  elephantViewModel: ElephantViewModel,
  providedStrings: Strings,
  drawerProvider: DrawerProvider = DefaultDrawerProvider(),
  extension: ElephantExtension = NoExtension,
  closeViewer: () -> Unit
) {
  val expanded = isTablet()
  // Every composable under either layout reads providedStrings from LocalStrings.
  CompositionLocalProvider(
    LocalStrings provides providedStrings
  ) {
    when {
      expanded ->
        SideDrawerLayout(elephantViewModel, drawerProvider, extension, closeViewer)
      else ->
        BottomSheetLayout(elephantViewModel, drawerProvider, extension, closeViewer)
    }
  }
}
