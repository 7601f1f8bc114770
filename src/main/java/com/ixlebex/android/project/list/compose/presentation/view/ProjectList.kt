/*
 * Renders the project list screen: a ConstraintLayout that shows either a loader or, depending on
 * app mode, a two-page tabbed pager (IxleBex and Construction Cloud lists) or a single IxleBex
 * list, each topped by an optional column of license, connectivity and storage banners. State
 * arrives as two render-data objects, one per Mobius loop, and user input leaves only through the
 * callback parameters and callback holder classes. The composables here keep only UI-local state
 * such as pager page, menu expansion and search text. The top app bar swaps its title for a search
 * field and shares a saveable clear-query flag with that field. The license banner's text and
 * color come from a chain of private helpers keyed on the account state and the days left until
 * expiration, and an optional draw modifier stamps an environment label over the app bar.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import android.graphics.Paint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColors
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.R
import com.ixlebex.android.components.compose.isKeyboardOpenAsState
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.helpers.LicenseDateHelper
import com.ixlebex.android.project.list.ProjectListTab
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex.IxlebexProjectListMobius
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus
import com.ixlebex.android.project.list.compose.presentation.model.LastSync
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction
import com.ixlebex.android.project.list.compose.presentation.view.acc.AccContent
import com.ixlebex.android.project.list.compose.presentation.view.acc.MfaToastAction
import com.ixlebex.android.project.list.compose.presentation.view.ixlebex.IxlebexContent
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sync.SyncGroup
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import com.ixlebex.pgfoundation.models.license.LicenseKey
import io.reactivex.Observable
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Chooses among three layouts. While the mode's data source is loading, only a centered spinner is
 * composed. Otherwise unified mode gets tabs, banners and a pager, and any other mode gets banners
 * and the IxleBex list alone. Both list states are passed in, so the caller owns scroll position
 * rather than this composable.
 */
