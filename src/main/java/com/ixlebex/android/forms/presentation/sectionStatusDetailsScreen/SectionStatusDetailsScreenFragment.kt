/*
 * Hosts the SectionStatusDetailsScreen composable inside a Fragment whose view model is built from
 * two form ids passed as navigation arguments. The view model is scoped to the
 * navigation_forms_acc graph, so it is shared by the destinations in that graph rather than owned
 * by this fragment. The screen gets the view model plus a callback that navigates up.
 */
package com.ixlebex.android.forms.presentation.sectionStatusDetailsScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Keyed by its class in the ActivityScope multibinding of Fragment; because the constructor takes
 * a parameter, the default no-argument Fragment creation path cannot build it.
 */
@FragmentKey(SectionStatusDetailsScreenFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class SectionStatusDetailsScreenFragment @Inject constructor(
    viewModelFactory: SectionStatusDetailsScreenViewModel.Factory
) : Fragment() {

    private val navArgs: SectionStatusDetailsScreenFragmentArgs by navArgs()
    /**
     * The lambda runs when this fragment first reads viewModel, but the factory only creates a
     * view model if the graph's store has none yet, so an existing one is reused regardless of the
     * ids passed now.
     */
    private val viewModel by navGraphViewModels<SectionStatusDetailsScreenViewModel>(R.id.navigation_forms_acc) {
        // The ids come from navArgs here, so the fragment's arguments must be set before viewModel
        // is first accessed.
        viewModelFactory.init(
            FormNativeFormUid(navArgs.formNativeFormUid),
            FormLayoutUid(navArgs.formLayoutUid)
        )
        viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(inflater.context).apply {
            // Disposal follows the view lifecycle, not the fragment's, so the composition is torn
            // down when the view is destroyed while the fragment sits on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AlloyTheme {
                    // The second argument pops this destination using the NavController that owns
                    // this fragment.
                    SectionStatusDetailsScreen(
                        viewModel,
                        { findNavController().navigateUp() }
                    )
                }
            }
        }
        return composeView
    }
}
