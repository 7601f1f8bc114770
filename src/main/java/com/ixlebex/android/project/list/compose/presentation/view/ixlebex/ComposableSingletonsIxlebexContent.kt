/*
 * Holds composable lambdas as fields of one internal object, so each lambda is created once and
 * reused. The first lambda builds a full IxlebexContent screen from three fixed InCloud items.
 * Each item is wrapped in a ProjectListItemState with a one-value load-time stream and a download
 * check that returns false. The other three lambdas draw ListHeader rows inside a LazyItemScope,
 * each with a test tag and a label from a string resource. The file-level suppression silences the
 * ClassName warning for the object's backticked name.
 */
@file:Suppress("ClassName")

package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.android.project.list.compose.presentation.view.ListHeader
import com.ixlebex.android.project.list.compose.presentation.view.IxlebexItemCallbacks
import io.reactivex.Observable

// Shared composable lambdas for IxlebexContent: a sample list and the section headers.
internal object `ComposableSingletons$IxlebexContentKt` {

    /**
     * Draws the whole list from three in-cloud items that differ only in id and name and have no
     * userEvent. The item callbacks and the guest-licence dialog handler do nothing, so taps have
     * no effect. rememberLazyListState is called here, so this lambda must run inside composition,
     * where that state is kept across recompositions.
     */
    internal val lambda_1: @Composable () -> Unit = {
        IxlebexContent(
            items = listOf(
                IxlebexProjectListItem.InCloud(
                    id = "1",
                    projectName = "Test Project",
                    modifiedDate = "Jan 1, 2024 12:00 AM",
                    numberOfSheets = 2,
                    sizeReadable = "3 MB",
                    projectRole = "Admin",
                    userEvent = null
                ),
                IxlebexProjectListItem.InCloud(
                    id = "2",
                    projectName = "Ixlebex Project",
                    modifiedDate = "Jan 1, 2024 12:00 AM",
                    numberOfSheets = 2,
                    sizeReadable = "3 MB",
                    projectRole = "Admin",
                    userEvent = null
                ),
                IxlebexProjectListItem.InCloud(
                    id = "3",
                    projectName = "QA Project",
                    modifiedDate = "Jan 1, 2024 12:00 AM",
                    numberOfSheets = 2,
                    sizeReadable = "3 MB",
                    projectRole = "Admin",
                    userEvent = null
                )
            ).map {
                // Observable.just(it) emits the item once and then completes. The download check
                // always yields false, so every row reports that it is not downloaded.
                ProjectListItemState(
                    projectItem = it,
                    projectListLoadTimeStream = Observable.just(it),
                    isProjectDownloadedStream = { false }
                )
            },
            itemCallbacks = IxlebexItemCallbacks({}, {}),
            isEmptyList = false,
            openGuestLicenseDialog = {},
            listState = rememberLazyListState(),
        )
    }

    /**
     * Header for the on-device section; it must be called inside a LazyItemScope as one item of
     * the lazy list.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        val onDeviceListHeaderTag = "project_list_on_device_list_header"
        ListHeader(
            modifier = Modifier.semantics {
                // Tests find the header by this tag, so renaming the string breaks any test that
                // looks it up.
                testTag = onDeviceListHeaderTag
            },
            text = stringResource(id = R.string.on_this_device)
        )
    }

    /**
     * Header for the in-the-cloud section, built the same way as the on-device one but with its
     * own tag and string.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        val inCloudListHeaderTag = "project_list_in_the_cloud_list_header"
        ListHeader(
            modifier = Modifier.semantics {
                testTag = inCloudListHeaderTag
            },
            text = stringResource(id = R.string.in_the_cloud)
        )
    }

    /**
     * Header for the guest projects section; its label reuses the guest_license_no_access_title
     * string, not a string of its own.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        val guestListHeaderTag = "project_list_guest_projects_list_header"
        ListHeader(
            modifier = Modifier.semantics {
                testTag = guestListHeaderTag
            },
            text = stringResource(id = R.string.guest_license_no_access_title)
        )
    }
}
