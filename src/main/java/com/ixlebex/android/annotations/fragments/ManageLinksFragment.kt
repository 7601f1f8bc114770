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

/**
 * Registers this fragment in the ActivityScope fragment map, keyed by its class.
 */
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
     * Must be assigned before the close callback below runs, or access throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var annotationBottomSheetMobius: AnnotationBottomSheetMobius

    override lateinit var annotationParentMobius: AnnotationParentMobius

    /**
     * Must be assigned before content composes, since composition reads it right away.
     */
    override lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read outside setContent, so a fragment created without attachArguments fails at view
        // creation instead of during composition.
        val annotationUid = arguments!!.getStringNotNull(ANNOTATION_UID_ARG)

        return ComposeView(requireContext()).also { composeView ->
            composeView.setContent {
                // Needs a current destination at composition time; with an empty back stack this
                // throws.
                val navBackStackEntry = navController.currentBackStackEntry!!
                val projectUid = projectContext.projectUid
                val navigation = ReferenceSectionsNavigation(composeView.context, this,
                    projectContext.projectUid, navController, dependencies.navigationHelper) { destination ->
                    if (destination.toLinkEntityType() != LinkEntityType.UNKNOWN) {
                        // Destinations that map to UNKNOWN are not reported to analytics.
                        analytics.linkNavigated(LinkNavigationLocation.EDIT_DRAWER, destination.toLinkEntityType())
                    }
                }
                // Adding and removing links are always allowed here
                val permissions: ReferenceSectionsPermissions = object : ReferenceSectionsPermissions {
                    override fun canPerformAction(
                        type: ReferenceType,
                        action: ReferenceSectionsPermissions.Action
                    ): Flow<Boolean> {
                        // The when expression covers every Action value, so adding a new Action
                        // will not compile until it gets a rule here.
                        return when (action) {
                            ReferenceSectionsPermissions.Action.Add -> flowOf(true)
                            ReferenceSectionsPermissions.Action.Remove -> flowOf(true)
                        }
                    }
                }

                ManageLinks(
                    navBackStackEntry = navBackStackEntry,
                    dependencies = dependencies,
                    projectUid = projectUid,
                    annotationUid = annotationUid,
                    annotationParent = annotationParentMobius,
                    linkRepository = linkRepository,
                    navigation = navigation,
                    permissions = permissions,
                    projectMode = projectMode,
                    projectFlags = projectFlags,
                    userFlags = userFlags
                ) {
                    // Closing the manage-links screen hides the whole annotation bottom sheet.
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

        fun ManageLinksFragment.attachArguments(annotationUid: String): ManageLinksFragment {
            // putAll merges into the existing arguments, so other entries are kept and only the
            // annotation UID is replaced.
            if (arguments == null) arguments = Bundle()
            requireArguments().putAll(
                Bundle().apply {
                    putString(ANNOTATION_UID_ARG, annotationUid)
                }
            )
            // Returns the fragment so the call can be chained after construction.
            return this
        }
    }
}
