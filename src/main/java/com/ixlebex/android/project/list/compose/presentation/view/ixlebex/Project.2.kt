package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Each preview adds a tile under PROJECT_LIST in the playground. The uids 1 to 5 keep the sample
 * rows distinct from one another.
 */
@Composable
@ClosedPlaygroundSectionIdentifier(
    PlaygroundSectionIdentifier.PROJECT_LIST,
    tileName = "On Device Project Preview"
)
/**
 * This row is downloaded and a favorite, with a remote thumbnail URL. Every preview passes null
 * for both progress values, so none of them shows a transfer under way.
 */
private fun OnDevicePreview() {
    // Every preview in this file draws Project inside AlloyTheme, so themed values come from
    // Alloy.
    AlloyTheme {
        Project(
            projectInfo = Project.ProjectInfo(
                uid = 1,
                name = "Little Engineering Project",
                code = "3139201",
                address = "100 Sample Street",
                thumbnailUrl = "https://images.example/previews" +
                    "/project-thumbnail.jpg",
                isDownloaded = true,
                isFavorite = true,
                isBlockingAction = false,
                isDeleted = false,
                isInCloud = false
            ),
            showMarkupSummaryButton = false,
            onClick = {},
            onLongPress = {},
            onOverflowMenuClick = {},
            onDownloadClick = {},
            onFavoriteClick = {},
            onCancelClick = {},
            downloadProgress = null,
            uploadProgress = null
        )
    }
}

@Composable
@ClosedPlaygroundSectionIdentifier(
    PlaygroundSectionIdentifier.PROJECT_LIST,
    tileName = "In-Progress Preview (Blocking UI)"
)
/**
 * This is the only preview with isBlockingAction set. It also has an empty thumbnail URL, so the
 * row has no image source.
 */
private fun InProgressBlockingPreview() {
    AlloyTheme {
        Project(
            projectInfo = Project.ProjectInfo(
                uid = 2,
                name = "Blocked Action Project",
                code = "3139202",
                address = "1234 Important Ave",
                thumbnailUrl = "",
                isDownloaded = false,
                isFavorite = false,
                isBlockingAction = true,
                isDeleted = false,
                isInCloud = false
            ),
            showMarkupSummaryButton = false,
            onClick = {},
            onLongPress = {},
            onOverflowMenuClick = {},
            onDownloadClick = {},
            onFavoriteClick = {},
            onCancelClick = {},
            downloadProgress = null,
            uploadProgress = null
        )
    }
}

@Composable
@ClosedPlaygroundSectionIdentifier(
    PlaygroundSectionIdentifier.PROJECT_LIST,
    tileName = "In-Progress Preview (Loading)"
)
/**
 * The flags match OnDevicePreview. What sets this row apart is the empty code, address and
 * thumbnail URL.
 */
private fun InProgressNonBlockingPreview() {
    AlloyTheme {
        Project(
            projectInfo = Project.ProjectInfo(
                uid = 3,
                name = "Busy Project",
                code = "",
                address = "",
                thumbnailUrl = "",
                isDownloaded = true,
                isFavorite = true,
                isBlockingAction = false,
                isDeleted = false,
                isInCloud = false
            ),
            showMarkupSummaryButton = false,
            onClick = {},
            onLongPress = {},
            onOverflowMenuClick = {},
            onDownloadClick = {},
            onFavoriteClick = {},
            onCancelClick = {},
            downloadProgress = null,
            uploadProgress = null
        )
    }
}

@Composable
@ClosedPlaygroundSectionIdentifier(
    PlaygroundSectionIdentifier.PROJECT_LIST,
    tileName = "In the Cloud"
)
/**
 * This is the only preview with isInCloud set, and it pairs that with isDownloaded false.
 */
private fun InCloudPreview() {
    AlloyTheme {
        Project(
            projectInfo = Project.ProjectInfo(
                uid = 4,
                name = "Cold Storage Project",
                code = "3139205",
                address = "2112 Ice Skating Rink",
                thumbnailUrl = "",
                isDownloaded = false,
                isFavorite = false,
                isBlockingAction = false,
                isDeleted = false,
                isInCloud = true
            ),
            showMarkupSummaryButton = false,
            onClick = {},
            onLongPress = {},
            onOverflowMenuClick = {},
            onDownloadClick = {},
            onFavoriteClick = {},
            onCancelClick = {},
            downloadProgress = null,
            uploadProgress = null
        )
    }
}

@Composable
@ClosedPlaygroundSectionIdentifier(
    PlaygroundSectionIdentifier.PROJECT_LIST,
    tileName = "Guest Project Preview"
)
/**
 * The flags and thumbnail match OnDevicePreview. Only the uid, name, code and address differ.
 */
private fun GuestPreview() {
    AlloyTheme {
        Project(
            projectInfo = Project.ProjectInfo(
                uid = 5,
                name = "Little Tree Project",
                code = "123452",
                address = "200 Sample Street",
                thumbnailUrl = "https://images.example/previews" +
                    "/project-thumbnail.jpg",
                isDownloaded = true,
                isFavorite = true,
                isBlockingAction = false,
                isDeleted = false,
                isInCloud = false
            ),
            showMarkupSummaryButton = false,
            onClick = {},
            onLongPress = {},
            onOverflowMenuClick = {},
            onDownloadClick = {},
            onFavoriteClick = {},
            onCancelClick = {},
            downloadProgress = null,
            uploadProgress = null
        )
    }
}
