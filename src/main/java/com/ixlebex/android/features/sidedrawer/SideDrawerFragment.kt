/*
 * Builds a Compose-rendered navigation drawer for the project screen and routes each drawer tap to
 * navigation, a dialog or another activity. onCreateView hosts a ComposeView that reads project,
 * user and unseen-feature state from three view models and renders SideDrawerScreen only once
 * project and user have emitted. SideDrawerScreen stacks a header, the current-project section, a
 * What's New row and the rows from getSideDrawerItems, whose click handlers are bound methods of
 * this fragment. Most handlers log an analytics event, act, and then call closeDrawer, which
 * requires the host activity to be a ProjectActivity.
 */
package com.ixlebex.android.features.sidedrawer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.toLiveData
import androidx.navigation.fragment.findNavController
import coil.ImageLoader
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.controllers.user.UserViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.features.whatsnew.WhatsNewAnalytics
import com.ixlebex.android.features.whatsnew.WhatsNewListFragmentArgs
import com.ixlebex.android.features.whatsnew.WhatsNewListViewModel
import com.ixlebex.android.features.whatsnew.contentful.ContentfulRepository
import com.ixlebex.android.fragments.AccountDetailsFragmentArgs
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.fragments.StorageSettingsFragmentDialog
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.logout.LogoutWarningDialogFragment
import com.ixlebex.android.project.home.ProjectActivity
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The fragment is contributed into the activity-scoped multibinding of Fragment and keyed by its
 * class, so a fragment factory can build it through the injected constructor. The platform's
 * default no-argument instantiation is not used.
 */
