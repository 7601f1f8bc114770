/*
 * Shows an annotation's links in a Compose screen where they can be added, removed and opened. The
 * fragment reads the annotation uid from its arguments and builds navigation that reports
 * analytics. It also builds a permissions object that allows every action, then hands all of it to
 * ManageLinks. ManageLinks subscribes to the parent Mobius render stream, finds the annotation
 * among the selected annotations and groups its links into a Referrer. Add and remove callbacks in
 * that Referrer send actions back to the same Mobius. The three lateinit properties and the
 * annotation uid argument must be set before the view is created and composed, or the first
 * composition throws.
 */
package com.ixlebex.android.annotations.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.evrinex.analyticslib.LinkEntityType
import com.evrinex.analyticslib.LinkNavigationLocation
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.annotations.interfaces.AnnotationBottomSheetMobiusConsumer
import com.ixlebex.android.annotations.interfaces.AnnotationParentMobiusConsumer
import com.ixlebex.android.annotations.interfaces.NavControllerConsumer
import com.ixlebex.android.annotations.mobius.AnnotationBottomSheetMobius
import com.ixlebex.android.annotations.mobius.AnnotationParentMobius
import com.ixlebex.android.annotations.views.toLinkEntityType
import com.ixlebex.android.components.references.ReferenceSectionsPermissions
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.components.references.compose.ReferenceSectionsNavigation
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import androidx.navigation.NavController
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.annotations.R
import com.ixlebex.android.components.references.RestrictivePermissions
import com.ixlebex.android.components.references.compose.ReferenceSections
import com.ixlebex.android.components.references.compose.ReferenceSectionsArguments
import com.ixlebex.android.domain.references.Referrer
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.PgbsLinkType
import com.ixlebex.pgfoundation.ProjectUid

@FragmentKey(ManageLinksFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class ManageLinksFragment @Inject constructor(
    private val dependencies: ReferenceSectionsDependencies,
    private val linkRepository: LinkRepository,
    private val analytics: V2AnnotationsAnalytics,
    val projectContext: ProjectContext,
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags,
    private val userFlags: UserFlags
) : Fragment(), AnnotationBottomSheetMobiusConsumer,
    AnnotationParentMobiusConsumer,
    NavControllerConsumer {

    /**
     * Set from outside through the consumer interface and first read only when the close button is
     * pressed, so it must be assigned before then.
     */
    override lateinit var annotationBottomSheetMobius: AnnotationBottomSheetMobius

    /**
     * Read during the first composition of ManageLinks, so it must be assigned before the view is
     * composed.
     */
    override lateinit var annotationParentMobius: AnnotationParentMobius

    /**
     * Read at every composition of the content, so it must be set before the ComposeView is first
     * drawn.
     */
    override lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read once per view creation; arguments!! throws NullPointerException if no arguments
        // were attached, and attachArguments is the way to supply them.
        val annotationUid = arguments!!.getStringNotNull(ANNOTATION_UID_ARG)

        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent {
                // Evaluated inside the composable lambda, so it is read again on every
                // recomposition and throws if the controller has no current entry.
                val navBackStackEntry = navController.currentBackStackEntry!!
                val projectUid = projectContext.projectUid
                // The trailing lambda receives each destination navigated to. It reports analytics
                // only for destinations whose link entity type is known.
                val navigation = ReferenceSectionsNavigation(composeView.context, this,
                    projectContext.projectUid, navController, dependencies.navigationHelper) { destination ->
                    if (destination.toLinkEntityType() != LinkEntityType.UNKNOWN) {
                        // The location is always EDIT_DRAWER here; the entity type comes from the
                        // same conversion used in the check above.
                        analytics.linkNavigated(LinkNavigationLocation.EDIT_DRAWER, destination.toLinkEntityType())
                    }
                }
                // Adding and removing links are always allowed here
                val permissions: ReferenceSectionsPermissions = object : ReferenceSectionsPermissions {
                    override fun canPerformAction(
                        type: ReferenceType,
                        action: ReferenceSectionsPermissions.Action
                    ): Flow<Boolean> {
                        // A when expression without else compiles only when it covers every
                        // Action, so adding a new Action stops this from compiling until it is
                        // handled.
                        return when (action) {
                            ReferenceSectionsPermissions.Action.Add -> flowOf(true)
                            ReferenceSectionsPermissions.Action.Remove -> flowOf(true)
                        }
                    }
                }

                // The trailing lambda is the close handler that ManageLinks passes to its header.
                ManageLinks(
                    entry = navBackStackEntry,
                    dependencies = dependencies,
                    projectUid = projectUid,
                    annotationUid = annotationUid,
                    mobius = annotationParentMobius,
                    repository = linkRepository,
                    navigation = navigation,
                    permissions = permissions,
                    mode = projectMode,
                    projectFlags = projectFlags,
                    userFlags = userFlags
                ) {
                    // Closing the screen goes through the bottom sheet Mobius and does not touch
                    // the nav controller.
                    annotationBottomSheetMobius.hide()
                }
            }
        }
    }

    companion object {
        /**
         * The same key is written by attachArguments and read in onCreateView.
         */
        const val ANNOTATION_UID_ARG = "ANNOTATION_UID_ARG"

        /**
         * Creates a Bundle only when none exists, then merges into it. Other existing arguments
         * are kept and any earlier annotation uid is replaced. The fragment is returned for
         * chaining.
         */
        fun ManageLinksFragment.attachArguments(annotationUid: String): ManageLinksFragment {
            if (arguments == null) arguments = Bundle()
            requireArguments().putAll(
                Bundle().apply {
                    putString(ANNOTATION_UID_ARG, annotationUid)
                }
            )
            return this
        }
    }
}

