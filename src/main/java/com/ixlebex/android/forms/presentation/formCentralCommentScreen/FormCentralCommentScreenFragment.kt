/*
 * Shows the central comment screen as Compose UI in a Fragment. The view model comes from an
 * injected factory, which is primed with the form instance uid, layout uid and identifier from the
 * navigation arguments and scoped to a navigation graph. onCreateView wraps
 * FormCentralCommentScreen in AlloyTheme and passes it that view model and two navigation
 * callbacks.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Bound by class into an activity-scoped Fragment multibinding, so it can be built by injection.
 */
@FragmentKey(clazz = FormCentralCommentScreenFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class FormCentralCommentScreenFragment @Inject constructor(
  viewModelFactory: FormCentralCommentScreenViewModel.Factory,
) : Fragment() {
  private val navArgs: FormCentralCommentScreenFragmentArgs by navArgs()

  private val viewModel: FormCentralCommentScreenViewModel by navGraphViewModels(R.id.formCentralCommentScreenFragment) {
    // Runs on the first read of viewModel; if the graph already holds a view model, that one is
    // reused without these arguments.
    viewModelFactory.init(
      FormInstanceUid(navArgs.formInstanceUid),
      FormLayoutUid(navArgs.formLayoutUid),
      navArgs.formIdentifier
    )
    viewModelFactory
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(inflater.context).apply {
      // The composition is disposed with the view, not the fragment, because the fragment can
      // outlive its view on the back stack.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
      setContent {
        val navController = findNavController()
        AlloyTheme {
          FormCentralCommentScreen(
            viewModel,
            { navController.navigateUp() },
            { destinationId: Int, args: Bundle? -> navController.navigate(destinationId, args) }
          )
        }
      }
    }
  }
}
