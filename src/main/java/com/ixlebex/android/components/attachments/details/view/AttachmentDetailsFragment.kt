/*
 * Shows the attachment details screen as a fragment whose whole view is a Compose tree.
 * Dependencies arrive through the injected constructor, and the navigation arguments are read
 * lazily from the fragment's arguments bundle. onCreateView passes both to
 * AttachmentDetailsScreen, together with a Mobius factory that is keyed by the arguments'
 * component id and mode.
 */
package com.ixlebex.android.components.attachments.details.view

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
import com.ixlebex.android.components.attachments.details.view.compose.AttachmentDetailsScreen
import com.ixlebex.android.components.attachments.details.viewmodel.AttachmentDetailsMobius
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.io.filesystem.FileSystem
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * FragmentKey together with the multibinding adds this class to the activity-scoped map of
 * Fragment bindings, keyed by its own class.
 */
@FragmentKey(AttachmentDetailsFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AttachmentDetailsFragment @Inject constructor(
    private val mobiusFactory: AttachmentDetailsMobius.FactoryFactory,
    private val attachmentAnalytics: AttachmentAnalytics,
    private val fileSystem: FileSystem
) : Fragment() {

    /**
     * Parsed on first access through AttachmentDetailsFragmentArgs.fromBundle, so reading it
     * throws IllegalArgumentException if attachmentUid or params is missing or null in the
     * arguments bundle.
     */
    val args: AttachmentDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the
            // composition follows the fragment's view rather than the fragment, which can outlive
            // its view on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // findNavController is resolved from this fragment, so this content needs the
                // fragment to be hosted in a NavHost when it composes.
                AttachmentDetailsScreen(
                    params = args.params,
                    attachmentUid = args.attachmentUid,
                    mobiusFactory = mobiusFactory.create(args.params.componentId, args.params.mode),
                    navController = findNavController(),
                    analytics = attachmentAnalytics)
            }
        }
    }
}