@Composable
fun ProjectListContent(
    modifier: Modifier = Modifier,
    accState: AccProjectListMobius.RenderData,
    accItemCallbacks: AccItemCallbacks,
    ixlebexState: IxlebexProjectListMobius.RenderData,
    ixlebexItemCallbacks: IxlebexItemCallbacks,
    onPullRefresh: () -> Unit,
    isPullRefreshing: Boolean,
    onMfaAction: (MfaToastAction) -> Unit,
    onLicenseBannerClicked: (ProjectMode) -> Unit,

    onPageDisplayed: (ProjectListTab) -> Unit,
    accListState: LazyListState,
    ixlebexListState: LazyListState,
) {
    ConstraintLayout(modifier = modifier.fillMaxSize()) {

        // The four references tie vertical placement together: tabs at the top, banners under the
        // tabs, and the list stretched from the lowest of those down to the parent's bottom.
        val (
            tabsRef,
            bannersRef,
            listRef,
            progressRef,
        ) = createRefs()

        // The loading source follows the mode: unified mode waits on the Acc state, and IxleBex
        // mode waits on the IxleBex state.
        val isLoading = (accState.appMode.isAcsUnified() && accState.isLoading) ||
                (accState.appMode.isIxleBex() && ixlebexState.isLoading)

        // This decides only whether the banner container is laid out, using both license flags. In
        // unified mode Banners filters license visibility by page. So with network on, storage
        // fine and only the IxleBex flag set, the Build page lays out an empty banner column.
        val shouldShowBanners = accState.deviceStorageStatus is DeviceStorageStatus.Low ||
                                accState.isConnectedToNetwork.not() ||
                                accState.isLicenseBannerVisible ||
                                ixlebexState.isLicenseBannerVisible

        // The tabs, pager state and page effect all live in the else branch. When loading ends
        // they are created afresh and start again from defaultTab.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .constrainAs(progressRef) {
                        centerTo(parent)
                    }
                    .semantics {
                        testTag = ProjectListTestTags.ProjectList.LOADER
                        testTagsAsResourceId = true
                    }
            )
        } else {
            // Only unified mode shows both sources; every other mode falls through to the
            // IxleBex-only layout in the else branch.
            if (accState.appMode.isAcsUnified()) {
                val tabs = persistentListOf(
                    stringResource(id = R.string.ixlebex),
                    stringResource(id = R.string.construction_cloud)
                )
                // This scope lets the plain tab click callback start the suspending page
                // animation.
                val coroutineScope = rememberCoroutineScope()

                // Example: in ACS_UNIFIED with no Acc projects and three IxleBex projects, the
                // inner condition is true and its negation false, so the default is IXLEBEX. With
                // any Acc project present, or with both lists empty, it is BUILD.
                val defaultTab = when (accState.appMode) {
                    AppMode.ACS_UNIFIED -> {
                        // If there are no cambrian projects but there are IxleBex Storage projects, default to PG tab
                        if ((accState.projects.isEmpty() && ixlebexState.projects.isNotEmpty()).not()) {
                            ProjectListTab.BUILD
                        } else {
                            ProjectListTab.IXLEBEX
                        }
                    }
                    // With both lists empty this branch keeps IXLEBEX, unlike the ACS_UNIFIED
                    // branch, which picks BUILD.
                    AppMode.IXLEBEX -> {
                        // If there are no IxleBex Storage projects but there are cambrian projects, default to Build tab
                        if (ixlebexState.projects.isEmpty() && accState.projects.isNotEmpty()) {
                            ProjectListTab.BUILD
                        } else {
                            ProjectListTab.IXLEBEX
                        }
                    }
                }

                // The initial page is the tab's ordinal. This relies on ProjectListTab ordinals
                // matching the page order below, where page 0 is the IxleBex list. The pager
                // state keeps its page once created, so a later change of defaultTab does not move
                // it.
                val pagerState = rememberPagerState(defaultTab.ordinal)

                // Tab taps only ask the pager to scroll, so the pager state handed to the tabs
                // stays the single record of the selected page.
                AlloyTabs.AlloyTabsText(
                    tabs = tabs,
                    onTabClick = { tabIndex ->
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(tabIndex)
                        }
                    },
                    modifier = Modifier
                        .constrainAs(tabsRef) {
                            top.linkTo(parent.top)
                        }
                        .semantics { testTag = ProjectListTestTags.ProjectList.TABS },
                    pagerState = pagerState,
                )
                if (shouldShowBanners) {
                    // Page 0 is the IxleBex list, so the mode follows the visible page. It is
                    // recomputed only when the page changes.
                    val mode = remember(pagerState.currentPage) {
                        if (pagerState.currentPage == 0) ProjectMode.IXLEBEX else ProjectMode.BUILD
                    }

                    // The license click reports the mode of the page shown at composition: a tap
                    // on the IxleBex page reports IXLEBEX and on the other page BUILD. The account
                    // state passed in follows the same page.
                    Banners(
                        modifier = Modifier.constrainAs(bannersRef) {
                            top.linkTo(tabsRef.bottom)
                        },
                        deviceStorageStatus = accState.deviceStorageStatus,
                        isConnectedToNetwork = accState.isConnectedToNetwork,
                        isLicenseBannerVisible = accState.isLicenseBannerVisible && mode == ProjectMode.BUILD ||
                                ixlebexState.isLicenseBannerVisible && mode == ProjectMode.IXLEBEX,
                        userAccountState = if (mode == ProjectMode.BUILD) accState.userAccountState else ixlebexState.userAccountState,
                        onLicenseBannerClicked = { onLicenseBannerClicked(mode) },
                    )
                }
                HorizontalPager(
                    count = tabs.size,
                    modifier = Modifier
                        .constrainAs(listRef) {
                            // The top anchor uses the same flag that decides whether Banners is
                            // composed, so the pager starts under the banners when they exist and
                            // directly under the tabs otherwise.
                            top.linkTo(if (shouldShowBanners) bannersRef.bottom else tabsRef.bottom)
                            bottom.linkTo(parent.bottom)
                            // fillToConstraints sets the pager's height to the space between its
                            // two anchors, so it shrinks when banners appear instead of running
                            // past the bottom.
                            height = Dimension.fillToConstraints
                        }
                        .semantics { testTag = ProjectListTestTags.ProjectList.PAGER },
                    state = pagerState,
                ) {
                    when (it) {
                        // Page order must match the order of the titles in tabs: IxleBex first,
                        // then Construction Cloud.
                        0 -> IxlebexContent(
                            modifier = Modifier,
                            projects = ixlebexState.projects,
                            ixlebexItemCallbacks = ixlebexItemCallbacks,
                            hasSearchQuery = ixlebexState.hasSearchQuery,
                            isPullRefreshing = isPullRefreshing,
                            onPullRefresh = onPullRefresh,
                            listState = ixlebexListState,
                        )
                        else -> AccContent(
                            modifier = Modifier,
                            projects = accState.projects,
                            hasSearchQuery = accState.hasSearchQuery,
                            accItemCallbacks = accItemCallbacks,
                            isPullRefreshing = isPullRefreshing,
                            onPullRefresh = onPullRefresh,
                            isMfaVisible = accState.isMfaVisible,
                            onMfaAction = onMfaAction,
                            listState = accListState,
                        )
                    }
                }
                LaunchedEffect(pagerState.currentPage) {
                    // Maps the page index back to a tab by ordinal, the same mapping used for the
                    // initial page. The effect is keyed on the current page, so it reports the
                    // page when this branch first composes and again after each swipe or tab
                    // click that changes it.
                    onPageDisplayed(ProjectListTab.values()[pagerState.currentPage])
                }
            } else {
                // In this mode only the IxleBex license flag and account state feed the banner,
                // and its clicks always report IXLEBEX.
                if (shouldShowBanners) {
                    Banners(
                        modifier = Modifier.constrainAs(bannersRef) {
                            top.linkTo(parent.top)
                        },
                        deviceStorageStatus = accState.deviceStorageStatus,
                        isConnectedToNetwork = accState.isConnectedToNetwork,
                        isLicenseBannerVisible = ixlebexState.isLicenseBannerVisible,
                        userAccountState = ixlebexState.userAccountState,
                        onLicenseBannerClicked = { onLicenseBannerClicked(ProjectMode.IXLEBEX) },
                    )
                }
                // This carries the same PAGER test tag as the unified pager, so tests find the
                // list the same way in both layouts.
                IxlebexContent(
                    modifier = Modifier
                        .constrainAs(listRef) {
                            top.linkTo(if (shouldShowBanners) bannersRef.bottom else parent.top)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                        }
                        .semantics { testTag = ProjectListTestTags.ProjectList.PAGER },
                    projects = ixlebexState.projects,
                    ixlebexItemCallbacks = ixlebexItemCallbacks,
                    hasSearchQuery = ixlebexState.hasSearchQuery,
                    isPullRefreshing = isPullRefreshing,
                    onPullRefresh = onPullRefresh,
                    listState = ixlebexListState
                )
                onPageDisplayed(ProjectListTab.IXLEBEX)
            }
        }
    }
}

