/*
 * Hosts the attachments viewer as a Compose screen inside a Fragment, which the DI graph supplies
 * through a multibinding keyed by this class. Navigation arguments are read lazily and serve both
 * as the screen parameters and as input for the screen's Mobius factory, built from project uid,
 * component id and mode. The composition is torn down with the view's lifecycle rather than when
 * the view is detached.
 */
package com.ixlebex.android.components.attachments.viewer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.android.components.attachments.AttachmentAnalytics
import com.ixlebex.android.components.attachments.viewer.view.compose.AttachmentsViewerScreen
import com.ixlebex.android.components.attachments.viewer.viewmodel.AttachmentsViewerMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
@FragmentKey(AttachmentsViewerFragment::class)
class AttachmentsViewerFragment @Inject constructor(
  private val mobiusAssistedFactory: AttachmentsViewerMobius.FactoryFactory,
  private val attachmentAnalytics: AttachmentAnalytics
) : Fragment() {

  val args: AttachmentsViewerFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Disposing when the view-tree lifecycle is destroyed keeps the composition alive while the
      // view is detached and reattached, as fragments do during transitions and back stack
      // changes. The composition is released only when the fragment's view is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {

        val screenParams = args.params
        val viewModelFactory: AttachmentsViewerMobius.Factory = mobiusAssistedFactory.create(
          projectUid = ProjectUid(args.params.projectUid),
          componentId = args.params.componentId,
          mode = args.params.mode
        )

        AttachmentsViewerScreen(
          params = screenParams,
          navController = findNavController(),
          analytics = attachmentAnalytics,
          mobiusFactory = viewModelFactory
        )
      }
    }
  }

  companion object {
    const val REMOVED_ATTACHMENT_KEY = "AttachmentsViewerScreen_RemovedAttachmentsKey"
  }
}
