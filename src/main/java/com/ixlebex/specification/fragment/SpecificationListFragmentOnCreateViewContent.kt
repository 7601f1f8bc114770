/*
 * Builds the Compose content shown by the specification list fragment. It hands
 * SpecificationMainScreen the fragment's two view models, seven callback objects that each hold
 * the fragment, and a files-folder path.
 */
package com.ixlebex.specification.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.ixlebex.specification.ui.screen.SpecificationMainScreen

internal class SpecificationListFragmentOnCreateViewContent(
    private val composeView: ComposeView,
    private val fragment: SpecificationListFragment
) {
    @Composable
    operator fun invoke() {
        // The view models are read from the fragment each time this content composes, so the
        // fragment must have them available by then.
        SpecificationMainScreen(
            context = composeView.context,
            viewModel = fragment.viewModel,
            specificationsFilterViewModel = fragment.specificationsFilterViewModel,
            retryConnection = SpecificationListCallback1(fragment = fragment),
            jumpToMostRecentDownloadedSpec = SpecificationListCallback2(fragment = fragment),
            jumpToDownloadedSpecs = SpecificationListCallback3(fragment = fragment),
            enterSearchState = SpecificationListCallback4(fragment = fragment),
            exitSearchState = SpecificationListCallback5(fragment = fragment),
            deselectSpecifications = SpecificationListCallback6(fragment = fragment),
            pullRequestPrint = false,
            pathToFolder = "${fragment.activity?.applicationContext?.filesDir}/",
            onSelectSpecification = SpecificationListCallback7(fragment = fragment)
        )
    }
}