/**
 * Section header row: full width with a tinted background, and the title pinned to the
 * bottom-start corner. Bottom padding is smaller than top padding, so the title sits near the
 * header's lower edge.
 */
@Composable
fun ListHeader(modifier: Modifier = Modifier, title: String) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AlloyTheme.colors.tertiary_07_050)
            .padding(start = Dimens.spacingM, top = Dimens.spacingM, end = Dimens.spacingM, bottom = Dimens.spacingXS),
        contentAlignment = Alignment.BottomStart
    ) {
        AlloyText.AlloyTextView(
            text = title,
            style = AlloyTextStyle.headLineBold
        )
    }
}

/**
 * Stacks up to three banners in a fixed order (license, no internet, low storage), each gated by
 * its own flag. A divider comes before a banner only when some banner above it is shown, so
 * dividers appear only between banners. Example: offline with low storage and no license banner
 * gives no-internet, divider, storage. All three conditions give banner, divider, banner, divider,
 * banner.
 */
@Composable
fun Banners(
    modifier: Modifier = Modifier,
    deviceStorageStatus: DeviceStorageStatus,
    isConnectedToNetwork: Boolean,
    isLicenseBannerVisible: Boolean,
    userAccountState: UserAccountState,
    onLicenseBannerClicked: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isLicenseBannerVisible) {
            LicenseBanner(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    testTag = ProjectListTestTags.ProjectList.LICENSE_BANNER
                },
                userAccountState = userAccountState,
                onBannerClicked = onLicenseBannerClicked,
            )
        }

        if (isConnectedToNetwork.not()) {
            if (isLicenseBannerVisible) {
                AlloyDivider.AlloyHorizontalDivider()
            }
            NoInternetConnectionBanner(
                modifier = Modifier.semantics { testTag = ProjectListTestTags.ProjectList.NO_INTERNET_CONNECTION_BANNER },
            )
        }

        // The smart cast from this type check lets status be passed as DeviceStorageStatus.Low to
        // the storage banner.
        if (deviceStorageStatus is DeviceStorageStatus.Low) {
            if (isLicenseBannerVisible || isConnectedToNetwork.not()) {
                AlloyDivider.AlloyHorizontalDivider()
            }
            DeviceStorageLowBanner(
                modifier = Modifier.semantics { testTag = ProjectListTestTags.ProjectList.DEVICE_STORAGE_BANNER },
                status = deviceStorageStatus
            )
        }
    }
}

