package com.ixlebex.android.features.flagoverride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.debug.DebugPreferences
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.helpers.AppRestarter
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.log.BackgroundSyncLogger
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.squareup.anvil.annotations.ContributesMultibinding

/**
 * The constructor takes arguments, so the default fragment instantiation cannot build this class.
 * It is bound into the Fragment multibinding under its own class key instead.
 */
@FragmentKey(DebugOptionsFragment::class)
@ContributesMultibinding(scope = EnvironmentScope::class, boundType = Fragment::class)
class DebugOptionsFragment(
    private val appRestarter: AppRestarter,
    val flagOverrideRepository: FlagOverrideRepository,
    val debugPreferences: DebugPreferences,
    val logoutManager: LogoutManager,
    val app: IxleBexApp,
    val fileSystem: FileSystem,
    val backgroundSyncLogger: BackgroundSyncLogger,
    val projectRepository: ProjectRepository,
) : Fragment() {

    interface DebugTab {
        val index: Int
        val text: String

        object FeatureFlags : DebugTab {
            override val index: Int = 0
            override val text: String = "Feature Flags"
        }

        object MiscOptions : DebugTab {
            override val index: Int = 1
            override val text: String = "Misc. Options"
        }
    }

    /**
     * The list order matches each tab's index: FeatureFlags at 0, MiscOptions at 1. Keep the two
     * in step when adding a tab.
     */
    val tabs = listOf(
        DebugTab.FeatureFlags,
        DebugTab.MiscOptions,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called, and the
        // restart item never appears.
        setHasOptionsMenu(true)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AlloyTheme(false) {

                val navController = rememberNavController()
                // Plain remember, so the selection survives recomposition but goes back to
                // FeatureFlags when the view is recreated.
                val currentTab = remember { mutableStateOf<DebugTab>(DebugTab.FeatureFlags) }

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    DebugTabs(tabs, currentTab.value) {
                        currentTab.value = it
                    }

                    Box(
                        Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // This is created before the when, so it stays remembered while
                        // MiscOptions is shown, and the flag list keeps its scroll position across
                        // tab switches.
                        val listState = rememberLazyListState()
                        // The when is a statement over a non-sealed interface, so a new DebugTab
                        // without a branch shows an empty box.
                        when (currentTab.value) {
                            is DebugTab.FeatureFlags -> {
                                FlagOverrideScreen(
                                    flagOverrideRepository,
                                    listState
                                )
                            }

                            is DebugTab.MiscOptions -> {
                                MiscOptionsScreen(
                                    debugPreferences,
                                    logoutManager,
                                    app,
                                    fileSystem,
                                    navController,
                                    backgroundSyncLogger,
                                    projectRepository
                                )
                            }
                        }
                    }
                }
            }
        }

        return composeView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_debug, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the click. Other ids go to the default handling.
        return when (item.itemId) {
            R.id.restartApp -> {
                appRestarter.restartApp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
