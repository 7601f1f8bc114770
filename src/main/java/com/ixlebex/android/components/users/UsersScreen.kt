/*
 * Renders a selectable list of people, roles and companies with a top bar and an optional search
 * bar. UsersScreen subscribes to the render stream of the mobius and passes the state to the top
 * bar and content. The content draws UserList or SearchUserList, and both build every entry with
 * ItemRow. ItemRow applies the selection rules on each tap: the assignee cap, the minimum of one
 * reviewer when returning to reviewers, and the team-size limit. Only after those checks pass does
 * it report the tap through mobius.itemClicked and the caller's click callbacks.
 */
package com.ixlebex.android.components.users

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.components.compose.ListHeader
import com.ixlebex.android.components.compose.SearchViewMobius
import com.ixlebex.android.components.extensions.noRippleClickable
import com.ixlebex.android.core.extensions.getInitials
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

/**
 * Draws one row for a user, role or company and decides on each tap whether the tap may change the
 * selection. The list composables compute isSelected, selectedUsersCount and membersCount, and
 * this row only reads them. The row never changes the selection itself: it calls onItemClick, then
 * the mode's callback, and waits for new state to recompose with.
 */
@Composable
fun ItemRow(
    imageUrl: String,
    userName: String,
    subtitle: String,
    membersCount: Int,
    isMe: Boolean = false,
    isSelected: Boolean = false,
    onItemClick: (user: UserModel.Build) -> Unit,
    item: UserModel.Build,
    selectionMode: UserSelectionMode,
    singleSelectionClick: () -> Unit,
    multiSelectionItemClick: () -> Unit = {},
    maxAssignees: Int,
    selectedUsersCount: Int,
    limitSelection: Boolean,
    totalUsersCount: Int,
    limitTotalUsersCount: Int? = null,
    onLimitReached: () -> Unit = {},
    usersDataSource: UserDataSource = UserDataSource.REVIEWERS
) {
    val context = LocalContext.current
    // The limit is reached if the caller forces it or if adding this entry's members would go past
    // the total. For example, with limitTotalUsersCount 10, totalUsersCount 8 and a role of 3
    // members, 8 + 3 = 11 > 10, so the tap is refused. A null limit turns the arithmetic check
    // off.
    val isTeamSizeLimitReached = limitSelection ||
            (limitTotalUsersCount != null && totalUsersCount + membersCount > limitTotalUsersCount)
    val modifier = Modifier
        .height(70.dp)
        .padding(
            start = Dimens.spacingM,
            top = Dimens.spacingXS,
            end = Dimens.spacingM,
            bottom = Dimens.spacingXS
        )
        .noRippleClickable {
            // Any mode other than MULTI or SINGLE falls to the else branch, so taps are ignored
            // and the row is display only.
            when (selectionMode) {
                UserSelectionMode.MULTI -> {
                    // At the cap, taps on unselected rows are silently dropped, while selected
                    // rows can still be tapped to deselect. For example, maxAssignees 3 with 3
                    // selected blocks a fourth. A cap of zero or less means no cap.
                    if (maxAssignees > 0 && !isSelected && selectedUsersCount == maxAssignees) {
                        return@noRippleClickable
                    }
                    // Deselecting the only selected entry is refused with a toast, but only for
                    // the RETURN_TO_REVIEWERS source. Every other source may end with nothing
                    // selected.
                    if (isSelected && selectedUsersCount == 1 && usersDataSource == UserDataSource.RETURN_TO_REVIEWERS) {
                        Toast.makeText(context, context.getString(R.string.min_assignees_error), Toast.LENGTH_SHORT).show()
                        return@noRippleClickable
                    }
                    // This check runs after the cap and minimum checks, so those toasts and early
                    // returns take priority over onLimitReached. It applies to deselecting taps as
                    // well as selecting ones.
                    if (isTeamSizeLimitReached) {
                        onLimitReached()
                        return@noRippleClickable
                    }
                    // The selection change goes to the mobius first, and the screen's extra
                    // multi-select callback runs after it.
                    onItemClick(item)
                    multiSelectionItemClick()
                    // The count here is the value from before this tap. With maxAssignees 5 and 4
                    // selected, tapping an unselected row makes 5, so the user is told the cap has
                    // now been reached.
                    if (maxAssignees > 0 && (selectedUsersCount == maxAssignees - 1) && !isSelected) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.max_assignees_error, maxAssignees),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // SINGLE mode applies no cap or minimum checks, only the team-size limit. The
                // selection is reported before singleSelectionClick runs.
                UserSelectionMode.SINGLE -> {
                    if (isTeamSizeLimitReached) {
                        onLimitReached()
                        return@noRippleClickable
                    }
                    onItemClick(item)
                    singleSelectionClick()
                }

                else -> {} // do nothing
            }
        }
        .fillMaxWidth()
    // Lays out avatar, name, optional subtitle, optional "you" badge and optional checkmark
    // through shared constraint helpers.
    ConstraintLayout(modifier) {
        val (
            avatarIcon,
            nameText,
            subtitleText,
            itsYou,
            selectedIcon
        ) = createRefs()

        // Initials are shown only for a user whose image URL equals the default placeholder URL.
        // Any other URL, and any role or company, gives null so the image or placeholder shows. A
        // user with no initials gets an empty string.
        val avatarInitials = if (item is UserModel.Build.User && imageUrl == defaultImageUrl) item.getInitials() ?: "" else null
        // This when has no else branch, so it must cover every Build subtype. A new subtype will
        // fail to compile here and in getAvatar until it is handled.
        val defaultAvatarIcon = when (item) {
            is UserModel.Build.User -> null
            is UserModel.Build.Role -> painterResource(R.drawable.ic_people)
            is UserModel.Build.Company -> painterResource(R.drawable.ic_building)
        }

        AlloyAvatar.AlloySingleAvatar(
            avatarSize = AvatarSize.Large,
            modifier = Modifier
                .constrainAs(avatarIcon, ItemRowConstraintsBase)
                .padding(end = Dimens.spacingXS),
            imageUrl = imageUrl,
            placeholder = defaultAvatarIcon,
            initials = avatarInitials,
        )

        // The name is greyed out exactly when the tap would be dropped by the cap check above:
        // MULTI mode, a positive cap, the cap reached, and this row not selected.
        val enabledState = maxAssignees <= 0 || selectedUsersCount != maxAssignees || isSelected || selectionMode != UserSelectionMode.MULTI

        // The name constraints receive the subtitle text, so the name's placement can depend on
        // whether a subtitle is drawn below it.
        AlloyText.AlloyTextView(
            text = userName,
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .constrainAs(nameText, ItemRowSubtitleConstraints(avatarIcon, subtitle)),
            enabled = enabledState,
            style = AlloyTextStyle.headLineBold,
            textAlign = TextAlign.Justify,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // An empty subtitle is not composed at all, leaving subtitleText unconstrained and unused.
        if (subtitle.isNotEmpty()) {
            AlloyText.AlloyTextView(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .constrainAs(subtitleText, ItemRowNameConstraints(nameText, avatarIcon)),
                textAlign = TextAlign.Justify,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The badge and checkmark constraints each receive the other's reference and a flag saying
        // whether that other element is present, since either may be missing.
        if (isMe) {
            AlloyBadge.AlloyBadgeOutline(
                text = stringResource(id = R.string.you),
                modifier = Modifier.constrainAs(itsYou, ItemRowCheckmarkConstraints(isSelected, selectedIcon))
            )
        }

        if (isSelected) {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_checkmark,
                modifier = Modifier.constrainAs(selectedIcon, ItemRowBadgeConstraints(isMe, itsYou)),
                tint = AlloyTint.blue,
            )
        }
    }
}

/**
 * Shows the main app bar and, on top of the same slot, a search bar that fades in and out with the
 * mobius's isSearchBarOpen value.
 */
@Composable
fun UsersTopBar(
    title: String,
    searchTextState: String,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    mobius: SearchViewMobius,
    numberOfSelectedUsers: Int,
    selectionMode: UserSelectionMode = UserSelectionMode.MULTI,
) {
    // Until the LiveData emits, this reads false, so the search bar starts hidden.
    val isSearchBarVisible = mobius.isSearchBarOpen.observeAsState(false)
    val elevation = AppBarDefaults.TopAppBarElevation
    TopAppBar(
        title = {
            AlloyText.AlloyTextView(
                text = if (selectionMode == UserSelectionMode.MULTI) "$title ($numberOfSelectedUsers)" else title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                style = AlloyTextStyle.h2
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The empty content description gives accessibility services no label for the back
                // button.
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "")
            }
        },
        actions = actions,
        backgroundColor = AlloyTheme.colors.background,
        elevation = elevation
    )
    // The search bar is a second TopAppBar with zero elevation, drawn only while
    // isSearchBarVisible is true; its title and navigation icon come from the search helpers.
    Box(contentAlignment = Alignment.TopStart) {
        AnimatedVisibility(
            visible = isSearchBarVisible.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            TopAppBar(
                title = { usersTopBarSearchTitle(searchTextState, mobius) },
                navigationIcon = { usersTopBarSearchNavIcon(mobius) },
                backgroundColor = AlloyTheme.colors.background,
                elevation = 0.dp,
            )
        }
    }
}

/**
 * Entry point for the screen: wraps everything in AlloyTheme and renders from the mobius's state
 * stream. The content does not use the Scaffold's padding, which is why the lint warning is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun UsersScreen(
    maxAssignees: Int,
    title: String,
    onBackClick: () -> Unit,
    usersDataSource: UserDataSource,
    mobius: SearchViewMobius,
    selectedHeader: ListHeaderSettings,
    usersHeader: ListHeaderSettings,
    actions: @Composable RowScope.() -> Unit,
    selectionMode: UserSelectionMode = UserSelectionMode.MULTI,
    singleSelectionClick: () -> Unit,
    multiSelectionItemClick: () -> Unit = {},
    allowRolesAndCompanies: Boolean,
    totalUsersCount: Int = 0,
    onLimitReached: () -> Unit = {},
    limitTotalUsersCount: Int? = null,
    limitBannerComposable: (@Composable () -> Unit)? = null,
    warningBannerItemCount: Int? = null,
    warningBannerComposable: (@Composable () -> Unit)? = null,
) {
    AlloyTheme {
        // The mobius must actually be a UsersScreenComposeMobius, or this cast throws. State() is
        // the initial value used until the render stream emits its first state.
        val state = (mobius as UsersScreenComposeMobius)
            .renderDataStream.subscribeAsState(State()).value
        Scaffold(
            topBar = {
                usersScreenTopBar(
                    state,
                    title,
                    onBackClick,
                    actions,
                    mobius,
                    selectionMode
                )
            },
            content = {
                usersScreenContent(
                    limitTotalUsersCount,
                    warningBannerItemCount,
                    limitBannerComposable,
                    warningBannerComposable,
                    state,
                    mobius,
                    selectionMode,
                    singleSelectionClick,
                    multiSelectionItemClick,
                    maxAssignees,
                    allowRolesAndCompanies,
                    totalUsersCount,
                    onLimitReached,
                    selectedHeader,
                    usersHeader,
                    usersDataSource,
                    title,
                )
            }
        )
    }
}

/**
 * True when the container holds at least one user, company or role. For example, 0 users, 0
 * companies and 1 role gives 1 > 0.
 */
internal fun thereAreUsersToDisplay(state: State): Boolean {
    return state.usersCompaniesAndRolesContainer.users.size +
            state.usersCompaniesAndRolesContainer.companies.size +
            state.usersCompaniesAndRolesContainer.roles.size > 0
}

/**
 * Picks the empty-state title by comparing the screen title with the localized names of known
 * lists. The title must equal one of those strings exactly. Any other title, such as one with a
 * count appended, falls back to the generic users text.
 */
@Composable
internal fun adjustEmptyStateTitle(title: String): String {
    return when (title) {
        stringResource(R.string.reviewers) -> stringResource(R.string.reviewers_empty_state_title)
        stringResource(R.string.coordinator) -> stringResource(R.string.coordinators_empty_state_title)
        stringResource(R.string.coreviewers) -> stringResource(R.string.coreviewers_empty_state_title)
        stringResource(R.string.watchers) -> stringResource(R.string.watchers_empty_state_title)
        stringResource(R.string.managers) -> stringResource(R.string.managers_empty_state_title)
        else -> stringResource(R.string.users_empty_state_title)
    }
}

/**
 * Uses the same exact-match rule as adjustEmptyStateTitle, so both methods always pick matching
 * title and description pairs for a given title.
 */
@Composable
internal fun adjustEmptyStateDescription(title: String): String {
    return when (title) {
        stringResource(R.string.reviewers) -> stringResource(R.string.reviewers_empty_state_description)
        stringResource(R.string.coordinator) -> stringResource(R.string.coordinators_empty_state_description)
        stringResource(R.string.coreviewers) -> stringResource(R.string.coreviewers_empty_state_description)
        stringResource(R.string.watchers) -> stringResource(R.string.watchers_empty_state_description)
        stringResource(R.string.managers) -> stringResource(R.string.managers_empty_state_description)
        else -> stringResource(R.string.users_empty_state_description)
    }
}

/**
 * Lists search results in map key order: users first, then roles and companies when allowed. The
 * Boolean values of the maps are ignored here. Selection is judged only by membership in
 * selectedUsers, which also supplies selectedUsersCount for the cap checks.
 */
@Composable
fun SearchUserList(
    mobius: UsersScreenComposeMobius,
    currenUserId: String?,
    selectionMode: UserSelectionMode,
    singleSelectionClick: () -> Unit,
    multiSelectionItemClick: () -> Unit,
    maxAssignees: Int,
    selectedUsers: List<UserModel.Build> = emptyList(),
    members: Map<UserModel.Build.User, Boolean>,
    companies: Map<UserModel.Build.Company, Boolean>,
    roles: Map<UserModel.Build.Role, Boolean>,
    allowRolesAndCompanies: Boolean,
    companyCount: Map<String, Long>,
    rolesCount: Map<String, Long>,
    limitSelection: Boolean,
    totalUsersCount: Int,
    limitTotalUsersCount: Int?,
    onLimitReached: () -> Unit = {},
) {
    // The rows read the lists by index instead of the item parameter, so each list is copied once
    // into an indexable list.
    LazyColumn(Modifier.fillMaxSize()) {
        val memberList = members.keys.toList()
        // The users header appears only when roles and companies can also be listed in MULTI mode.
        // The role and company sections below carry their own headers.
        if (allowRolesAndCompanies && selectionMode == UserSelectionMode.MULTI) {
            item { ListHeader(R.string.user_header_members) }
        }
        // Each user counts as one member toward the team-size limit. The row's "you" badge is set
        // by comparing the user's id field with currenUserId.
        itemsIndexed(memberList) { index, _ ->
            AlloyTheme {
                ItemRow(
                    imageUrl = memberList[index].getAvatar(),
                    userName = getUserName(memberList[index]),
                    subtitle = memberList[index].email,
                    membersCount = 1,
                    isMe = memberList[index].autodeskId == currenUserId,
                    isSelected = selectedUsers.contains(memberList[index]),
                    onItemClick = { mobius.itemClicked(it) },
                    item = memberList[index],
                    selectionMode = selectionMode,
                    singleSelectionClick = singleSelectionClick,
                    multiSelectionItemClick = multiSelectionItemClick,
                    maxAssignees = maxAssignees,
                    selectedUsersCount = selectedUsers.size,
                    limitSelection = limitSelection,
                    totalUsersCount = totalUsersCount,
                    limitTotalUsersCount = limitTotalUsersCount,
                    onLimitReached = onLimitReached,
                )
            }
        }
        // The role and company sections exist only when allowed, and each gets its header only
        // when it has at least one entry.
        if (allowRolesAndCompanies) {
            val roleList = roles.keys.toList()
            if (roleList.isNotEmpty()) {
                item { ListHeader(R.string.user_header_roles) }
                itemsIndexed(roleList) { index, _ ->
                    AlloyTheme {
                        // A role missing from rolesCount shows "?" as its member count and adds 0
                        // toward the team-size limit. The Long count is narrowed to Int with
                        // toInt.
                        ItemRow(
                            imageUrl = roleList[index].getAvatar(),
                            userName = roleList[index].name,
                            subtitle = stringResource(
                                id = R.string.number_members,
                                rolesCount.getOrElse(roleList[index].uid) { "?" }
                            ),
                            membersCount = rolesCount.getOrElse(roleList[index].uid) { 0L }.toInt(),
                            onItemClick = { mobius.itemClicked(it) },
                            item = roleList[index],
                            selectionMode = selectionMode,
                            singleSelectionClick = singleSelectionClick,
                            multiSelectionItemClick = multiSelectionItemClick,
                            maxAssignees = maxAssignees,
                            selectedUsersCount = selectedUsers.size,
                            isSelected = selectedUsers.contains(roleList[index]),
                            limitSelection = limitSelection,
                            totalUsersCount = totalUsersCount,
                            limitTotalUsersCount = limitTotalUsersCount,
                            onLimitReached = onLimitReached,
                        )
                    }
                }
            }
            val companyList = companies.keys.toList()
            if (companyList.isNotEmpty()) {
                item { ListHeader(R.string.user_header_companies) }
                itemsIndexed(companyList) { index, _ ->
                    AlloyTheme {
                        // Companies use the same rule with companyCount: "?" in the subtitle and 0
                        // members toward the limit when the uid is absent.
                        ItemRow(
                            imageUrl = companyList[index].getAvatar(),
                            userName = companyList[index].name,
                            subtitle = stringResource(
                                id = R.string.number_members,
                                companyCount.getOrElse(companyList[index].uid) { "?" }
                            ),
                            membersCount = companyCount.getOrElse(companyList[index].uid) { 0L }.toInt(),
                            onItemClick = { mobius.itemClicked(it) },
                            item = companyList[index],
                            selectionMode = selectionMode,
                            singleSelectionClick = singleSelectionClick,
                            multiSelectionItemClick = multiSelectionItemClick,
                            maxAssignees = maxAssignees,
                            selectedUsersCount = selectedUsers.size,
                            isSelected = selectedUsers.contains(companyList[index]),
                            limitSelection = limitSelection,
                            totalUsersCount = totalUsersCount,
                            limitTotalUsersCount = limitTotalUsersCount,
                            onLimitReached = onLimitReached,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the selected entries first, then the remaining users, roles and companies. An entry counts
 * as remaining only if its map value is false and it is not in selectedUsers, so an entry already
 * in the selected list never shows twice.
 */
@Composable
fun UserList(
    maxAssignees: Int,
    members: Map<UserModel.Build.User, Boolean>,
    companies: Map<UserModel.Build.Company, Boolean>,
    roles: Map<UserModel.Build.Role, Boolean>,
    selectedUsers: List<UserModel.Build> = emptyList(),
    selectedHeader: ListHeaderSettings,
    usersHeader: ListHeaderSettings,
    currenUserId: String?,
    mobius: UsersScreenComposeMobius,
    companyCount: Map<String, Long>,
    rolesCount: Map<String, Long>,
    selectionMode: UserSelectionMode,
    singleSelectionClick: () -> Unit,
    multiSelectionItemClick: () -> Unit,
    allowRolesAndCompanies: Boolean,
    usersDataSource: UserDataSource,
    limitSelection: Boolean,
    totalUsersCount: Int,
    limitTotalUsersCount: Int?,
    onLimitReached: () -> Unit = {},
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // The selected section and its optional header are skipped entirely when nothing is
        // selected.
        if (selectedUsers.isNotEmpty()) {
            if (selectedHeader.showHeader) {
                item { UserListSelectedHeader(selectedHeader)(this) }
            }
            itemsIndexed(selectedUsers) { index, _ ->
                AlloyTheme {
                    val isMember = selectedUsers[index] is UserModel.Build.User
                    val isRole = selectedUsers[index] is UserModel.Build.Role
                    // Computes name, subtitle and member count per kind. Users count as 1, and
                    // roles and companies use the count maps with the same "?" and 0 fallbacks as
                    // the other sections.
                    val (name, subtitle, count) = when {
                        isMember -> {
                            val user = selectedUsers[index] as UserModel.Build.User
                            Triple(getUserName(user), user.email, 1)
                        }
                        isRole -> {
                            val role = selectedUsers[index] as UserModel.Build.Role
                            Triple(
                                role.name,
                                stringResource(
                                    id = R.string.number_members,
                                    rolesCount.getOrElse(role.uid) { "?" }
                                ),
                                rolesCount.getOrElse(role.uid) { 0L }.toInt()
                            )
                        }
                        else -> {
                            // Reaching else means the entry is neither a user nor a role, which
                            // for this sealed type leaves only a company, so the cast holds.
                            val company = selectedUsers[index] as UserModel.Build.Company
                            Triple(
                                company.name,
                                stringResource(
                                    id = R.string.number_members,
                                    companyCount.getOrElse(company.uid) { "?" }
                                ),
                                companyCount.getOrElse(company.uid) { 0L }.toInt()
                            )
                        }
                    }

                    // Selected rows pass limitSelection false and no total limit, so
                    // isTeamSizeLimitReached is false for them. Deselecting is never blocked by
                    // the team-size limit, but the minimum-reviewer rule still applies.
                    ItemRow(
                        imageUrl = selectedUsers[index].getAvatar(),
                        userName = name,
                        subtitle = subtitle,
                        membersCount = count,
                        isMe = (selectedUsers[index] as? UserModel.Build.User)?.autodeskId == currenUserId,
                        isSelected = true,
                        onItemClick = { item -> mobius.itemClicked(item) },
                        item = selectedUsers[index],
                        selectionMode = selectionMode,
                        singleSelectionClick = singleSelectionClick,
                        multiSelectionItemClick = multiSelectionItemClick,
                        maxAssignees = maxAssignees,
                        selectedUsersCount = selectedUsers.size,
                        limitSelection = false,
                        totalUsersCount = totalUsersCount,
                        usersDataSource = usersDataSource,
                    )
                }
            }

            // In MULTI mode no divider separates the selected section from the rest.
            if (selectionMode != UserSelectionMode.MULTI) {
                item { ListDivider() }
            }
        }

        // Members not flagged as selected in the map and not already in the selected list
        val unselectedMemberItems = members.keys.filter { members[it] == false }.toMutableList() - selectedUsers.filterIsInstance<UserModel.Build.User>().toSet()
        // If every user is either flagged true or already selected, neither the users header nor
        // any user row is emitted.
        if (unselectedMemberItems.isNotEmpty()) {
            if (usersHeader.showHeader) {
                item { UserListUsersHeader(usersHeader)(this) }
            }
            itemsIndexed(unselectedMemberItems) { index, _ ->
                AlloyTheme {
                    ItemRow(
                        imageUrl = unselectedMemberItems[index].getAvatar(),
                        userName = getUserName(unselectedMemberItems[index]),
                        subtitle = unselectedMemberItems[index].email,
                        membersCount = 1,
                        isMe = unselectedMemberItems[index].autodeskId == currenUserId,
                        isSelected = (unselectedMemberItems[index] in selectedUsers),
                        onItemClick = { item -> mobius.itemClicked(item) },
                        item = unselectedMemberItems[index],
                        selectionMode = selectionMode,
                        singleSelectionClick = singleSelectionClick,
                        multiSelectionItemClick = multiSelectionItemClick,
                        maxAssignees = maxAssignees,
                        selectedUsersCount = selectedUsers.size,
                        limitSelection = limitSelection,
                        totalUsersCount = totalUsersCount,
                        limitTotalUsersCount = limitTotalUsersCount,
                        onLimitReached = onLimitReached,
                        usersDataSource = usersDataSource
                    )
                }
            }
        }

        if (allowRolesAndCompanies) {
            // For example, with roles {A: false, B: true, C: false} and C selected, the filter
            // keeps A and C, and subtracting the selected roles leaves only A.
            val unselectedRolesItems = roles.keys.filter { roles[it] == false } - selectedUsers.filterIsInstance<UserModel.Build.Role>().toSet()
            if (unselectedRolesItems.isNotEmpty()) {
                item { ListHeader(R.string.user_header_roles) }
                itemsIndexed(unselectedRolesItems) { index, _ ->
                    AlloyTheme {
                        ItemRow(
                            imageUrl = unselectedRolesItems[index].getAvatar(),
                            userName = unselectedRolesItems[index].name,
                            subtitle = stringResource(
                                id = R.string.number_members,
                                rolesCount.getOrElse(unselectedRolesItems[index].uid) { "?" }
                            ),
                            membersCount = rolesCount.getOrElse(unselectedRolesItems[index].uid) { 0L }.toInt(),
                            onItemClick = { mobius.itemClicked(it) },
                            item = unselectedRolesItems[index],
                            selectionMode = selectionMode,
                            singleSelectionClick = singleSelectionClick,
                            multiSelectionItemClick = multiSelectionItemClick,
                            maxAssignees = maxAssignees,
                            selectedUsersCount = selectedUsers.size,
                            isSelected = (unselectedRolesItems[index] in selectedUsers),
                            limitSelection = limitSelection,
                            totalUsersCount = totalUsersCount,
                            limitTotalUsersCount = limitTotalUsersCount,
                            onLimitReached = onLimitReached,
                            usersDataSource = usersDataSource
                        )
                    }
                }
            }

            // Companies are filtered the same way as roles: a false map value, minus those already
            // in selectedUsers.
            val unselectedCompanyItems = companies.keys.filter { companies[it] == false } - selectedUsers.filterIsInstance<UserModel.Build.Company>().toSet()
            if (unselectedCompanyItems.isNotEmpty()) {
                item { ListHeader(R.string.user_header_companies) }
                itemsIndexed(unselectedCompanyItems) { index, _ ->
                    AlloyTheme {
                        ItemRow(
                            imageUrl = unselectedCompanyItems[index].getAvatar(),
                            userName = unselectedCompanyItems[index].name,
                            subtitle = stringResource(
                                id = R.string.number_members,
                                companyCount.getOrElse(unselectedCompanyItems[index].uid) { "?" }
                            ),
                            membersCount = companyCount.getOrElse(unselectedCompanyItems[index].uid) { 0L }.toInt(),
                            onItemClick = { item -> mobius.itemClicked(item) },
                            item = unselectedCompanyItems[index],
                            selectionMode = selectionMode,
                            singleSelectionClick = singleSelectionClick,
                            multiSelectionItemClick = multiSelectionItemClick,
                            maxAssignees = maxAssignees,
                            selectedUsersCount = selectedUsers.size,
                            isSelected = (unselectedCompanyItems[index] in selectedUsers),
                            limitSelection = limitSelection,
                            totalUsersCount = totalUsersCount,
                            limitTotalUsersCount = limitTotalUsersCount,
                            onLimitReached = onLimitReached,
                            usersDataSource = usersDataSource
                        )
                    }
                }
            }
        }
    }
}

/**
 * Row image: the user's photo or the company's image, empty when there is none; roles have none.
 */
private fun UserModel.Build.getAvatar(): String = when (this) {
    is UserModel.Build.User -> photoUrl ?: ""
    is UserModel.Build.Company -> imageUrl ?: ""
    is UserModel.Build.Role -> ""
}

/**
 * Falls back to the email when the formatted name is empty. For example, a user with formattedName
 * "" and email "x@y" is shown as "x@y".
 */
internal fun getUserName(user: UserModel.Build.User) = user.formattedName.ifEmpty { user.email }

/**
 * Renders a single unselected user row in MULTI mode with a cap of 5 and nothing selected, so the
 * name is enabled and no badge or checkmark appears.
 */
@Composable
fun ItemRowPreview() {
    AlloyTheme {
        ItemRow(
            imageUrl = "https://avatars.example/john-doe.jpg",
            userName = "John Doe",
            subtitle = "john.doe@mail.example",
            membersCount = 1,
            isMe = false,
            isSelected = false,
            onItemClick = {},
            item = UserModel.Build.User(
                uid = "dummy_user_id", projectUid = "", name = "John Doe", email = "john.doe@mail.example",
                autodeskId = "dummy_user_id", roles = emptyList(), accountAdmin = false, projectAdmin = false,
                executive = false, isRemoved = false, status = UserStatus.ACTIVE
            ),
            selectionMode = UserSelectionMode.MULTI,
            singleSelectionClick = {},
            multiSelectionItemClick = {},
            maxAssignees = 5,
            selectedUsersCount = 0,
            limitSelection = false,
            totalUsersCount = 0
        )
    }
}

/**
 * ItemRow compares each user's image URL against this value to decide whether to show initials
 * instead of the image.
 */
private const val defaultImageUrl = "https://images.profile.evrinex.com/default/user_X360.png"