/**
 * Preview with every app bar callback a no-op, showing the default bar: title, search action,
 * debug action and the overflow button.
 */
@Preview
@Composable
private fun TopAppBarPreview() {
    AlloyTheme {
        ProjectListTopAppBar(appBarCallbacks = AppBarCallbacks({}, {}, {}, {}, {}, {}, {}, {}, {}))
    }
}

/**
 * Preview of unified mode with Acc items covering in-progress, updates-available, sync-error and
 * cloud states, plus three IxleBex cloud items. Since Acc has projects, the default tab is BUILD.
 */
@Preview
@Composable
private fun ProjectListContentPreview() {
    val accListItems = listOf<AccProjectListItem>(
        AccProjectListItem.OnDevice.InProgress(
            "100",
            "Project manhattan",
            false,
            0.5f,
            isAvailable = true
        ),
        AccProjectListItem.OnDevice.UpdatesAvailable(
            "101",
            "Beser",
            false,
            listOf(SyncGroup.RFIS, SyncGroup.ISSUES),
            3,
            1,
            2,
            "1.5 GB",
            LastSync(AbsoluteDateTime.now(), Observable.empty())
        ),
        AccProjectListItem.OnDevice.SyncErrors("102", "1 Market St.", false, 3, 0, "1.5 GB", LastSync(AbsoluteDateTime.now(), Observable.empty())),
        AccProjectListItem.OnDevice.InProgress(
            "103",
            "Project manhattan",
            false,
            0.5f,
            isAvailable = true
        ),
        AccProjectListItem.OnDevice.InProgress("104", "Migdal shalom", false, 0.2f, isAvailable = false),
        AccProjectListItem.InCloud("105", "1 Market St.", false),
        AccProjectListItem.InCloud("106", "Prodex Test Project", false),
    )

    // Each preview item is paired with an Observable that emits that same item, which gives the
    // preview a fixed stream with no later updates.
    val accProjects = accListItems.map {
        ProjectListItemState(it, Observable.just(it)) { it is AccProjectListItem.OnDevice }
    }

    val ixlebexListItems = listOf<IxlebexProjectListItem>(
        IxlebexProjectListItem.InCloud(
            "1",
            "Test Project",
            "Jan 1, 2024 12:00 AM",
            2,
            "3 MB",
            "Admin",
            null
        ),
        IxlebexProjectListItem.InCloud(
            "2",
            "Ixlebex Project",
            "Jan 1, 2024 12:00 AM",
            2,
            "3 MB",
            "Admin",
            null
        ),
        IxlebexProjectListItem.InCloud(
            "3",
            "QA Project",
            "Jan 1, 2024 12:00 AM",
            2,
            "3 MB",
            "Admin",
            null
        ),
    )
    // Every IxleBex preview item gets a lambda that always returns false.
    val ixlebexProjects = ixlebexListItems.map {
        ProjectListItemState(it, Observable.just(it)) { false }
    }

    // For Acc only appMode, storage status, projects and account state are set; every other render
    // field keeps its default.
    AlloyTheme {
        ProjectListContent(
            modifier = Modifier.fillMaxSize(),
            accState = AccProjectListMobius.RenderData(
                appMode = AppMode.ACS_UNIFIED,
                deviceStorageStatus = DeviceStorageStatus.Available,
                projects = accProjects,
                userAccountState = UserAccountState.Active(
                    SubscriptionLicenseState(false, AbsoluteDateTime.now(), false, LicenseKey.UNKNOWN, 100, 100)
                ),
            ),
            accItemCallbacks = AccItemCallbacks({}, {}, {}, {}, {}, {}),
            ixlebexState = IxlebexProjectListMobius.RenderData(
                projects = ixlebexProjects,
            ),
            ixlebexItemCallbacks = IxlebexItemCallbacks({}, {}),
            onPullRefresh = {},
            isPullRefreshing = false,
            onMfaAction = {},
            onLicenseBannerClicked = {},
            onPageDisplayed = {},
            accListState = rememberLazyListState(),
            ixlebexListState = rememberLazyListState(),
        )
    }
}

