/*
 * Shows the members of a dialog, grouped by form-template permission level, in one scrolling list.
 * The view-model overload turns the view model's RxJava render stream into Compose state. It
 * passes only the grouped map to the stateless overload, which lays out a pinned header for each
 * level followed by that level's users. Because layout lives in the stateless overload, the
 * preview at the end can feed it a fixed map without a view model.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.UserDisplayModel
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissionLevel

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Composable
fun SearchableMemberDialogScreen(viewModel: SearchableMemberDialogViewModel) {
    // subscribeAsState keeps the stream subscribed while this composable is in composition and
    // recomposes on each emission. Until the first emission, the value is the view model's current
    // state run through its stateMapper, so the first frame already shows data instead of waiting
    // on the stream.
    val viewState = viewModel.renderDataStream
        .subscribeAsState(viewModel.stateMapper(viewModel.currentState))
    SearchableMemberDialogScreen(userDisplayModelsByPermissionLevel = viewState.value.userDisplayModelsByPermissionLevel)
}

/**
 * The opt-in is required by stickyHeader, which is experimental in Compose foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchableMemberDialogScreen(
    userDisplayModelsByPermissionLevel: ImmutableMap<FormTemplatePermissionLevel, ImmutableList<UserDisplayModel>>,
    modifier: Modifier = Modifier
) {
    AlloyTheme {
        // fillMaxSize lets the list take the whole dialog body, and spacedBy puts spacingM between
        // every pair of entries, headers included.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacingM),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Sections appear in the map's iteration order, so the caller decides the order of
            // levels. Each header stays pinned at the top while its section scrolls, until the
            // next header pushes it off. A level mapped to an empty list still gets its header
            // with no rows beneath it, and an empty map yields an empty column.
            userDisplayModelsByPermissionLevel.forEach { (permissionLevel, data) ->
                stickyHeader { MemberDialogHeader(permissionLevel = permissionLevel) }
                // Emits one row per user, passing only the fields the row displays; the model's
                // permissionLevel is not read here because the section header already shows it.
                items(data) {
                    MemberDialogItem(
                        name = it.displayName,
                        imageUrl = it.imageUrl,
                        companyName = it.companyName,
                        isCurrentUser = it.isCurrentUser,
                    )
                }
            }
        }
    }
}

/**
 * Previews two sample users at each of four levels. persistentMapOf keeps insertion order, so the
 * headers render as viewer, editor, reviewer, then manager.
 */
@Composable
@Preview
fun FormUserRoleCompanyDialogScreenPreview() {
    AlloyPreviewTheme {
        SearchableMemberDialogScreen(
            userDisplayModelsByPermissionLevel = persistentMapOf(
                FormTemplatePermissionLevel.VIEWER to persistentListOf(
                    UserDisplayModel(
                        displayName = "John Doe Viewer",
                        permissionLevel = FormTemplatePermissionLevel.VIEWER,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    ),
                    UserDisplayModel(
                        displayName = "Jane Doe Viewer",
                        permissionLevel = FormTemplatePermissionLevel.VIEWER,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    )
                ),
                FormTemplatePermissionLevel.EDITOR to persistentListOf(
                    UserDisplayModel(
                        displayName = "John Doe Editor",
                        permissionLevel = FormTemplatePermissionLevel.EDITOR,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    ),
                    UserDisplayModel(
                        displayName = "Jane Doe Editor",
                        permissionLevel = FormTemplatePermissionLevel.EDITOR,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    )
                ),
                FormTemplatePermissionLevel.REVIEWER to persistentListOf(
                    UserDisplayModel(
                        displayName = "John Doe Reviewer",
                        permissionLevel = FormTemplatePermissionLevel.REVIEWER,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    ),
                    UserDisplayModel(
                        displayName = "Jane Doe Reviewer",
                        permissionLevel = FormTemplatePermissionLevel.REVIEWER,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    )
                ),
                FormTemplatePermissionLevel.MANAGER to persistentListOf(
                    UserDisplayModel(
                        displayName = "John Doe Manager",
                        permissionLevel = FormTemplatePermissionLevel.MANAGER,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    ),
                    UserDisplayModel(
                        displayName = "Jane Doe Manager",
                        permissionLevel = FormTemplatePermissionLevel.MANAGER,
                        companyName = "Example Co",
                        imageUrl = null,
                        isCurrentUser = false
                    )
                ),
            )
        )
    }
}
