/*
 * Shows the camera review screen as Compose content inside a fragment that the dependency graph
 * supplies through a keyed multibinding. The navigation arguments supply the media directory and
 * feature mode for the view-model factory, and also the project uid for the screen. The host
 * context is kept as camera callbacks between attach and detach. The screen gets whatever callback
 * is held when its content is composed.
 */
package com.ixlebex.android.camera.mediaReview.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.camera.mediaReview.compose.CameraReviewScreen
import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel
import com.ixlebex.android.camera.ui.fragments.CameraFragment
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ProjectScope
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Registers this fragment in the project-scoped fragment multibinding under its own class, so
 * instances come from the injected constructor.
 */
@FragmentKey(CameraReviewFragment::class)
@ContributesMultibinding(ProjectScope::class, Fragment::class)
class CameraReviewFragment @Inject constructor(
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val listViewModelFactory: CameraReviewViewModel.FactoryFactory,
    private val navigationHelper: NavigationHelperFacade
) : Fragment() {

    // region lazy navArgs and ViewModel
    internal val navArgs: CameraReviewFragmentArgs by navArgs()
    /**
     * The lazy delegate builds one factory and reuses it across recompositions. It also defers
     * reading navArgs until the arguments are attached.
     */
    internal val viewModelFactory: CameraReviewViewModel.Factory by lazy {
        // Factory built from the navigation arguments on first use
        listViewModelFactory.create(navArgs.mediaDirectory, navArgs.cameraFeatureMode)
    }
    // endregion

    // region FRAGMENT LIFECYCLE
    private var activityCallback: CameraFragment.Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the callback null instead of throwing when the host does not
        // implement the callbacks, and the screen then receives null.
        activityCallback = context as? CameraFragment.Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext() succeeds here because onCreateView runs after onAttach has given the
        // fragment a context.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AlloyTheme {
                    CameraReviewScreen(
                        context = context,
                        projectUid = navArgs.projectUid,
                        analytics = analytics,
                        navController = findNavController(),
                        reviewViewModelFactory = viewModelFactory,
                        callbacks = activityCallback,
                        cameraFeatureMode = navArgs.cameraFeatureMode,
                        navigationHelper = navigationHelper
                    )
                }
            }
        }
    }

    // Property activityCallback is cleared onDetach()
    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops the fragment from holding a detached host. The next
        // onAttach sets it again.
        activityCallback = null
    }
    // endregion
}