/**
 * The title area switches between the plain projects title and a back button plus search field.
 * The actions show search (only when not searching), an optional debug button and an overflow
 * button that opens a dropdown. Two saveable states back this: showMenu drives the dropdown, and
 * the clear-query flag is handed to SearchBar.
 */
@Composable
fun ProjectListTopAppBar(
    showDebugOptions: Boolean = true,
    showSearchBar: Boolean = false,
    appBarCallbacks: AppBarCallbacks,
    showTopBarDebugEnvironment: Boolean = false,
    topBarDebugString: String = "",
) {
    // Saveable, so an open overflow menu stays open after a configuration change.
    val showMenu = rememberSaveable {
        mutableStateOf(false)
    }

    // Shared with SearchBar. It is set true here when the back button is tapped, then read and
    // reset to false by SearchBar's launch effect, which also empties the saved query.
    val shouldClearSearchQueryState = rememberSaveable {
        mutableStateOf(false)
    }

    // Only the boolean decides whether the environment label is drawn; topBarDebugString is
    // ignored when it is false.
    val modifier = if (showTopBarDebugEnvironment) {
        Modifier
            .topBarDebugModifier(topBarDebugString)
    } else {
        Modifier
    }

    TopAppBar(
        title = {
            if (showSearchBar) {
                IconButton(
                    onClick = {
                        shouldClearSearchQueryState.value = true
                        appBarCallbacks.onSearchBarActionClicked(SearchBarAction.BACK)
                    },
                    modifier = Modifier
                    .semantics {
                        testTag = ProjectListTestTags.AppBar.BACK_BUTTON
                        testTagsAsResourceId = true
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = stringResource(id = R.string.back)
                    )
                }
                // Every edit is forwarded through onSearch, while onSearchCompleted fires only
                // from SearchBar's keyboard-closed check.
                SearchBar(
                    modifier = Modifier.fillMaxWidth(),
                    shouldClearSearchQueryState = shouldClearSearchQueryState,
                    onSearchQueryChanged = { query ->
                        appBarCallbacks.onSearch(query)
                    },
                    onSearchCompleted = { completedQuery ->
                        appBarCallbacks.onSearchCompleted(completedQuery)
                    }
                )
            } else {
                AlloyText.AlloyTextView(
                    text = stringResource(id = R.string.projects),
                    style = AlloyTextStyle.h2,
                    color = AlloyStateColorsDefault.colors(
                        enabledColor = AlloyTheme.colors.tertiary_07_900,
                        disabledColor = AlloyTheme.colors.tertiary_07_900
                    ),
                    modifier = Modifier. semantics { testTag = ProjectListTestTags.AppBar.TITLE }
                )
            }
        },
        modifier = modifier,
        actions = {
            if (showSearchBar.not()) {
                shouldClearSearchQueryState.value = true
                // This only reports SEARCH; the caller decides whether to flip showSearchBar and
                // bring up the field.
                IconButton(
                    onClick = {
                        appBarCallbacks.onSearchBarActionClicked(SearchBarAction.SEARCH)
                    },
                    modifier = Modifier
                    .semantics {
                        testTag = ProjectListTestTags.AppBar.SEARCH_ACTION
                        testTagsAsResourceId = true
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = stringResource(id = R.string.search)
                    )
                }
            }
            if (showDebugOptions) {
                // Visible unless the caller passes false, since showDebugOptions defaults to true.
                IconButton(
                    onClick = {
                        appBarCallbacks.onDebugOptionsClicked()
                    },
                    modifier = Modifier
                    .semantics {
                        testTag = ProjectListTestTags.AppBar.DEBUG_OPTIONS_ACTION
                        testTagsAsResourceId = true
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_debug_highlight),
                        contentDescription = stringResource(R.string.debug)
                    )
                }
            }
            IconButton(
                onClick = {
                    showMenu.value = true
                },
                modifier = Modifier
                .semantics {
                    testTag = ProjectListTestTags.AppBar.MORE_OPTIONS_ACTION
                    testTagsAsResourceId = true
                }
            ) {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = stringResource(id = R.string.more)
                )
            }

            DropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false },
            ) {
                // The menu content receives showMenu so it can read or change the expansion; taps
                // outside close the menu through onDismissRequest.
                ProjectListTopAppBarMenuContent(appBarCallbacks, showMenu)
            }
        },
        backgroundColor = AlloyTheme.colors.background,
    )
}