/**
 * The drawer handle has weight 1f, so it takes all leftover width and pushes the close icon to the
 * end of the row. Only the close icon is clickable.
 */
@Composable
private fun ManageLinksTop(
    modifier: Modifier,
    onCloseClick: () -> Unit
) {
    Row(
        modifier = modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.drawer_handle),
            contentDescription = stringResource(id = R.string.drawer_handle_content_desc),
            modifier = Modifier.weight(1f)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_x),
            contentDescription = stringResource(id = R.string.close_button_content_desc),
            modifier = Modifier.clickable {
                onCloseClick()
            }
        )
    }
}

/**
 * If the caller passes no permissions, RestrictivePermissions is used; ManageLinksFragment
 * overrides it with an object that allows every action.
 */
@Composable
fun ManageLinks(
    entry: NavBackStackEntry,
    dependencies: ReferenceSectionsDependencies,
    projectUid: ProjectUid,
    annotationUid: String,
    mobius: AnnotationParentMobius,
    repository: LinkRepository,
    navigation: ReferenceSectionsNavigation,
    permissions: ReferenceSectionsPermissions = RestrictivePermissions,
    mode: ProjectMode,
    projectFlags: ProjectFlags,
    userFlags: UserFlags,
    onCloseClick: () -> Unit
) {

    // The stream is collected as Compose state, so each emission recomposes this function. Until
    // the first emission the set is empty.
    val annotationSet = mobius.renderDataStream
        .map { renderData -> renderData.globalState.selectedAnnotations }
        .subscribeAsState(initial = AnnotationSet.empty())
        .value

    // If the annotation is not in the selected set, links is empty and every uid list in the
    // Referrer is empty. Example: links ASSET a1, RFI r1 and ASSET a2 give assetUids [a1, a2],
    // rfiUids [r1] and empty lists for the other types. A link whose type is none of the six
    // checked is left out of the lists, and onRemoveLink can still find it by destination id.
    val links = annotationSet[annotationUid]?.links ?: listOf()

    // Splits the annotation's links by type into per-type destination-id lists. onRemoveLink
    // removes only the first link matching the destination id. If none matches, it sends no action
    // and returns null. Both lambdas read the links captured in this composition.
    val referrer = Referrer.MARKUP(
        annotationUid = annotationUid,
        assetUids = links.filter { it.type == PgbsLinkType.ASSET }
            .map { link -> link.destinationId },
        documentUrns = links.filter { it.type == PgbsLinkType.ACC_DOCUMENT }
            .map { link -> link.destinationId },
        rfiUids = links.filter { it.type == PgbsLinkType.RFI }
            .map { link -> link.destinationId },
        sheetHistoryUids =
            links.filter { it.type == PgbsLinkType.ACC_SHEET_HISTORY }
                .map { link -> link.destinationId },
        formUids = links.filter { it.type == PgbsLinkType.FORM }
            .map { link -> link.destinationId },
        submittalUids = links.filter { it.type == PgbsLinkType.SUBMITTAL }
            .map { link -> link.destinationId },
        onAddLinks = { mobius.action(AnnotationParentMobius.Action.AddLinks(annotationUid, it)) },
        onRemoveLink = {
            // Removal is keyed by destination id; the removed link's uid is returned
            val linkToRemove = links.find { link -> link.destinationId == it }

            linkToRemove?.let { link ->
                mobius.action(
                    AnnotationParentMobius.Action.RemoveLinks(
                        annotationUid,
                        listOf(link)
                    )
                )
            }

            linkToRemove?.uid
        }
    )

    // The referrer type MARKUP and referrerUid go with the Referrer.MARKUP built above, and all of
    // them use the same annotation uid.
    val args = ReferenceSectionsArguments(
        projectUid = projectUid,
        referrerUid = annotationUid,
        referrerType = ReferrerType.MARKUP,
        referenceTypes = listOf(
            ReferenceType.ASSET,
            ReferenceType.DOCUMENT,
            ReferenceType.ACS_RFI,
            ReferenceType.SHEETS,
            ReferenceType.FORM,
            ReferenceType.ACS_SUBMITTAL
        ),
        referrer = referrer
    )

    // Wraps the content so the Alloy text styles below resolve against the Alloy theme.
    AlloyTheme {
        // The whole column scrolls, header included. rememberScrollState keeps the scroll position
        // across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty Modifier is passed; ManageLinksTop adds its own 8dp padding.
            ManageLinksTop(Modifier, onCloseClick)
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.references_preview_title),
                modifier = Modifier.padding(
                    horizontal = 12.dp
                ),
                style = AlloyTextStyle.h2
            )
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.manage_references_subtitle),
                modifier = Modifier.padding(
                    horizontal = 12.dp
                ),
                style = AlloyTextStyle.body
            )
            // The permissions decide whether add and remove are offered, and those actions call
            // the Referrer's onAddLinks and onRemoveLink callbacks.
            ReferenceSections(
                backStackEntry = entry,
                dependencies = dependencies,
                arguments = args,
                permissions = permissions,
                navigation = navigation,
                userFlags = userFlags,
                projectFlags = projectFlags,
                projectMode = mode
            )
        }
    }
}
