/*
 * Shows an issue's reference sections inside an issue detail layout. bindView inflates and
 * attaches a references container, then setUpLayout collects the issue model flow while the
 * lifecycle is at least STARTED. Each non-null model with a non-empty uid string goes to
 * setUpReferenceComposableOnIssueModelChanges, which sets the container's ComposeView content to
 * ReferenceSections. That content is built from the issue's uid, the constructor's project values
 * and the navigation back stack entry current at that emission.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.issues.R
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.pgfoundation.ProjectUid
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Apart from issueModel and navController, every constructor value is passed unchanged to
 * ReferenceSections on each content update.
 */
class IssueReferencesPresenter(
    private val issueModel: StateFlow<IssueModel?>,
    private val navigation: ReferenceSectionsNavigation,
    private val permissions: ReferenceSectionsPermissions,
    private val navController: NavController,
    private val dependencies: ReferenceSectionsDependencies,
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags,
    private val userFlags: UserFlags,
) : IssueBaseFieldPresenter() {

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?
    ) {
        // Runs the base field binding before this presenter adds its own child view to the same
        // container.
        super.bindView(lifecycleOwner, view, savedInstanceState)
        // With attachToRoot set to false, inflate returns the inflated layout itself rather than
        // the parent, so the cast applies to the references layout and addView below attaches it
        // once.
        val referencesView = LayoutInflater.from(view.context).inflate(
            R.layout.layout_issue_field_references,
            view,
            false
        ) as LinearLayout
        view.addView(referencesView)

        referencesView.visibility = View.VISIBLE

        // The view is already attached and visible here, so later emissions only fill in its
        // ComposeView.
        setUpLayout(lifecycleOwner.lifecycle, referencesView)
    }

    private fun setUpLayout(lifecycle: Lifecycle, referencesView: LinearLayout) {
        // The coroutine lives in the lifecycle's scope, so it ends when the lifecycle is
        // destroyed.
        lifecycle.coroutineScope.launch {
            // repeatOnLifecycle starts this block each time the lifecycle reaches STARTED and
            // cancels it when it falls below. Because issueModel is a StateFlow, each restart
            // first receives the current model again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    issueModel.collect { issueModel ->
                        issueModel
                            ?.takeIf { it.uid.uidString.isNotEmpty() }
                            ?.let {
                                setUpReferenceComposableOnIssueModelChanges(
                                    issue = it,
                                    referencesView = referencesView
                                )
                            }
                    }
                }
            }
        }
    }

    private fun setUpReferenceComposableOnIssueModelChanges(
        issue: IssueModel, referencesView: LinearLayout
    ) {
        // If there is no current back stack entry when a model arrives, that emission changes
        // nothing.
        navController.currentBackStackEntry?.let { currentBackStackEntry ->
            referencesView.findViewById<ComposeView>(R.id.referencesComposable).run {
                visibility = View.VISIBLE

                // Each call replaces the composition's content, so every accepted emission
                // rebuilds the sections for the newest issue.
                setContent {
                    val issueUid = issue.uid.uidString
                    val referrer = Referrer.ISSUE(issueUid)
                    val referrerType = ReferrerType.ISSUE
                    // Nine reference types are passed in this order as the sections to request for
                    // the issue.
                    val referenceTypes = listOf(
                        ReferenceType.ASSET,
                        ReferenceType.PHOTO,
                        ReferenceType.ACS_RFI,
                        ReferenceType.DOCUMENT,
                        ReferenceType.FORM,
                        ReferenceType.SCHEDULE_ACTIVITY,
                        ReferenceType.PLAN_TASK,
                        ReferenceType.MEETING_ITEM,
                        ReferenceType.ACS_SUBMITTAL
                    )

                    // The same issue uid string serves as the referrer uid, the Referrer value and
                    // the photo referencer.
                    val referencer = Referencer.Issue(issueUid)

                    val referenceSectionsArguments = ReferenceSectionsArguments(
                        projectUid = projectUid,
                        referrerUid = issueUid,
                        referrerType = referrerType,
                        referenceTypes = referenceTypes,
                        photoReferencer = referencer,
                        referrer = referrer,
                        paddingInDp = 0.dp
                    )
                    AlloyTheme(false) {
                        ReferenceSections(
                            backStackEntry = currentBackStackEntry,
                            navigation = navigation,
                            arguments = referenceSectionsArguments,
                            permissions = permissions,
                            dependencies = dependencies,
                            userFlags = userFlags,
                            projectFlags = projectFlags,
                            projectMode = projectMode
                        )
                    }
                }
            }
        }
    }
}