/**
 * Search field with hoisted callbacks. Every change is reported at once, and a completed query is
 * reported when the soft keyboard closes after the user has edited. The query text and the editing
 * flag are saveable. A one-time effect focuses the field on entry and clears the query if the
 * parent's flag asks for it.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    shouldClearSearchQueryState: MutableState<Boolean>,
    onSearchQueryChanged: ((String) -> Unit),
    onSearchCompleted: ((String) -> Unit),
) {
    val focusRequester = remember { FocusRequester() }
    // Because this is read as state, a change in keyboard visibility recomposes the function, and
    // that recomposition runs the completion check at its end.
    val isKeyboardVisible by isKeyboardOpenAsState()
    val queryState = rememberSaveable {
        mutableStateOf("")
    }
    // Marks that the user has edited since the last completion check. It is set on non-empty input
    // and on clearing, and reset once the keyboard is seen closed.
    val isComposing = rememberSaveable {
        mutableStateOf(false)
    }

    // The leading icon doubles as a clear button; no icon is passed while the query is empty.
    val painter = if (queryState.value.isNotEmpty()) {
        painterResource(id = R.drawable.ic_x)
    } else {
        null
    }

    val textFieldColors =
        AlloyEditTextColorsDefault.outlinedTextFieldColors(
            textColor = AlloyTheme.colors.textPrimary,
            backgroundColor = AlloyTheme.colors.background,
            unfocusedIndicatorColor = AlloyTheme.colors.background,
            disabledIndicatorColor = AlloyTheme.colors.background
        )
    AlloyEditText.AlloyEditTextSearchBar(
        value = queryState.value,
        onValueChange = {
            if (it.isNotEmpty()) {
                // Only non-empty input marks editing. An edit that empties the field leaves the
                // flag as it was.
                isComposing.value = true
            }
            queryState.value = it
            onSearchQueryChanged.invoke(queryState.value)
        },
        modifier = modifier
            .focusRequester(focusRequester = focusRequester)
            .semantics {
                testTag = ProjectListTestTags.AppBar.SEARCH_BAR
                testTagsAsResourceId = true
            },
        placeholder = stringResource(id = R.string.search_projects),
        leadingIcon = painter,
        onLeadingIconClick = {
            isComposing.value = true
            queryState.value = ""
            onSearchQueryChanged.invoke(queryState.value)
        },
        colors = textFieldColors
    )
    // Keyed on Unit, so it runs once each time SearchBar enters composition. It requests focus
    // and, if the parent raised the clear flag, empties the query and lowers the flag so it is
    // consumed only once.
    LaunchedEffect(key1 = Unit, block = {
        focusRequester.requestFocus()
        if (shouldClearSearchQueryState.value){
            queryState.value = ""
            shouldClearSearchQueryState.value = false
        }
    })

    // Example: the user types abc, which sets isComposing, then dismisses the keyboard. The
    // recomposition sees the keyboard hidden, reports abc and resets the flag. Tapping clear and
    // then closing the keyboard resets the flag without a report, because the query is empty.
    if (isKeyboardVisible.not() && isComposing.value) {
        if (queryState.value.isNotEmpty()) {
            onSearchCompleted.invoke(queryState.value)
        }
        isComposing.value = false
    }
}

/**
 * Single-line banner that cannot be closed and whose whole surface is clickable; its text and
 * color both come from the account state.
 */
