/*
 * Hosts the project list screen inside a fragment. The fragment receives two Mobius factories, an
 * event-handler factory and a download-options event source through constructor injection. It then
 * builds a ComposeView that renders ProjectListScreen under AlloyTheme and passes all of them on,
 * together with its NavController and child fragment manager. The fragment keeps no state of its
 * own and only forwards what it was given.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectListScope
import com.ixlebex.android.project.list.DownloadOptionsEvents
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.view.eventhandler.ProjectListEventHandler
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Registers this fragment in the Fragment map of ProjectListScope, keyed by the class named in
 * FragmentKey. Because the constructor takes arguments, the default no-argument fragment
 * instantiation cannot build it, so creating it depends on that binding.
 */
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ProjectListScope::class
)
@FragmentKey(ProjectListFragment::class)
class ProjectListFragment @Inject constructor(
    private val accMobiusFactory: AccProjectListMobius.Factory,
    private val ixlebexMobiusFactory: IxlebexProjectListMobius.Factory,
    private val downloadOptionsEvents: DownloadOptionsEvents,
    private val projectListEventHandlerFactory: ProjectListEventHandler.FactoryFactory
) : Fragment() {

    /**
     * Builds a ComposeView programmatically and hosts the project list screen in it,
     * wrapped in the Alloy theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // findNavController() inside the content runs when composition happens, after the view
            // is attached. It throws if this fragment is not hosted under a NavHostFragment.
            setContent {
                AlloyTheme {
                    ProjectListScreen(
                        navController = findNavController(),
                        childFragmentManager = childFragmentManager,
                        accMobiusFactory = accMobiusFactory,
                        ixlebexMobiusFactory = ixlebexMobiusFactory,
                        projectListEventHandlerFactory = projectListEventHandlerFactory,
                        downloadOptionsEvent = downloadOptionsEvents.events
                    )
                }
            }
        }
}
