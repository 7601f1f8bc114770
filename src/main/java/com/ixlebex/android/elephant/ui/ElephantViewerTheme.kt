/*
 * Composes the full-screen viewer UI. The Alloy theme wraps a Surface, which supplies the given
 * components and typography as composition locals. ElephantViewer renders inside them, wired to
 * the fragment's view model, feature drawer manager, extension and close action.
 */
package com.ixlebex.android.elephant.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.elephant.compose.ElephantViewer
import com.ixlebex.elephant.compose.theme.Typography
import com.ixlebex.elephant.compose.theme.LocalComponents
import com.ixlebex.elephant.compose.theme.LocalTypography

class ElephantViewerTheme(
    private val componentsProvider: ComponentsProvider,
    private val typographyProvider: Typography,
    private val fragment: ElephantFragment
) {
    @Composable
    fun Content() {
        AlloyTheme {
            Surface(Modifier.fillMaxSize()) {
                // Values bound here reach ElephantViewer and everything it composes through
                // LocalComponents and LocalTypography.
                CompositionLocalProvider(
                    LocalComponents.provides(componentsProvider),
                    LocalTypography.provides(typographyProvider),
                ) {
                    // Strings are built with requireContext, so Content throws if it runs while
                    // the fragment is detached.
                    ElephantViewer(
                        elephantViewModel = fragment.elephantViewModel,
                        providedStrings = StringsProvider(fragment.requireContext()),
                        drawerProvider = DrawerProvider(fragment.elephantFeatureDrawerManager),
                        extension = fragment.elephantExtension,
                        closeViewer = CloseViewerAction(fragment),
                    )
                }
            }
        }
    }
}