@Composable
fun LicenseBanner(
    modifier: Modifier = Modifier,
    userAccountState: UserAccountState,
    onBannerClicked: () -> Unit,
) {
    AlloyBanner.AlloyBannerSingleLine(
        text = licenseBannerText(userAccountState = userAccountState),
        onClose = { },
        modifier = modifier.clickable {
            onBannerClicked()
        },
        bannerColor = licenseBannerColor(userAccountState = userAccountState),
        isClosable = false,
    )
}

/**
 * Zero or negative days select the ended message; positive days select a plural. Example: 3 days
 * in a trial uses x_days_remaining_in_trial with count 3 and the Long 3 as the format argument.
 * The count is narrowed with toInt for plural selection, while the format argument stays a Long.
 */
@Composable
private fun licenseTextForDaysRemaining(daysRemaining: Long, isTrial: Boolean): String =
    if (daysRemaining <= 0) {
        val stringRes =
            if (isTrial) R.string.trial_has_ended else R.string.subscription_has_ended
        stringResource(id = stringRes)
    } else {
        val pluralRes =
            if (isTrial) {
                R.plurals.x_days_remaining_in_trial
            } else {
                R.plurals.x_days_remaining_in_subscription
            }

        pluralStringResource(
            id = pluralRes,
            count = daysRemaining.toInt(),
            daysRemaining
        )
    }

/**
 * Converts the expiration to epoch millis and takes the day count from
 * LicenseDateHelper.getDaysRemainingInTrial. That same count is used whether or not isTrial is
 * set; isTrial only chooses the wording.
 */
@Composable
private fun licenseTextForExpiration(
    expirationDateTime: AbsoluteDateTime,
    isTrial: Boolean
): String =
    licenseTextForDaysRemaining(
        LicenseDateHelper.getDaysRemainingInTrial(expirationDateTime.unixMillis()),
        isTrial
    )

@Composable
private fun expiringBannerColor(expirationDateTime: AbsoluteDateTime): AlloyBannerColors = when {
    // Seven days or fewer, including zero and negative counts, give warning; eight or more give
    // blue. The day count uses the same computation as the banner text.
    LicenseDateHelper.getDaysRemainingInTrial(expirationDateTime.unixMillis()) <= 7L -> AlloyBannerColor.warning
    else -> AlloyBannerColor.blue
}

/**
 * Expired passes 0 into the days path, which always lands in the ended branch. Expiring derives
 * days from its expiration date, and the sheet limit uses a fixed title. With no else branch, this
 * compiles only while these cases cover every UserAccountState, so a new state needs a branch here
 * and in licenseBannerColor.
 */
@Composable
private fun licenseBannerText(userAccountState: UserAccountState): String = when (userAccountState) {
    is UserAccountState.Active -> ""
    is UserAccountState.Expired -> {
        licenseTextForDaysRemaining(0, userAccountState.hasTrial())
    }

    is UserAccountState.Expiring -> {
        licenseTextForExpiration(userAccountState.expirationDate(), userAccountState.hasTrial())
    }

    is UserAccountState.SheetLimitExceeded -> {
        stringResource(id = R.string.over_sheet_limit_title)
    }
}

/**
 * Only Expiring changes color with time. Expired and the sheet limit are always warning, and
 * Active is blue.
 */
@Composable
private fun licenseBannerColor(userAccountState: UserAccountState): AlloyBannerColors = when (userAccountState) {
    is UserAccountState.Active -> AlloyBannerColor.blue
    is UserAccountState.Expired -> AlloyBannerColor.warning
    is UserAccountState.Expiring -> expiringBannerColor(userAccountState.expirationDate())
    is UserAccountState.SheetLimitExceeded -> AlloyBannerColor.warning
}

/**
 * Non-closable banner with an icon, alert coloring and a fixed no-internet message.
 */
