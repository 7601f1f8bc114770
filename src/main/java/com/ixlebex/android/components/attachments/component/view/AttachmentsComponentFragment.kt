/*
 * Hosts the attachments Compose screen in a Fragment that is built by injection and bound by its
 * class into the activity-scoped fragment map. Callers set four values through attachArguments
 * before the fragment is shown. The lazy properties read those values back from the arguments
 * bundle the first time composition uses them. onCreateView returns a ComposeView that puts the
 * project id and those values into AttachmentsComponentArguments. It passes them, with the nav
 * controller and its current back stack entry, to AttachmentsComponent in persistent creation
 * mode.
 */
package com.ixlebex.android.components.attachments.component.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject
import timber.log.Timber

@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@FragmentKey(clazz = AttachmentsComponentFragment::class)
class AttachmentsComponentFragment @Inject constructor(
    private val projectUid: ProjectUid,
    private val dependencies: AttachmentsComponentDependencies,
    private val projectFlag: ProjectFlags,
    private val userFlags: UserFlags,
    private val projectMode: ProjectMode
) : Fragment() {

    /**
     * Read once, on first use during composition. On API 33 and above the typed getSerializable
     * overload is used, and below it the deprecated untyped call is safe-cast. The outer cast
     * makes a missing or mistyped value throw instead of yielding null, and requireArguments
     * throws if no bundle is attached.
     */
    private val attachmentDomain: AttachmentDomain by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                ARG_ATTACHMENT_DOMAIN,
                AttachmentDomain::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARG_ATTACHMENT_DOMAIN) as? AttachmentDomain
        } as AttachmentDomain
    }

    /**
     * Uses the same two-path read as attachmentDomain, so ARG_ATTACHMENT_TYPE must hold an
     * AttachmentType.
     */
    private val attachmentType: AttachmentType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(
                ARG_ATTACHMENT_TYPE,
                AttachmentType::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARG_ATTACHMENT_TYPE) as? AttachmentType
        } as AttachmentType
    }

    /**
     * Stays null when the key is absent or was stored as null, and is passed on unchanged.
     */
    private val domainEntityId: String? by lazy {
        requireArguments().getString(ARG_DOMAIN_ENTITY_ID)
    }

    private val entityName: String? by lazy {
        requireArguments().getString(ARG_ENTITY_NAME)
    }

    /**
     * Looked up again on each access, so every use needs the fragment to sit under a navigation
     * host or findNavController throws.
     */
    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the view tree lifecycle, which for a fragment is its view
            // lifecycle, so the composition is released when the view is destroyed rather than on
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AlloyTheme {
                    // The non-null assertion throws when the controller has no current entry, so
                    // the fragment must be reached through navigation.
                    val backStackEntry = navController.currentBackStackEntry!!
                    val arguments = AttachmentsComponentArguments(
                        projectUid = projectUid,
                        domainEntityId = domainEntityId,
                        entityName = entityName,
                        attachmentType = attachmentType,
                        attachmentDomain = attachmentDomain
                    )
                    AttachmentsComponent(
                        dependencies = dependencies,
                        arguments = arguments,
                        properties = AttachmentsComponentProperties(
                            creationMode = AttachmentsCreationMode.PERSISTENT
                        ),
                        navController = navController,
                        backStackEntry = backStackEntry,
                        onAttachmentsCreated = { attachments ->
                            Timber.d("Total ${attachments.size} attachment created.")
                        }
                    )
                }
            }
        }

    companion object {
        const val ARG_ATTACHMENT_DOMAIN = "ARG_ATTACHMENT_DOMAIN"
        const val ARG_DOMAIN_ENTITY_ID = "ARG_DOMAIN_ENTITY_ID"
        const val ARG_ENTITY_NAME = "ARG_ENTITY_NAME"
        const val ARG_ATTACHMENT_TYPE = "ARG_ATTACHMENT_TYPE"

        /**
         * Creates the bundle only when none exists, then merges the four values in with putAll.
         * Other keys already in the bundle are kept, and earlier values under these keys are
         * replaced. Returns the same fragment so the call can be chained after construction.
         */
        fun AttachmentsComponentFragment.attachArguments(
            domainEntityId: String?,
            entityName: String?,
            attachmentType: AttachmentType,
            attachmentDomain: AttachmentDomain
        ): AttachmentsComponentFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                bundleOf(
                    ARG_DOMAIN_ENTITY_ID to domainEntityId,
                    ARG_ENTITY_NAME to entityName,
                    ARG_ATTACHMENT_TYPE to attachmentType,
                    ARG_ATTACHMENT_DOMAIN to attachmentDomain
                )
            )
            return this
        }
    }
}
