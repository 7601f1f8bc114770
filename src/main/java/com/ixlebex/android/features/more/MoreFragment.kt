/*
 * Shows a project's "More" tab as a Compose screen and turns taps on its rows into navigation and
 * analytics calls. onCreateView may first bind a sync menu icon presenter for ACS projects, then
 * returns a ComposeView that renders MoreFragmentContent for this fragment. Two list screens
 * exist: AcsMoreScreen takes ProjectNavigationMenuItem entries plus sync and network flags, and
 * IxlebexMoreScreen takes IxlebexMoreTabItem entries built by getIxlebexList. MoreScreenRow draws
 * one row, and on the ACS sync row it adds a warning or an animated spinner driven by the project
 * sync status flow. Feature flags are read once per fragment instance through lazy properties.
 */
package com.ixlebex.android.features.more

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.analytics.BuildProjectNavAnalytics
import com.ixlebex.android.analytics.NavigationAnalytics
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.extensions.getPendingUploadItemsForProject
import com.ixlebex.android.features.snapshots.SnapshotAnalytics
import com.ixlebex.android.helpers.isTablet
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.project.home.ProjectNavigationMenuItem
import com.ixlebex.android.project.home.ProjectNavigationMenuItemsProvider
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import kotlinx.coroutines.flow.drop
import javax.inject.Inject

/**
 * projectUidArg and projectMode are not stored as fields; they only seed the lazy projectUid and
 * isAcsProject below.
 */