@Composable
fun NoInternetConnectionBanner(modifier: Modifier = Modifier) {
    AlloyBanner.AlloyBannerSingleLineWithIcon(
        text = stringResource(id = R.string.no_internet_connection),
        onClose = { },
        modifier = modifier,
        bannerColor = AlloyBannerColor.alert,
        isClosable = false,
    )
}

@Composable
fun DeviceStorageLowBanner(
    modifier: Modifier = Modifier,
    status: DeviceStorageStatus.Low
) {
    // AlmostFull selects the 1 GB title, description and warning color. Any other Low subtype gets
    // the 128 MB strings and alert color.
    val isFull = status is DeviceStorageStatus.Low.AlmostFull

    val message = if (isFull) {
        stringResource(R.string.storage_low_warning_1_gb_title)
    } else stringResource(R.string.storage_low_warning_128_mb_title)

    val description = if (isFull) stringResource(R.string.storage_low_warning_1_gb_description)
    else stringResource(R.string.storage_low_warning_128_mb_description)

    val colors = if (isFull) {
        AlloyBannerColor.warning
    } else AlloyBannerColor.alert

    AlloyBanner.AlloyBannerBodyWithTitle(
        title = message,
        body = description,
        onClose = { },
        modifier = modifier,
        bannerColor = colors,
        isClosable = false,
    )
}

/**
 * With a search query it shows the not-found title and message whatever the mode. Without one the
 * title is left blank, and the description fills the no-available-projects template with the
 * mode's name. BUILD uses a different string resource from the Construction Cloud tab title.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    projectMode: ProjectMode,
    hasSearchQuery: Boolean
) {
    AlloyEmptyState.AlloyEmptyState(
        modifier = modifier.semantics { testTag = ProjectListTestTags.ProjectList.EMPTY_STATE },
        title = if (hasSearchQuery) stringResource(R.string.project_search_not_found_title) else "",
        description = if (hasSearchQuery) stringResource(R.string.project_search_not_found_message) else {
            // This when has no else branch, so each ProjectMode must map to a name resource here.
            val modeName = when(projectMode) {
                ProjectMode.IXLEBEX -> R.string.ixlebex
                ProjectMode.BUILD -> R.string.autodesk_build
            }

            stringResource(
                id = R.string.no_available_projects_template,
                stringResource(modeName)
            )
        },
    )
}

/**
 * Overlays an environment label on the modified element, centered horizontally and touching its
 * top edge. The text is measured and drawn with an Android Paint whose size is 10.sp converted to
 * pixels with this draw scope's density. The TextStyle supplies only that size; its color, weight
 * and family are not applied to the Paint.
 */
private fun Modifier.topBarDebugModifier(environmentDisplayString: String): Modifier = this.drawWithContent {
    // Content is drawn first so the box and label paint over it.
    drawContent()
    val textStyle: TextStyle = TextStyle(
        color = Color.White,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    )
    val textPaint = Paint().apply {
        color = android.graphics.Color.WHITE
        textSize = textStyle.fontSize.toPx()
        isAntiAlias = true
    }
    val textWidth = textPaint.measureText(environmentDisplayString)
    val fontMetrics = textPaint.fontMetrics
    // Ascent is negative, so descent minus ascent gives the full line height used for the box.
    val textHeight = fontMetrics.descent - fontMetrics.ascent
    // Padding is in raw pixels. Example: a 400 px wide bar and 100 px of text put the box's left
    // edge at 142 with width 116 and height textHeight plus 16. The text starts at x 150, and its
    // baseline at padding minus ascent puts the glyph tops 8 px below the top, inside the box.
    val padding = 8f
    // Paint the rectangle
    drawRect(
        color = Color(0xFF74AA43),
        topLeft = Offset(
            x = (size.width - textWidth) / 2 - padding,
            y = 0f,
        ),
        size = Size(
            width = textWidth + padding * 2,
            height = textHeight + padding * 2
        )
    )

    // Paint the text
    drawContext.canvas.nativeCanvas.drawText(
        environmentDisplayString,
        (size.width - textWidth) / 2,
        padding - textPaint.fontMetrics.ascent,
        textPaint
    )
}
