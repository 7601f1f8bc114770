/*
 * Adds an attachments section to an issue's field list and keeps it in step with the issue state.
 * The section appears only for BUILD-mode projects with the issue-attachments flag on. bindView
 * inflates a ComposeView into the given container, and setUpLayout then collects the issue
 * StateFlow while the lifecycle is at least STARTED. Each usable issue replaces the Compose
 * content with an AttachmentsComponent. Its add and remove rights come from the issue's permitted
 * actions, and its callbacks report each attachment event to analytics.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.attachments.component.AttachmentsComponentArguments
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentItemType
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponent
import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentProperties
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAction
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * elephantNavigationDestination is a destination id that is accepted alongside the issue details
 * fragment when choosing the back stack entry handed to the attachments component.
 */
class IssueAttachmentsPresenter(
    private val issueModel: StateFlow<IssueModel?>,
    private val attachmentsComponentDependencies: AttachmentsComponentDependencies,
    private val navController: NavController,
    private val analytics: IssueAnalytics,
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags,
    @ElephantNavigationDestination private val elephantNavigationDestination: Int,
) : IssueBaseFieldPresenter() {

    /**
     * The superclass binding runs first. If either the mode or the flag check fails, no
     * attachments view is added at all.
     */
    override fun bindView(lifecycleOwner: LifecycleOwner, view: LinearLayout, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        if (projectMode == ProjectMode.BUILD &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_ISSUE_ATTACHMENTS_ENABLED)
        ) {
            // Passing false for attachToRoot makes inflate return the inflated view itself rather
            // than the parent, so it can be cast. The cast throws ClassCastException if the
            // layout's root is not a ComposeView.
            val fieldView = LayoutInflater.from(view.context)
                .inflate(
                    R.layout.layout_issue_field_attachments,
                    view,
                    false
                ) as ComposeView
            // The view must be added explicitly because inflate did not attach it. It is then
            // forced visible, whatever visibility the layout declares.
            view.addView(fieldView)
            fieldView.visibility = View.VISIBLE
            setUpLayout(lifecycleOwner.lifecycle, fieldView)
        }
    }

    private fun setUpLayout(lifecycle: Lifecycle, view: ComposeView) {
        // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
        // relaunches it on return. Because a StateFlow replays its current value to new
        // collectors, the content is rebuilt each time the screen restarts.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Null models and models whose uid string is empty are skipped, so whatever
                    // content was set before stays on screen. Every accepted emission rebuilds the
                    // whole component.
                    issueModel.collect { model ->
                        model?.takeIf { it.uid.uidString.isNotEmpty() }?.let { issue ->
                            setUpAttachmentsComposableOnIssueModelChanges(issue, view)
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is set while the controller has no current back stack entry. That entry serves only
     * as this guard.
     */
    private fun setUpAttachmentsComposableOnIssueModelChanges(issue: IssueModel, view: ComposeView) {
        navController.currentBackStackEntry?.let { backstackEntry ->
            // first visible entry of the issue details or Elephant destination hosting the attachments
            navController.visibleEntries.value.firstOrNull {
                // The first visible entry, in back stack order, whose destination is either id is
                // chosen. If none matches, the result is null.
                it.destination.id in listOf(
                    R.id.fragment_issue_details,
                    elephantNavigationDestination
                )
            }.let { elephantBackstackEntry ->
                view.setContent {
                    AlloyTheme {
                        // The null check sits inside the composable lambda, so a missing entry
                        // fails with IllegalStateException during composition rather than when
                        // setContent is called.
                        AttachmentsComponent(
                            dependencies = attachmentsComponentDependencies,
                            arguments = AttachmentsComponentArguments(
                                projectUid = projectUid,
                                domainEntityId = issue.uid.uidString,
                                entityName = issue.title,
                                attachmentType = AttachmentType.ISSUE,
                                attachmentDomain = AttachmentDomain.ISSUE
                            ),
                            properties = AttachmentsComponentProperties(
                                headerStyle = AttachmentsComponentProperties.HeaderStyle.SECTION,

                                showAttachmentsSumOnHeader = true,
                                isAddEnabled = issue.permittedActions.contains(GGIssueAction.ADD_ATTACHMENT),
                                isRemoveEnabled = issue.permittedActions.contains(GGIssueAction.REMOVE_ATTACHMENT),
                                itemType = AttachmentItemType.Basic,
                                creationMode = AttachmentsCreationMode.PERSISTENT,
                            ),
                            navController = navController,
                            backStackEntry = requireNotNull(elephantBackstackEntry) { "Unable to find Issue Details fragment or Elephant fragment in nav backstack!" },
                            onAttachmentsCreated = { models -> models.forEach { analytics.addIssueAttachment(it.extension) } },
                            onAttachmentsDeleted = { models -> models.forEach { analytics.removeIssueAttachment(it.extension) } },
                            onAttachmentClicked = { analytics.clickIssueAttachment(it.extension) }
                        )
                    }
                }
            }
        }
    }
}
