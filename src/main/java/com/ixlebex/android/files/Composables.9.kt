package com.ixlebex.android.files

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.compose.LargeTopAppBar
import com.ixlebex.android.components.sync.InProjectSyncIcon
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass

/**
 * Reading this without a provider higher in the tree throws instead of falling back to a default.
 */
val LocalDependencies = staticCompositionLocalOf<Dependencies> {
    error("CompositionLocal Dependencies not present")
}

val LocalUploadFileRecordDependencies = staticCompositionLocalOf<UploadFileRecordDependencies> {
    error("CompositionLocal LocalUploadFileRecordQueries not present")
}

@Composable
fun DownloadStatusIcon(bsc: BinaryStatusClass?, modifier: Modifier = Modifier) = when (bsc) {
    // These statuses and null render nothing, so the slot takes no space; an icon shows only for
    // in-progress, success or failure, all at 16dp.
    BinaryStatusClass.NONE,
    BinaryStatusClass.SOURCE_OFFLINE,
    BinaryStatusClass.PENDING_DIRECT,
    BinaryStatusClass.EDITED_DERIVED,
    BinaryStatusClass.EDITED_ORIGINAL,
    null,
    -> {
    }

    BinaryStatusClass.IN_PROGRESS -> CircularProgressIndicator(
        modifier = modifier.size(16.dp),
        color = AlloyTheme.colors.secondary,
        strokeWidth = 2.dp
    )
    BinaryStatusClass.SUCCESS -> Icon(
        painter = painterResource(id = R.drawable.ic_checkmark_circle_filled),
        contentDescription = null,
        modifier = modifier.size(16.dp),
        tint = AlloyTheme.colors.tertiary_10_500
    )
    BinaryStatusClass.FAILURE -> Icon(
        painter = painterResource(id = R.drawable.ic_i_circle_filled),
        contentDescription = null,
        modifier = modifier.size(16.dp),
        tint = AlloyTheme.colors.error
    )
    else -> {
    }
}

@Composable
fun Footer() {
    Spacer(modifier = Modifier.height(90.dp))
}

// region Composables
@Composable
fun FolderFileView(
    data: RenderData,
    splitMode: Boolean = false,
    showTitleBar: Boolean = true,
    showUploadListIcon: Boolean = false,
    showRedDot: Boolean = false,
) {
    // The top bar and download status bar are composed in every state, including while loading.
    FolderTopBar(data, splitMode, showTitleBar, showUploadListIcon, showRedDot)
    DownloadStatusBar(data)

    // Loading takes precedence over showAllFiles, so neither file list is composed until loading
    // ends.
    when {
        data.loading -> {
            ProgressIndicator()
        }

        data.showAllFiles -> AllFilesView(data, showUploadListIcon)

        else -> FolderView(data, showUploadListIcon)
    }
}

@Composable
fun FolderTreeTopBar(
    localFlags: LocalFlags,
    projectContext: ProjectContext,
    onSyncClicked: () -> Unit,
) {
    LargeTopAppBar.TopAppBar(
        title = stringResource(R.string.files),
        onNavigationIconClick = {},
        navigationIconComposable = {},
        actionElements = {
            InProjectSyncIcon(
                localFlags = localFlags,
                projectContext = projectContext,
                onClick = onSyncClicked
            )
        }
    )
}
// endregion Composables