@FragmentKey(SideDrawerFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class SideDrawerFragment @Inject constructor(
    private val projectUid: ProjectUid,
    val projectViewModelFactory: ProjectViewModel.Factory,
    private val analytics: ProjectAnalyticsFacade,
    private val projectMode: ProjectMode,
    val userViewModelFactory: UserViewModel.Factory,
    private val userRepository: UserRepository,
    private val currentUser: CurrentUserRepository,
    private val userAccountRepository: UserAccountRepository,
    private val contentfulRepository: ContentfulRepository,
    private val projectRepository: ProjectRepository,
    private val userUid: UserUid,
    private val whatsNewAnalytics: WhatsNewAnalytics,
    private val app: IxleBexApp,
    private val imageLoader: ImageLoader,
    @UiScheduler private val uiScheduler: Scheduler
) : Fragment() {

    /**
     * Lazy, so the factory is built on first use of whatsNewListViewModel. It takes a main-thread
     * scheduler for results and the io scheduler for background work, rather than the injected
     * uiScheduler.
     */
    private val whatsNewListViewModelFactory: WhatsNewListViewModel.Factory by lazy {
        // The factory receives a ProjectUid rebuilt from the injected one's uidString.
        WhatsNewListViewModel.Factory(
            contentfulRepository,
            projectRepository,
            ProjectUid(projectUid.uidString),
            projectMode,
            whatsNewAnalytics,
            AndroidSchedulers.mainThread(),
            Schedulers.io()
        )
    }

    /**
     * Fetched from this fragment's ViewModelStore under the factory's tag. A later access with the
     * same tag returns the stored instance instead of building a new one. It must not be touched
     * before the fragment is attached, because ViewModelProvider needs a ready store.
     */
    internal val whatsNewListViewModel: WhatsNewListViewModel by lazy {
        ViewModelProvider(this, whatsNewListViewModelFactory)
            .get(whatsNewListViewModelFactory.tag(), WhatsNewListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Project, user and unseen-feature state come from the view models; the drawer
                // appears only once both project and user have emitted.
                val itemList = getSideDrawerItems()
                // viewModel() takes the composition's ViewModelStoreOwner and calls the factory
                // only when no instance exists yet.
                val projectViewModel = viewModel<ProjectViewModel>(factory = projectViewModelFactory)
                val userViewModel = viewModel<UserViewModel>(factory = userViewModelFactory)
                // subscribeAsState(null) yields null until the Rx source first emits. The
                // subscription is disposed when this composition leaves.
                val project = projectViewModel.project.subscribeAsState(null).value
                val user = userViewModel.user.subscribeAsState(null).value
                val userHasUnseenFeatures =
                    whatsNewListViewModel.hasUnseenFeatures.subscribeAsState(false).value
                if (project != null && user != null) {
                    SideDrawerScreen(itemList, project, user, userHasUnseenFeatures)
                }
            }
        }
    }

    /**
     * Rebuilt on each recomposition of the content block, and uses getString, so it needs an
     * attached context. The list order is the on-screen order of these rows below What's New.
     */
    internal fun getSideDrawerItems(): List<SideDrawerItem> {
        return listOf(
            SideDrawerItem(
                R.drawable.ic_person,
                getString(R.string.account),
                onClick = ::onAccountInfoClicked
            ),
            SideDrawerItem(
                R.drawable.ic_arrow_generic_right,
                getString(R.string.menu_sign_out),
                onClick = ::onLogoutClicked
            ),
            SideDrawerItem(
                R.drawable.ic_gear,
                getString(R.string.storage_settings),
                onClick = ::onStorageSettingsClicked
            ),
            SideDrawerItem(
                R.drawable.ic_i_circle,
                getString(R.string.send_feedback),
                onClick = ::onSendFeedback
            ),
            SideDrawerItem(
                R.drawable.ic_question_circle,
                getString(R.string.help),
                onClick = ::onHelpClicked
            )
        )
    }

    @Composable
    fun SideDrawerScreen(
        itemList: List<SideDrawerItem>,
        project: Project,
        user: User,
        hasUnseenFeatures: Boolean
    ) {
        // The outer column scrolls vertically, so the drawer stays reachable when its content is
        // taller than the screen.
        AlloyTheme(false) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    SideDrawerHeader(user)
                    ProjectSection(project)
                    WhatsNewRow(
                        getString(R.string.whats_new),
                        ::onWhatsNewClicked,
                        hasUnseenFeatures
                    )
                    // Each item passes a non-null onClick, so every listed row is clickable.
                    itemList.forEach {
                        SideDrawerRow(it.iconId, it.text, it.onClick)
                    }
                }
            }
        }
    }

    @Composable
    fun SideDrawerHeader(user: User) {
        // height(IntrinsicSize.Max) gives the row a fixed height taken from its tallest child.
        // That lets the inner column's fillMaxHeight resolve to a definite value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AlloyTheme.colors.primary)
                .padding(start = Dimens.spacingL, top = Dimens.spacingL, bottom = Dimens.spacingM)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses the Large avatar configuration.
                AlloyAvatar.AlloySingleAvatar(
                    avatarSize = AvatarSize.Large,
                    configuration = AvatarSize.Large.toConfiguration(),
                    imageLoader = imageLoader,
                    imageUrl = user.photoUrl,
                    placeholder = painterResource(R.drawable.illustration_construction_person)
                )
                // The double bang makes rendering throw when getFullName returns null. The email
                // line below does the same on a null address. A user shown here must have both.
                AlloyText.AlloyTextView(
                    text = user.getFullName(resources)!!,
                    modifier = Modifier.fillMaxWidth(),
                    style = AlloyTextStyle.bodyBold,
                    color = AlloyTextColor.contrast
                )
                AlloyText.AlloyTextView(
                    text = user.emailAddress!!,
                    modifier = Modifier.fillMaxWidth(),
                    style = AlloyTextStyle.body,
                    color = AlloyTextColor.contrast
                )
            }
        }
    }

    @Composable
    fun SideDrawerRow(
        iconId: Int,
        title: String,
        onItemClickListener: (() -> Unit)?
    ) {
        // clickable comes before padding, so the touch area and ripple cover the padded region
        // too.
        Row(
            modifier = Modifier
                .let {
                    // When no listener is passed, the modifier is returned unchanged and the row
                    // gets no click handling or ripple. ProjectSection relies on this for the
                    // project name.
                    onItemClickListener?.let { onClick ->
                        it.clickable { onClick.invoke() }
                    } ?: it
                }
                .fillMaxWidth()
                .padding(Dimens.spacingS),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AlloyImage.AlloyIconView(
                    iconResId = iconId,
                    modifier = Modifier.padding(horizontal = Dimens.spacingS),
                    enabled = true
                )
            }
            // Long titles are cut to two lines with an ellipsis.
            AlloyText.AlloyTextView(
                text = title,
                modifier = Modifier
                    .padding(horizontal = Dimens.spacingM)
                    .fillMaxHeight()
                    .fillMaxWidth(),
                style = AlloyTextStyle.headLineBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }

    @Composable
    fun WhatsNewRow(
        title: String,
        onItemClickListener: () -> Unit,
        hasUnseenFeatures: Boolean
    ) {
        // Unlike SideDrawerRow, the listener here is required, so this row is always clickable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClickListener() }
                .padding(Dimens.spacingS),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Marks the icon with a dot while there are unseen features
            val whatsNewIconModifier = if (hasUnseenFeatures) {
                // The modifier comes before padding, so the drawing area includes the horizontal
                // padding around the icon.
                Modifier.drawWithContent {
                    // Content is drawn first, so the dot paints on top of the icon.
                    drawContent()
                    // The radius is one sixth of the smaller side, and the centre sits at the
                    // top-right corner. For a 48-by-24 area, that gives radius 4 centred at (48,
                    // 0), so most of the dot lies past the corner.
                    drawCircle(
                        color = Color.Red,
                        radius = size.minDimension / 6f,
                        center = Offset(size.width, 0f)
                    )
                }
            } else {
                Modifier
            }
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_i_circle,
                    modifier = whatsNewIconModifier
                        .padding(horizontal = Dimens.spacingS),
                    enabled = true
                )
            }
            AlloyText.AlloyTextView(
                text = title,
                modifier = Modifier
                    .padding(horizontal = Dimens.spacingM)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                style = AlloyTextStyle.headLineBold
            )
        }
    }

    @Composable
    fun ProjectSection(project: Project) {
        // A label row sits above the project name.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingL, vertical = Dimens.spacingS),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            AlloyText.AlloyTextView(
                text = getString(R.string.current_project),
                style = AlloyTextStyle.body
            )
        }
        // wrapContentHeight(unbounded = true) lets the child measure taller than the incoming
        // constraint. clipToBounds, applied first, cuts its drawing to this row's intrinsic-max
        // height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .clipToBounds()
                .wrapContentHeight(unbounded = true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The null listener makes the current project name display-only.
            SideDrawerRow(R.drawable.ic_buildings, project.name, null)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The only way from this section to the project list.
            AlloyButton.AlloyButtonFlat(
                onClick = ::onViewAllProjectsClicked,
                text = getString(R.string.view_all_projects),
                colors = AlloyButtonDefaultColors.row
            )
        }
    }

    internal fun onAccountInfoClicked() {
        // Each handler logs a fixed label through clickProjectMenu before acting.
        analytics.tabNav.clickProjectMenu("account")
        // The sheet count is read from userAccountRepository at click time and passed with the
        // user id as navigation arguments.
        findNavController().navigate(
            R.id.navigation_account_details,
            AccountDetailsFragmentArgs(
                userId = userUid.uidString,
                currentSheetCount = userAccountRepository.getIxleBexSheetCount()
            ).toBundle()
        )
        closeDrawer()
    }

    /**
     * This handler does not call closeDrawer. The activity is finished right after the list
     * activity starts, so Back does not return to this project.
     */
    internal fun onViewAllProjectsClicked() {
        analytics.tabNav.clickProjectMenu("project_list")
        requireActivity().startActivity(ProjectListActivity.getLaunchIntent(requireActivity()))
        requireActivity().finish()
    }

    internal fun onLogoutClicked() {
        analytics.tabNav.clickProjectMenu("log_out")
        // The dialog is shown through childFragmentManager, which ties it to this fragment's
        // lifecycle.
        LogoutWarningDialogFragment.newInstance()
            .show(childFragmentManager, LogoutWarningDialogFragment.TAG)
        closeDrawer()
    }

    internal fun onSendFeedback() {
        analytics.tabNav.clickProjectMenu("feedback")
        // The dialog is instantiated through the child manager's fragmentFactory rather than a
        // direct constructor call, so it is built the same way the manager would rebuild it.
        val classLoader = SendFeedbackDialogFragment::class.java.classLoader!!
        (childFragmentManager.fragmentFactory.instantiate(
            classLoader,
            SendFeedbackDialogFragment::class.java.name
        ) as SendFeedbackDialogFragment).apply {
            // A freshly created fragment may have no arguments. A bundle is installed first
            // because requireArguments throws when arguments are null.
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll merges, so any arguments the factory already set are kept. Only feedbackType,
            // fixed to SUGGESTION, and projectUid are added or overwritten.
            requireArguments().putAll(
                Bundle().apply {
                    putSerializable(
                        "feedbackType",
                        FeedbackWire.FeedbackType.SUGGESTION
                    )
                    putString(
                        "projectUid",
                        this@SideDrawerFragment.projectUid.uidString
                    )
                }
            )
        }.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
        closeDrawer()
    }

    internal fun onStorageSettingsClicked() {
        analytics.tabNav.clickProjectMenu("storage_settings")
        // Storage settings emit two events: the shared menu label and one carrying the project
        // uid.
        analytics.tabNav.clickProjectStorage(projectUid.uidString)
        StorageSettingsFragmentDialog.getInstance()
            .show(childFragmentManager, StorageSettingsFragmentDialog.TAG)
        closeDrawer()
    }

    internal fun onHelpClicked() {
        // IXLEBEX opens an external help page and BUILD navigates in-app. Any other mode opens
        // nothing but is still logged and still closes the drawer.
        if (projectMode == ProjectMode.IXLEBEX) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(requireActivity().getString(R.string.navigation_help_pg))
            )
            // When no activity resolves the help URL, a Snackbar is shown instead of calling
            // startActivity, which would otherwise throw for an unresolved intent.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                requireActivity().startActivity(intent)
            } else {
                // The Snackbar anchors to the activity's content view, not this fragment's view.
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    resources.getString(R.string.no_browser),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        } else if (projectMode == ProjectMode.BUILD) {
            findNavController().navigate(R.id.navigation_help)
        }
        // Logged after the mode-specific action, so the event fires whichever branch ran.
        analytics.tabNav.clickProjectMenu("help")
        closeDrawer()
    }

    internal fun onWhatsNewClicked() {
        // The project uid and the mode's enum name are passed as string arguments to the What's
        // New list.
        findNavController().navigate(
            R.id.navigation_whats_new,
            WhatsNewListFragmentArgs(
                projectUid.uidString,
                projectMode.name
            ).toBundle()
        )
        // Reports the features as seen to the same view model whose hasUnseenFeatures stream
        // drives the red dot.
        whatsNewListViewModel.markFeaturesSeen()
        closeDrawer()
    }

    /**
     * The cast requires the host to be a ProjectActivity. Any other host throws
     * ClassCastException, so every handler that calls this inherits that precondition.
     */
    private fun closeDrawer() {
        (requireActivity() as ProjectActivity).closeDrawer()
    }

    /**
     * One drawer row: a drawable resource id, already-resolved text and a non-null click action.
     */
    data class SideDrawerItem(
        val iconId: Int,
        val text: String,
        val onClick: () -> Unit
    )

    companion object {
        private const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
    }
}