class MoreFragment @Inject constructor(
    projectUidArg: ProjectUid,
    projectMode: ProjectMode,
    private val localFlags: LocalFlags,
    val moreMobiusFactory: MoreMobius.Factory,
    val projectNavigationMenuItemsProvider: ProjectNavigationMenuItemsProvider,
    private val analytics: AnalyticsFacade,
    private val buildNavAnalytics: BuildProjectNavAnalytics,
    val brdDownloadProgressState: BrdDownloadProgressState,
    val projectContext: ProjectContext,
    private val userFlags: UserFlags,
    private val projectFlags: ProjectFlags,
    private val mobiusFactory: SyncStatusMobiusViewModel.Factory,
    val networkState: NetworkState,
    private val inProjectSyncMenuIconPresenterFactory: InProjectSyncMenuIconPresenter.Factory
) : Fragment() {
    val projectUid: String by lazy { projectUidArg.uidString }
    /**
     * The check runs on first access and its result is cached, so it decides the sync row, the
     * sync spinner and the presenter binding for the whole life of the fragment.
     */
    val isAcsProject: Boolean by lazy { IsAcsProjectCheck(projectMode)() }
    /**
     * hasSyncError from the navigation arguments seeds the warning icon state in MoreScreenRow.
     */
    private val args: MoreFragmentArgs by navArgs()

    /**
     * Both flags are read once and cached, so a flag change while the fragment lives is not seen
     * until a new instance is created.
     */
    private val showSyncStatusFlagEnabled: Boolean by lazy {
        userFlags.isEnabled(IxleBexUserFeatureFlag.SHOW_IN_PROJECT_SYNC_STATUS)
    }

    /**
     * In MoreScreenRow this flag is checked before showSyncStatusFlagEnabled, so when both are on
     * only the in-project sync branch runs.
     */
    private val inProjectSyncFlagEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
    }

    /**
     * The view model is scoped to this fragment and built by the injected factory; getUploadState
     * reads its render stream.
     */
    val syncStatusMobiusViewModel: SyncStatusMobiusViewModel by viewModels {
        mobiusFactory
    }

    /**
     * iconTint defaults to GRAY, and none of the entries built in getIxlebexList sets it.
     */
    data class IxlebexMoreTabItem(
        @DrawableRes val iconId: Int,
        @StringRes val titleId: Int,
        val onItemClickListener: () -> Unit,
        val iconTint: AlloyImageView.Tint = AlloyImageView.Tint.GRAY
    )

    /**
     * Extra sync decoration is drawn only for the menu_sync title in an ACS project; every other
     * row is icon, title and spacers. networkState here is a plain Boolean, and the projectContext
     * parameter shadows the fragment's field of the same name.
     */
    @OptIn(ExperimentalAnimationGraphicsApi::class)
    @Composable
    fun MoreScreenRow(
        iconId: Int,
        titleId: Int,
        showSpinner: Boolean,
        projectContext: ProjectContext,
        networkState: Boolean,
        onItemClickListener: () -> Unit
    ) {
        /**
         * clickable comes before padding, so the whole padded row area takes the tap.
         */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClickListener() }
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            AlloyImage.AlloyIconView(
                iconId,
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxHeight(),
                AlloyStateColorsDefault.colors(Color.Black),
                true
            )
            AlloyText.AlloyTextView(
                getString(titleId),
                Modifier.fillMaxHeight(),
                style = AlloyTextStyle.headLineBold
            )
            // On phones the weighted spacer sits right after the title and pushes any sync icon to
            // the row's end; on tablets the spacer comes last instead (see below), so the icon
            // stays next to the title.
            if (!isTablet()) {
                Spacer(Modifier.weight(1f))
            }

            if (inProjectSyncFlagEnabled && titleId == R.string.menu_sync && isAcsProject) {
                // This branch loads the animated drawable from the components module's R, while
                // the showSpinner branch below uses the app's R.
                val animatedImage = AnimatedImageVector.animatedVectorResource(
                    com.ixlebex.android.components.R.drawable.ic_sync_status_refreshing_animated
                )
                // atEnd tells the animated painter which end state to animate toward; false means
                // the start image.
                var atEnd by remember { mutableStateOf(false) }
                // The current status is skipped so only changes after opening the screen are reacted to.
                val syncStatusFlow = remember { projectContext.projectSync.syncStatus.drop(1) }
                // Until the flow emits a change, the status is Ready, so a freshly opened screen
                // shows no spinner even if a sync is already running.
                val syncStatus by syncStatusFlow.collectAsState(initial = ProjectSyncStatus.Ready)
                val painter = rememberAnimatedVectorPainter(animatedImage, atEnd)
                // rememberSaveable keeps the warning state across recreation of the composition,
                // so it starts from hasSyncError only the first time.
                var showErrorIcon by rememberSaveable { mutableStateOf(args.hasSyncError) }

                // Once any sync starts, the warning is cleared and the spinner replaces it for the
                // rest of this composition. When a sync ends, atEnd is reset so the next one animates.
                LaunchedEffect(syncStatus) {
                    // The effect is keyed on syncStatus, so it restarts for each new status value.
                    if (syncStatus.isSyncing) {
                        showErrorIcon = false
                    } else {
                        atEnd = false
                    }
                }

                if (showErrorIcon) {
                    if (titleId == R.string.menu_sync && isAcsProject) {
                        // A small gap separates the warning icon from the title text.
                        Spacer(Modifier.width(Dimens.spacingS))
                        AlloyImage.AlloyIconView(
                            painterResource(R.drawable.ic_warning_filled),
                            tint = AlloyTint.red,
                            contentDescription = ""
                        )
                    }
                } else if (syncStatus.isSyncing) {
                    // The spinner is drawn only while a sync runs and no warning is showing; when
                    // isSyncing turns false the icon disappears.
                    AlloyImage.AlloyIconView(
                        painter,
                        tint = AlloyTint.blue
                    )
                    // Flipping atEnd to true plays the animated vector toward its end state. atEnd
                    // is false while no sync runs, so the animation runs for every sync seen.
                    LaunchedEffect(syncStatus) {
                        atEnd = syncStatus.isSyncing
                    }
                }
            } else if (showSyncStatusFlagEnabled && titleId == R.string.menu_sync && isAcsProject && showSpinner) {
                // This branch depends on showSpinner from the caller rather than on the sync
                // status flow.
                val animatedImage = AnimatedImageVector.animatedVectorResource(
                    R.drawable.ic_sync_status_refreshing_animated
                )
                // This state is local to this branch and independent of the atEnd in the branch
                // above.
                var atEnd by remember { mutableStateOf(false) }
                Spacer(Modifier.width(Dimens.spacingS))
                Icon(
                    painter = rememberAnimatedVectorPainter(animatedImage, atEnd),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .background(colorResource(R.color.alloy_imageview_blue), CircleShape)
                        .padding(4.dp),
                    tint = colorResource(R.color.alloy_imageview_white)
                )
                // Here the animation follows connectivity: networkState true plays toward the end
                // state, and a later false plays it back, for example when the device drops
                // offline.
                LaunchedEffect(networkState) {
                    atEnd = networkState
                }
            }

            if (isTablet()) {
                Spacer(Modifier.weight(1f))
            }
        }
    }

    /**
     * Binding happens before the ComposeView is built and runs only for ACS projects with the
     * local sync button flag on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (isAcsProject && localFlags.isEnabled(LocalFlag.ENABLE_IN_PROJECT_SYNC_BUTTON)) {
            // The presenter is tied to viewLifecycleOwner, so it follows the view's lifecycle
            // rather than the fragment's; its callback shows a short toast.
            inProjectSyncMenuIconPresenterFactory.create(viewLifecycleOwner) {
                Toast.makeText(requireContext(), "Sync completed!", Toast.LENGTH_SHORT).show()
            }.bindView(requireActivity())
        }

        // MoreFragmentContent returns a composable that is invoked at once inside AlloyTheme.
        return ComposeView(requireContext()).apply {
            setContent {
                AlloyTheme {
                    MoreFragmentContent(fragment = this@MoreFragment)()
                }
            }
        }
    }

    /**
     * The analytics event fires when the returned click handler runs on tap, not when
     * getIxlebexList builds the handlers.
     */
    private fun navigateToRfiTab(activity: Activity, isNewRfiNavEnabled: Boolean): () -> Unit {
        // isNewRfiNavEnabled comes from state.hasRfiV2; true delegates to NavigateToRfiTabAction,
        // false navigates to the RFI v1 destination in this fragment's nav graph.
        val navigate: () -> Unit = if (isNewRfiNavEnabled) {
            NavigateToRfiTabAction(activity, this)
        } else {
            {
                findNavController().navigate(MoreFragmentDirections.openRfiV1(projectUid))
            }
        }
        // Analytics is recorded before navigating, so the event is sent even if the navigation
        // call then throws.
        return {
            analytics.navigation.rfis(projectUid, NavigationAnalytics.Source.more_tab)
            navigate()
        }
    }

    private fun navigateToSubmittalsTab(activity: Activity): () -> Unit {
        // The action object is created when the list is built, but it is only invoked on tap.
        val navigate: () -> Unit = NavigateToSubmittalsTabAction(activity, this)
        return {
            analytics.navigation.submittals(projectUid, NavigationAnalytics.Source.more_tab)
            navigate()
        }
    }

    private fun navigateToPhotosTab(): () -> Unit {
        return {
            analytics.navigation.photos(projectUid, NavigationAnalytics.Source.more_tab)
            // The photo gallery destination takes no project uid argument.
            findNavController().navigate(MoreFragmentDirections.openPhotoGallery())
        }
    }

    private fun navigateToSnapshotsTab(activity: Activity): () -> Unit {
        val navigate: () -> Unit = NavigateToSnapshotsTabAction(activity, this)
        return {
            analytics.navigation.snapshots(projectUid, NavigationAnalytics.Source.more_tab)
            // A snapshots tap records two events, a navigation event and a snapshot list event,
            // both with the more_tab source.
            analytics.snapshots.list(projectUid, SnapshotAnalytics.ListSource.more_tab)
            navigate()
        }
    }

    private fun navigateToHistoryTab(): () -> Unit {
        return {
            analytics.navigation.history(projectUid, NavigationAnalytics.Source.more_tab)
            findNavController().navigate(MoreFragmentDirections.openProjectHistory(projectUid))
        }
    }

    /**
     * No analytics call is made in this handler; projectUid is passed for the first two arguments,
     * followed by the literal "project".
     */
    private fun navigateToCommentsTab(): () -> Unit {
        return {
            findNavController().navigate(
                MoreFragmentDirections.openProjectComments(
                    projectUid,
                    projectUid,
                    "project"
                )
            )
        }
    }

    private fun navigateToTeamTab(activity: Activity): () -> Unit {
        // The action object is returned directly as the click handler, with no analytics wrapper
        // around it.
        return NavigateToTeamTabAction(activity, this)
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must be called while it is
     * attached. The order of entries is the order of rows on screen, and listOfNotNull drops the
     * submittals entry when hasPgSubmittals is false, giving 6 items instead of 7.
     */
    fun getIxlebexList(state: MoreMobius.State): List<IxlebexMoreTabItem> {
        val activity = requireActivity()
        return listOfNotNull(
            IxlebexMoreTabItem(
                iconId = R.drawable.ic_people,
                titleId = R.string.team,
                onItemClickListener = navigateToTeamTab(activity)
            ),
            IxlebexMoreTabItem(
                iconId = R.drawable.ic_speech_bubble_i,
                titleId = R.string.rfis,
                onItemClickListener = navigateToRfiTab(activity, state.hasRfiV2)
            ),
            if (state.hasPgSubmittals) {
                // Submittals appear only for projects whose state reports hasPgSubmittals.
                IxlebexMoreTabItem(
                    iconId = R.drawable.ic_collaboration,
                    titleId = R.string.submittals,
                    onItemClickListener = navigateToSubmittalsTab(activity)
                )
            } else null,
            IxlebexMoreTabItem(
                iconId = R.drawable.ic_photos,
                titleId = R.string.photos,
                onItemClickListener = navigateToPhotosTab()
            ),
            IxlebexMoreTabItem(
                iconId = R.drawable.ic_snapshot,
                titleId = R.string.snapshots,
                onItemClickListener = navigateToSnapshotsTab(activity)
            ),
            IxlebexMoreTabItem(
                iconId = R.drawable.ic_clock_arrow_circle,
                titleId = R.string.history,
                onItemClickListener = navigateToHistoryTab()
            ),
            IxlebexMoreTabItem(
                iconId = R.drawable.ic_speech_bubble,
                titleId = R.string.comments,
                onItemClickListener = navigateToCommentsTab()
            )
        )
    }

    /**
     * The LazyColumn's scope is passed to the object that AcsMoreScreenContent returns; note that
     * networkState comes before showDownloadTab in that call, which is a different order from this
     * method's parameters.
     */
    @Composable
    fun AcsMoreScreen(
        modifier: Modifier = Modifier,
        itemList: List<ProjectNavigationMenuItem>,
        showSpinner: Boolean,
        projectContext: ProjectContext,
        showDownloadTab: Boolean,
        networkState: Boolean
    ) {
        LazyColumn(modifier = modifier.padding(vertical = 4.dp)) {
            AcsMoreScreenContent(itemList, this@MoreFragment, showSpinner, projectContext, networkState, showDownloadTab)(this)
        }
    }

    @Composable
    fun IxlebexMoreScreen(
        modifier: Modifier = Modifier,
        itemList: List<IxlebexMoreTabItem>
    ) {
        // Vertical padding of 4.dp matches AcsMoreScreen, so both lists sit the same way on
        // screen.
        LazyColumn(modifier = modifier.padding(vertical = 4.dp)) {
            IxlebexMoreScreenContent(itemList, this@MoreFragment)(this)
        }
    }

    /**
     * Makes sure the support action bar is shown again when the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as AppCompatActivity).supportActionBar?.apply {
            // show() is skipped when the bar is already visible; a missing support action bar
            // leaves nothing to do.
            if (!isShowing) show()
        }
    }

    /**
     * The stream starts as null, so this returns false until the first render data arrives, and
     * true once there are pending upload items for this project.
     */
    @Composable
    fun getUploadState(model: SyncStatusMobiusViewModel): Boolean {
        val uploadItemManagerState =
            model.renderDataStream.subscribeAsState(initial = null)
        val uploadEntityList =
            uploadItemManagerState.value?.uploadItems?.getPendingUploadItemsForProject(projectUid)

        // A null state, null uploadItems or an empty filtered list all give false.
        return !uploadEntityList.isNullOrEmpty()
    }
}
