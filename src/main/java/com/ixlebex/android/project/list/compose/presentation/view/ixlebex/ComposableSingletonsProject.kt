/*
 * Holds one composable lambda per kind of project row, and each calls the matching Project
 * function with fixed field values and empty handlers. OnDevice and InCloud rows take click and
 * long-click handlers. InProgress rows take item callbacks and an error-icon handler, and Guest
 * rows take only the item. Two lambdas cover InProgress, one with isError true and one with false,
 * so both states of that row can be drawn.
 */
@file:Suppress("ClassName")

package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.runtime.Composable
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

// Shared composable lambdas showing each kind of project row with sample data.
internal object `ComposableSingletons$ProjectKt` {

    /**
     * On-device row with the review-loop badge turned on and a user event with the default avatar,
     * so these optional parts are drawn too.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Project.OnDevice(
            projectItem = IxlebexProjectListItem.OnDevice(
                id = "1",
                projectName = "On Device Project",
                modifiedDate = "Jan 1, 2024 12:00 AM",
                numberOfSheets = 2,
                sizeReadable = "3 MB",
                projectRole = "Admin",
                showReviewLoopBadge = true,
                userEvent = IxlebexProjectListItem.UserEvent(
                    avatar = IxlebexProjectListItem.UserEvent.Avatar.Default,
                    content = "This is a user event description"
                )
            ),
            onClick = {},
            onLongClick = {}
        )
    }

    /**
     * In-progress row in its error state; onClickErrorIcon is empty, so tapping the error icon
     * does nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Project.InProgress(
            projectItem = IxlebexProjectListItem.InProgress(
                id = "1",
                projectName = "In Progress Project",
                modifiedDate = "Jan 1, 2024 12:00 AM",
                numberOfSheets = 2,
                sizeReadable = "3 MB",
                projectRole = "Admin",
                isError = true,
                userEvent = IxlebexProjectListItem.UserEvent(
                    avatar = IxlebexProjectListItem.UserEvent.Avatar.Default,
                    content = "This is a user event description"
                )
            ),
            itemCallbacks = {},
            onClickErrorIcon = {}
        )
    }

    /**
     * The same in-progress row with isError false, so the non-error layout can be set beside the
     * error one above.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Project.InProgress(
            projectItem = IxlebexProjectListItem.InProgress(
                id = "1",
                projectName = "In Progress Project",
                modifiedDate = "Jan 1, 2024 12:00 AM",
                numberOfSheets = 2,
                sizeReadable = "3 MB",
                projectRole = "Admin",
                isError = false,
                userEvent = IxlebexProjectListItem.UserEvent(
                    avatar = IxlebexProjectListItem.UserEvent.Avatar.Default,
                    content = "This is a user event description"
                )
            ),
            itemCallbacks = {},
            onClickErrorIcon = {}
        )
    }

    /**
     * In-cloud row; the item is built into a local value first and then passed to Project.InCloud,
     * with both click handlers empty.
     */
    internal val lambda_4: @Composable () -> Unit = {
        val item = IxlebexProjectListItem.InCloud(
            id = "1",
            projectName = "Test Project",
            modifiedDate = "Jan 1, 2024 12:00 AM",
            numberOfSheets = 2,
            sizeReadable = "3 MB",
            projectRole = "Admin",
            userEvent = IxlebexProjectListItem.UserEvent(
                avatar = IxlebexProjectListItem.UserEvent.Avatar.Default,
                content = "This is a user event description"
            )
        )
        Project.InCloud(
            projectItem = item,
            onClick = {},
            onLongClick = {}
        )
    }

    /**
     * Guest row with no userEvent argument and no handlers; the Guest item is given fewer fields
     * here than the other kinds.
     */
    internal val lambda_5: @Composable () -> Unit = {
        Project.Guest(
            projectItem = IxlebexProjectListItem.Guest(
                id = "1",
                projectName = "Guest Project",
                modifiedDate = "Jan 1, 2024 12:00 AM",
                numberOfSheets = 2,
                sizeReadable = "3 MB",
                projectRole = "Admin"
            )
        )
    }
}
