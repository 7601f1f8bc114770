package com.ixlebex.android.files

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evrinex.analyticslib.UploadFileListAction
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * A static local makes any provided value change recompose the whole subtree; the default is used
 * when nothing is provided.
 */
internal val LocalDependencies =
    staticCompositionLocalOf<Dependencies> { LocalDependenciesDefault }

internal val LocalUploadFileRecordDependencies =
    staticCompositionLocalOf { LocalUploadFileRecordDependenciesDefault }

@Composable
fun FolderTopBar(
    data: RenderData,
    splitMode: Boolean = false,
    showTitleBar: Boolean = true,
    showUploadListIcon: Boolean = false,
    showRedDot: Boolean = false
) {
    val dependencies = LocalDependencies.current
    val uploadDependencies = LocalUploadFileRecordDependencies.current

    val rootState = data.isRootState()
    val folderName = data.getCurrentFolder()?.getName()
    val searchOpen = data.getSearchOpen()
    val keepSearchOpen = data.getKeepSearchOpen()
    val enabled = !data.getLoading()
    val loadingType = data.getLoadingType()
    // Counts as all-files mode while that load is running, so the title, toggle icon and search
    // hint switch before the data flag is set.
    val showAllFiles = data.getShowAllFiles() || loadingType == LoadingType.LOAD_ALL_FILES

    val title = when {
        showAllFiles -> stringResource(R.string.all_files)
        else -> when (splitMode) {
            // In split mode the root gets an empty title rather than the project name.
            true -> if (rootState) "" else folderName
            // During INITIALIZING the project name is shown even off the root, matching the back
            // arrow being hidden in that state.
            false -> if (rootState || loadingType == LoadingType.INITIALIZING) {
                data.getProjectName()
            } else {
                folderName
            }
        }
    }

    // The toggle shows the view it switches to: a folder icon while all files are listed, a list
    // icon otherwise.
    val icon: Int
    val iconToolTipResId: Int
    if (showAllFiles) {
        icon = R.drawable.ic_folder
        iconToolTipResId = R.string.menu_show_folders
    } else {
        icon = R.drawable.ic_list
        iconToolTipResId = R.string.menu_show_all_files
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTitleBar) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Inside a folder a back arrow is shown; at the root the drawer icon, unless in split mode.
                if (!rootState && loadingType != LoadingType.INITIALIZING) {
                    AlloyIconButton(
                        icon = R.drawable.ic_material_back_button,
                        onClick = {
                            dependencies.navigateBack()
                        })
                } else if (!splitMode) {
                    NavigationIcon()
                }

                AlloyText.AlloyTextView(
                    text = title ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    style = AlloyTextStyle.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                if (showUploadListIcon) {
                    val iconResId = if (showRedDot) {
                        R.drawable.ic_upload_list_with_indication
                    } else {
                        R.drawable.ic_upload_list
                    }
                    // The red-dot drawable is drawn untinted so the indicator keeps its own
                    // colour; the plain icon is tinted gray.
                    val tint = if (showRedDot) {
                        AlloyTint.noTint
                    } else {
                        AlloyTint.gray
                    }

                    // This button stays enabled while loading, unlike the all-files toggle and
                    // search field.
                    AlloyIconButton(
                        icon = iconResId,
                        onClick = {
                            uploadDependencies.reportUploadListAction(UploadFileListAction.OPEN)
                            uploadDependencies.fetchUploadFileRecordList()
                            dependencies.displayUploadList(true)
                        },
                        colors = tint,
                        contentDescription = stringResource(R.string.menu_show_upload_list),
                        enabled = true
                    )

                    Box(modifier = Modifier.width(Dimens.spacingM))
                }

                // Disabled while data is loading.
                AlloyIconButton(
                    icon = icon,
                    contentDescription = stringResource(id = iconToolTipResId),
                    enabled = enabled,
                    onClick = { dependencies.toggleAllFiles() }
                )
            }
        }

        AlloyEditText
            .AlloySearchEditText(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .onFocusEvent {
                        // Focus events also fire when focus state is first set up, so the open
                        // state is pushed only when it differs from the current one, which avoids
                        // redundant updates.
                        if (searchOpen != it.isFocused) {
                            dependencies.setSearchOpen(it.isFocused)
                        }
                    },
                query = data.getSearchQuery().orEmpty(),
                queryChanged = dependencies::setSearchQuery,
                clearClick = dependencies::clearSearchQuery,
                hint = stringResource(
                    id = if (showAllFiles) {
                        R.string.search_files
                    } else {
                        R.string.search_files_folders
                    }
                ),
                keepOpen = keepSearchOpen,
                enabled = enabled
            )

        Divider(
            color = colorResource(id = R.color.charcoal_200)
        )
    }
}

@Composable
fun NavigationIcon() {
    val dependencies = LocalDependencies.current
    AlloyIconButton(
        icon = R.drawable.ic_menu_white_24dp,
        onClick = { dependencies.showNavigationDrawer() },
        modifier = Modifier.padding(horizontal = 0.dp),
        colors = AlloyStateColorsDefault.colors(colorResource(id = R.color.charcoal_600))
    )
}
