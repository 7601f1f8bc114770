/*
 * Supplies the Compose drawer content for an issues list and for a single issue's details, as a
 * fragment that a Dagger map makes available to the drawer host. The host first asks
 * canHandleContentType whether this provider can show a content type, then calls DrawerContent,
 * titleForContent and extraHeaderButtons for it. The list and details composables report titles
 * into the shared drawerTitle flow, and titleForContent reads that flow back. Picking an issue in
 * the list goes out as a pin-selection action, and the comment header button goes straight to an
 * IssueDetailsFragment already in the activity.
 */
package com.ixlebex.android.issues.elephant

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment

import com.ixlebex.android.components.di.DaggerFragmentFactory
import com.ixlebex.android.components.elephant.DrawerProviderKey
import com.ixlebex.android.components.elephant.ElephantFeatureDrawerProvider
import com.ixlebex.android.core.di.android.ExcludeAssignationFrom
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.issues.IssuesViewModel
import com.ixlebex.android.issues.details.IssueDetailsFragment
import com.ixlebex.android.issues.elephant.drawer.IssuesDetails
import com.ixlebex.android.issues.elephant.drawer.IssuesList
import com.ixlebex.assets.utils.WithProjectFlags
import com.ixlebex.elephant.compose.drawer.HeaderButton
import com.ixlebex.elephant.compose.drawer.SimpleHeaderButton
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.drawer.DrawerAction
import com.ixlebex.elephant.uistate.drawer.DrawerContent
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver
import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.markups.PinAction
import com.squareup.anvil.annotations.ContributesMultibinding

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Registers the class as both a Fragment and an ElephantFeatureDrawerProvider in ActivityScope,
 * keyed by its own class in the drawer provider map.
 */
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = ElephantFeatureDrawerProvider::class)
@DrawerProviderKey(IssuesDrawerProvider::class)
@ExcludeAssignationFrom(NavHostFragment::class)
class IssuesDrawerProvider @Inject constructor(
    private val issuesViewModelFactory: IssuesViewModel.FactoryFactory,
    private val projectFlags: ProjectFlags
) : ElephantFeatureDrawerProvider() {
    private var actionReceiver: ActionReceiver<ElephantAction>? = null
    /**
     * Created lazily on first use and scoped to the host activity, so the fragment must be
     * attached before the list content is composed.
     */
    private val issuesViewModel: IssuesViewModel by activityViewModels {
        issuesViewModelFactory.create(true)
    }

    /**
     * Both content types write to this one flow, so after a switch from the list to details the
     * old title stays until the details content reports its own.
     */
    internal val drawerTitle = MutableStateFlow<String>("Title")

    /**
     * Returns the same content object when it is a list or details type, and null for every other
     * type.
     */
    override fun canHandleContentType(content: DrawerContent): DrawerContent? =
        when (content) {
            is DrawerContent.IssuesList -> content
            is DrawerContent.IssueDetails -> content
            else -> null
        }

    @Composable
    override fun DrawerContent(
        state: ElephantState,
        actionReceiver: ActionReceiver<ElephantAction>,
        drawerContent: DrawerContent,
        modifier: Modifier
    ) {
        // Overwritten on every composition, so the field always holds the latest receiver.
        this.actionReceiver = actionReceiver

        WithProjectFlags(flags = projectFlags) {
            // A list row click sends SelectPin for that issue's bound entity uid rather than
            // opening details directly.
            when (drawerContent) {
                is DrawerContent.IssuesList -> IssuesList(
                    viewModel = issuesViewModel,
                    onTitleUpdated = {
                        drawerTitle.value = it
                    }
                ) { issueUid ->
                    actionReceiver.action(
                        ElephantAction.Pin(
                            PinAction.SelectPin(
                                PinIdentity.BoundEntityUid(
                                    issueUid
                                )
                            )
                        )
                    )
                }
                is DrawerContent.IssueDetails -> {
                    // Also used as the details key, so each issue uid gets its own details
                    // content.
                    val issueUid = drawerContent.pin.boundEntityUid.boundEntityUid
                    // Throws ClassCastException if the activity's fragment factory is not a
                    // DaggerFragmentFactory.
                    val fragmentFactory =
                        requireActivity().supportFragmentManager.fragmentFactory as DaggerFragmentFactory

                    IssuesDetails(
                        key = issueUid,
                        onTitleUpdated = { drawerTitle.value = it },
                        modifier = modifier,
                        fragmentFactory = fragmentFactory
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Only issue details get the comment button; every other type gets no extra buttons.
     */
    @Composable
    override fun extraHeaderButtons(drawerContent: DrawerContent): List<HeaderButton> =
        when (drawerContent) {
            is DrawerContent.IssueDetails -> listOf(
                SimpleHeaderButton(
                    icon = Icons.Outlined.ChatBubbleOutline,
                    click = { onIssueCommentClicked(drawerContent.pin) }
                )
            )
            else -> emptyList()
        }


    /**
     * Because of the "" argument, the first frame shows an empty title before the flow's current
     * value is collected.
     */
    @Composable
    override fun titleForContent(drawerContent: DrawerContent): String =
        when (drawerContent) {
            is DrawerContent.IssueDetails -> drawerTitle.collectAsState("").value
            is DrawerContent.IssuesList -> drawerTitle.collectAsState("").value
            else -> ""
        }

    /**
     * Looks only at the activity fragment manager's direct fragments and does nothing if none is
     * an IssueDetailsFragment.
     */
    private fun onIssueCommentClicked(markupPin: MarkupPin) {
        requireActivity().supportFragmentManager
            .fragments
            .firstOrNull { it is IssueDetailsFragment }
            ?.let { (it as IssueDetailsFragment).navigateToCommentsFragment(markupPin.boundEntityUid.boundEntityUid) }
    }

    /**
     * Returns false for every state.
     */
    override fun onBackPressed(
        state: ElephantState,
        actionReceiver: ActionReceiver<DrawerAction>
    ) = false

    override fun shouldHideDrawerToolbar(state: ElephantState) = false
}
