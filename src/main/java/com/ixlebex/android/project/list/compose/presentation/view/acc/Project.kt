/*
 * Composables that draw a single Acc project row, grouped under Project: one for in-cloud items
 * and, under OnDevice, one per on-device sync state. Each row reports a click by passing its
 * project back through the matching callback. Refreshing shows how an on-device row is assembled:
 * Header lays out the name with optional cancel and menu icons in a ConstraintLayout, then
 * ProjectDetails stacks the update status, pending uploads, errors and last-sync lines, each drawn
 * only when its value is present with something to show, above a size badge that is always drawn.
 * ProjectUpdateStatus selects the status icon, tint, spin and text.
 */
package com.ixlebex.android.project.list.compose.presentation.view.acc

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import android.content.res.Resources
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.badge.AlloyBadge
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.extensions.syncGroupToString
import com.ixlebex.android.project.list.compose.presentation.toStatefulKey
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.LastSync
import com.ixlebex.android.project.list.compose.presentation.model.VisibleState
import com.ixlebex.pgfoundation.domain.sync.SyncGroup
import java.util.UUID

@Preview
@Composable
private fun InProgressNotAvailableProjectPreview() {
    AlloyTheme {}
}

@Preview
@Composable
private fun InProgressAvailableProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun UpdatedProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun UpdatesAvailableProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun SyncErrorsProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun RefreshingProjectPreview() {
    AlloyTheme {
    }
}

@Preview
@Composable
private fun InTheCloudPreview() {
    AlloyTheme {
    }
}

internal object Project {

    /**
     * The click handler is added before the padding, so the padded margin around the content is
     * clickable too, across the full width.
     */
    @Composable
    fun InCloud(
        modifier: Modifier = Modifier,
        project: AccProjectListItem.InCloud,
        onProjectClicked: (AccProjectListItem.InCloud) -> Unit
    ) = ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clickable {
                onProjectClicked(project)
            }
            .padding(Dimens.spacingM),
    ) {
    }

    internal object OnDevice {
        /**
         * Failure counts for a row; ProjectDetails draws the errors line only when at least one
         * count is above zero.
         */
        data class Errors(
            val failedDownloads: Int,
            val failedUploads: Int
        )

        /**
         * Private states for the status line. UpdateStatus maps each one to an icon, a tint and a
         * text, and only Refreshing makes the icon spin.
         */
        private sealed class ProjectUpdateStatus {
            data object Refreshing : ProjectUpdateStatus()
            data class UpdatesAvailable(private val syncGroups: List<SyncGroup>) : ProjectUpdateStatus() {
                /**
                 * Builds the updates-available sentence. After reordering, the groups become
                 * strings and their count picks the format: 0 uses the zero prefix alone, 1 names
                 * the group, 2 or 3 join all but the last with ", " and pass the last one
                 * separately, and more than 3 either names only the first three with the one-item
                 * format (short text) or lists all of them as for 2 or 3 (long text). For five
                 * groups A to E, short gives "A, B, C" and long gives "A, B, C, D" plus "E".
                 */
                fun getUpdatesMessage(resources: Resources, isShortText: Boolean = true): String {
                    return StringBuilder().apply {
                        val syncGroupsList = syncGroups.toMutableList()

                        // Index 0 is already at the top and -1 means absent, so both leave the
                        // list unchanged; only a later position is removed and reinserted first.
                        fun moveToTop(group: SyncGroup) {
                            val index = syncGroupsList.indexOf(group)
                            if (index > 0) {
                                syncGroupsList.removeAt(index)
                                syncGroupsList.add(0, group)
                            }
                        }

                        // Order matters: DOCUMENTS moves up first and SHEETS second, so SHEETS
                        // ends ahead of DOCUMENTS. For [X, DOCUMENTS, SHEETS] the list becomes
                        // [DOCUMENTS, X, SHEETS], then [SHEETS, DOCUMENTS, X].
                        moveToTop(SyncGroup.DOCUMENTS)
                        moveToTop(SyncGroup.SHEETS)

                        // groups.size below counts the strings produced for the reordered list,
                        // and that count is what decides the message format.
                        val groups = syncGroupToString(syncGroupsList)
                            .map { resources.getString(it) }

                        val message = when (groups.size) {
                            0 -> resources.getString(
                                R.string.project_update_changes_prefix_zero,
                                resources.getString(R.string.project_update_changes_updates_available),
                            )

                            1 -> resources.getString(
                                R.string.project_update_changes_prefix_one,
                                resources.getString(R.string.project_update_changes_updates_available),
                                groups[0]
                            )

                            // For [A, B, C] this passes "A, B" and "C" as separate format
                            // arguments.
                            2, 3 -> resources.getString(
                                R.string.project_update_changes_prefix_two_or_more,
                                resources.getString(R.string.project_update_changes_updates_available),
                                groups.take(groups.size - 1).joinToString(", "),
                                groups.last()
                            )

                            else -> {
                                if (isShortText) {
                                    resources.getString(
                                        R.string.project_update_changes_prefix_one,
                                        resources.getString(R.string.project_update_changes_updates_available),
                                        groups.take(3).joinToString(", ")
                                    )
                                } else {
                                    resources.getString(
                                        R.string.project_update_changes_prefix_two_or_more,
                                        resources.getString(R.string.project_update_changes_updates_available),
                                        groups.take(groups.size - 1).joinToString(", "),
                                        groups.last()
                                    )
                                }
                            }
                        }
                        append(message)
                    }.toString()
                }
            }

            data object DownloadsComplete : ProjectUpdateStatus()
        }

        /**
         * On-device rows pad only their bottom edge with spacingS; as with InCloud, the click area
         * covers that padding.
         */
        @Composable
        fun InProgress(
            modifier: Modifier = Modifier,
            project: AccProjectListItem.OnDevice.InProgress,
            onProjectClicked: (AccProjectListItem.OnDevice.InProgress) -> Unit,
            onCancelSyncClicked: (AccProjectListItem.OnDevice.InProgress) -> Unit,
            onViewProgressClicked: (AccProjectListItem.OnDevice.InProgress) -> Unit,
        ) = ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(bottom = Dimens.spacingS),
        ) {
        }

        @Composable
        fun SyncErrors(
            modifier: Modifier = Modifier,
            project: AccProjectListItem.OnDevice.SyncErrors,
            onProjectClicked: (AccProjectListItem.OnDevice.SyncErrors) -> Unit,
            onMenuClicked: (AccProjectListItem.OnDevice.SyncErrors) -> Unit,
            onViewSyncErrorsClicked: (AccProjectListItem.OnDevice.SyncErrors) -> Unit,
        ) = ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(bottom = Dimens.spacingS),
        ) {
        }

        @Composable
        fun UpdatesAvailable(
            modifier: Modifier = Modifier,
            project: AccProjectListItem.OnDevice.UpdatesAvailable,
            onProjectClicked: (AccProjectListItem.OnDevice.UpdatesAvailable) -> Unit,
            onMenuClicked: (AccProjectListItem.OnDevice.UpdatesAvailable) -> Unit,
            onSyncClicked: (AccProjectListItem.OnDevice.UpdatesAvailable) -> Unit,
        ) = ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(bottom = Dimens.spacingS),
        ) {
        }

        @Composable
        fun Updated(
            modifier: Modifier = Modifier,
            project: AccProjectListItem.OnDevice.Updated,
            onProjectClicked: (AccProjectListItem.OnDevice.Updated) -> Unit,
            onMenuClicked: (AccProjectListItem.OnDevice.Updated) -> Unit,
        ) = ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(bottom = Dimens.spacingS),
        ) {
        }

        /**
         * Composes the header with a menu icon and no cancel icon, a divider, then details with
         * the Refreshing status forced visible. Pending uploads and errors keep their Hidden
         * defaults, so a refreshing row never shows them.
         */
        @Composable
        fun Refreshing(
            modifier: Modifier = Modifier,
            project: AccProjectListItem.OnDevice.Refreshing,
            onProjectClicked: (AccProjectListItem.OnDevice.Refreshing) -> Unit,
            onMenuClicked: (AccProjectListItem.OnDevice.Refreshing) -> Unit,
        ) = Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(bottom = Dimens.spacingS),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                modifier = Modifier.fillMaxWidth(),
                project = project,
                onMenuClicked = onMenuClicked,
            )

            AlloyDivider.AlloyHorizontalDivider(modifier = Modifier.fillMaxWidth())

            // Details are padded on start, top and end only; the row's own bottom padding supplies
            // the space below.
            ProjectDetails(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.spacingS,
                        top = Dimens.spacingS,
                        end = Dimens.spacingS,
                    ),
                updateStatus = VisibleState.Visible(ProjectUpdateStatus.Refreshing),
                lastSync = project.lastSync,
                projectSize = project.projectSize,
            )
        }

        /**
         * Generic in T so each callback receives the concrete row type the caller passed in. A
         * null callback also removes its icon: the menu icon is composed only with onMenuClicked,
         * and the cancel icon only for InProgress items that also have onCancelSyncClicked.
         */
        @Composable
        internal fun <T : AccProjectListItem.OnDevice> Header(
            modifier: Modifier = Modifier,
            project: T,
            onMenuClicked: ((T) -> Unit)? = null,
            onCancelSyncClicked: ((T) -> Unit)? = null,
        ) = ConstraintLayout(
            modifier = modifier.padding(
                vertical = Dimens.spacingS
            )
        ) {
            // References for all three elements are created up front, even though cancel and menu
            // are composed only on some paths.
            val (name, cancel, menu) = createRefs()

            AlloyText.AlloyTextView(
                text = project.projectName,
                style = AlloyTextStyle.headLineBold,
                modifier = androidx.compose.ui.Modifier
                    .padding(
                        start = Dimens.spacingS,
                    )
                    .constrainAs(name) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        // For in-progress items the name shares a baseline with the cancel icon
                        // and stops before it. Other items end the name before the menu icon's
                        // start, or at the parent's end when no menu icon is composed.
                        if (project is AccProjectListItem.OnDevice.InProgress) {
                            baseline.linkTo(cancel.baseline)
                            end.linkTo(cancel.start, margin = Dimens.spacingXS)
                        } else if (onMenuClicked != null) {
                            end.linkTo(menu.start, margin = Dimens.spacingXS)
                        } else {
                            end.linkTo(parent.end, margin = Dimens.spacingXS)
                        }
                        // fillToConstraints sizes the name to the space between its start and end
                        // links rather than to its text width, so a long name stays clear of the
                        // icons.
                        width = Dimension.fillToConstraints
                    },
            )

            if (project is AccProjectListItem.OnDevice.InProgress && onCancelSyncClicked != null) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_xmark,
                    tint = AlloyTint.gray,
                    modifier = Modifier
                        .padding(
                            end = Dimens.spacingS,
                        )
                        .clickable { onCancelSyncClicked.invoke(project) }.constrainAs(cancel) {
                            // With a menu, the cancel icon sits just before the menu icon and
                            // centres on it; without one, it takes the trailing edge and centres
                            // on the parent.
                            end.linkTo(if (onMenuClicked != null) menu.start else parent.end)
                            centerVerticallyTo(if (onMenuClicked != null) menu else parent)
                        },
                )
            }

            // Linking both top and bottom to the parent centres the menu icon vertically at the
            // trailing edge.
            if (onMenuClicked != null) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_ellipsis_v,
                    tint = AlloyTint.gray,
                    contentDescription = stringResource(R.string.cd_project_list_kabob),
                    modifier = Modifier
                        .padding(
                            end = Dimens.spacingS,
                        )
                        .clickable { onMenuClicked.invoke(project) }.constrainAs(menu) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                )
            }
        }

        /**
         * Stacks the optional lines top to bottom; each line after the status line is preceded by
         * a spacingXXS spacer only when it is drawn, and the size badge always comes last after a
         * spacingM spacer. Each line merges its descendants' semantics so it is read as one node.
         */
        @Composable
        private fun ProjectDetails(
            modifier: Modifier = Modifier,
            updateStatus: VisibleState<ProjectUpdateStatus> = VisibleState.Hidden,
            pendingUploads: VisibleState<Int> = VisibleState.Hidden,
            errors: VisibleState<Errors> = VisibleState.Hidden,
            lastSync: LastSync? = null,
            projectSize: String,
        ) = Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (updateStatus is VisibleState.Visible) {
                UpdateStatus(
                    modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
                    status = updateStatus.args,
                )
            }

            val pendingUploadsValue = pendingUploads
            // Visible(0) is treated like Hidden: the line needs a positive count.
            if (pendingUploadsValue is VisibleState.Visible && pendingUploadsValue.args > 0) {
                Spacer(modifier = Modifier.size(Dimens.spacingXXS))
                PendingUploads(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    total = pendingUploadsValue.args
                )
            }

            val errorsValue = errors
            // Visible(Errors(0, 0)) draws nothing; one positive count is enough, so Errors(0, 2)
            // shows the line.
            if (errorsValue is VisibleState.Visible && (errorsValue.args.failedDownloads > 0 || errorsValue.args.failedUploads > 0)) {
                Spacer(modifier = Modifier.size(Dimens.spacingXXS))
                Errors(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    failedDownloads = errorsValue.args.failedDownloads,
                    failedUploads = errorsValue.args.failedUploads,
                )
            }

            // A null lastSync drops both the line and its spacer.
            if (lastSync != null) {
                Spacer(modifier = Modifier.size(Dimens.spacingXXS))
                LastSync(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    lastSync = lastSync
                )
            }

            Spacer(modifier = Modifier.size(Dimens.spacingM))
            AlloyBadge.AlloyBadgeOutline(
                text = projectSize,
                modifier = Modifier.semantics {},
            )
        }

        @Composable
        private fun UpdateStatus(
            modifier: Modifier = Modifier,
            status: ProjectUpdateStatus,
        ) = Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The angle runs linearly from 360 down to 0 every 2000 ms and then restarts; since
            // both ends are the same angle, each restart is seamless.
            val infiniteTransition = rememberInfiniteTransition(label = "infinite transition")
            val animatedRotation by infiniteTransition.animateFloat(
                initialValue = 360f,
                targetValue = 0f, animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 2000, easing = LinearEasing
                    )
                ), label = "rotate"
            )
            val rotationModifier = Modifier
                .size(Dimens.spacingM)
                .padding(
                    top = 2.dp,
                )
                .graphicsLayer {
                    // Only the refreshing icon spins
                    rotationZ = if (status == ProjectUpdateStatus.Refreshing) animatedRotation else 0f
                }
            // Exhaustive over the sealed class with no else, so a new ProjectUpdateStatus subtype
            // must get a branch here and in the text selection below, or the code will not
            // compile.
            val (icon, iconTint) = when (status) {
                ProjectUpdateStatus.Refreshing -> R.drawable.ic_arrow_rotate_two to AlloyTint.blue
                is ProjectUpdateStatus.UpdatesAvailable -> R.drawable.ic_i_circle_filled to AlloyTint.orange
                is ProjectUpdateStatus.DownloadsComplete -> R.drawable.ic_checkmark_circle_filled to AlloyTint.green
            }
            AlloyImage.AlloyIconView(
                iconResId = icon,
                tint = iconTint,
                modifier = rotationModifier,
            )
            Spacer(modifier = Modifier.size(Dimens.spacingXXS))

            // getUpdatesMessage is a plain function that takes Resources, so the context's
            // resources are fetched here instead of using stringResource for that branch.
            val context = LocalContext.current
            // rememberSaveable keeps the expanded flag across recomposition and saved-state
            // restore, such as activity recreation; it starts collapsed.
            val isExpanded = rememberSaveable { mutableStateOf(false) }
            // UpdatesAvailable asks for the long text, so with more than three groups every group
            // is named, not just the first three.
            val text = when (status) {
                ProjectUpdateStatus.Refreshing -> stringResource(R.string.project_checking_for_updates)
                is ProjectUpdateStatus.UpdatesAvailable -> status.getUpdatesMessage(context.resources, isShortText = false)
                is ProjectUpdateStatus.DownloadsComplete -> stringResource(R.string.project_downloads_complete)
            }

            val textStyle = AlloyTextStyle.bodyBold
            val textColor = AlloyStateColorsDefault.colors(AlloyTheme.colors.tertiary_12_500)

            // Collapsed text is limited to two lines with more and less toggles; onTextExpanded
            // writes the new value back into the saved flag, which drives isExpanded on the next
            // composition.
            AlloyText.AlloyExpandableTextView(
                isExpanded = isExpanded.value,
                text = text,
                maxLines = 2,
                textShowMore = stringResource(R.string.project_update_more),
                textShowLess = stringResource(R.string.project_update_less),
                onTextExpanded = { isExpanded.value = it },
                textColor = textColor,
                textStyle = textStyle,
                modifier = Modifier.weight(1f),
            )
        }

        @Composable
        private fun PendingUploads(
            modifier: Modifier = Modifier,
            total: Int,
        ) = Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_cloud_up_arrow,
                tint = AlloyTint.orange,
                modifier = Modifier.size(Dimens.spacingM)
            )
            Spacer(modifier = Modifier.size(Dimens.spacingXXS))
            AlloyText.AlloyTextView(
                text = stringResource(R.string.project_list_pending_uploads, total),
                style = AlloyTextStyle.bodyBold,
            )
        }

        /**
         * Draws a red warning icon followed by alert-coloured text describing the failed
         * transfers.
         */
        @Composable
        private fun Errors(
            modifier: Modifier = Modifier,
            failedDownloads: Int,
            failedUploads: Int,
        ) = Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_i_triangle_filled,
                tint = AlloyTint.red,
                modifier = Modifier.size(Dimens.spacingM)
            )
            Spacer(modifier = Modifier.size(Dimens.spacingXXS))

            val resources = LocalContext.current.resources

            // Chooses the sentence by which counts are positive: both gives the combined string
            // with uploads first, then downloads; only uploads gives the upload string; anything
            // else gives the download string. The single phrase is used only for a count of
            // exactly 1. For example (downloads 0, uploads 1) gives the upload string with the
            // single phrase, downloads 3 alone gives the download string with the many phrase, and
            // downloads 2 with uploads 5 passes "5" then "2".
            fun getErrorsMessageText(failedDownloads: Int, failedUploads: Int): String {
                fun getErrorPhrase(count: Int): String = resources.getString(
                    if (count == 1) R.string.project_errors_phrase_single else R.string.project_errors_phrase_many
                )

                return when {
                    failedDownloads > 0 && failedUploads > 0 -> resources.getString(
                        R.string.project_errors_multiple,
                        failedUploads.toString(),
                        failedDownloads.toString()
                    )

                    failedUploads > 0 -> resources.getString(
                        R.string.project_errors_uploads,
                        failedUploads.toString(),
                        getErrorPhrase(failedUploads)
                    )

                    else -> resources.getString(
                        R.string.project_errors_download,
                        failedDownloads.toString(),
                        getErrorPhrase(failedDownloads)
                    )
                }
            }

            AlloyText.AlloyTextView(
                text = getErrorsMessageText(failedDownloads, failedUploads),
                style = AlloyTextStyle.bodyBold,
                color = AlloyTextColor.alert
            )
        }

        /**
         * Clock icon followed by the last-sync text, with the time formatted through
         * DateTimeExtensions.
         */
        @Composable
        private fun LastSync(
            modifier: Modifier = Modifier,
            lastSync: LastSync,
        ) {
            val context = LocalContext.current
            val resources = context.resources

            // refreshKey is a UUID state taken from lastSync.refreshTimerObservable; remember
            // recomputes the formatted time whenever it or dateTime changes, so the text is
            // reformatted on each new key even while dateTime stays the same.
            val refreshKey: UUID by lastSync.refreshTimerObservable.toStatefulKey()
            val formattedTime = remember(lastSync.dateTime, refreshKey) {
                with(DateTimeExtensions) { lastSync.dateTime.alloyTimeFormat(resources) }
            }
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AlloyImage.AlloyIconView(
                    iconResId = R.drawable.ic_clock_arrow_circle,
                    tint = AlloyTint.gray,
                    modifier = Modifier.size(Dimens.spacingM)
                )
                Spacer(modifier = Modifier.size(Dimens.spacingXXS))
                AlloyText.AlloyTextView(
                    text = stringResource(R.string.last_sync, formattedTime),
                    style = AlloyTextStyle.bodyBold,
                    color = AlloyTextColor.secondary,
                )
            }
        }

        @Composable
        private fun ProjectSize(
            modifier: Modifier = Modifier,
            projectSize: String,
        ) {
            AlloyBadge.AlloyBadgeOutline(
                text = projectSize,
                modifier = modifier,
            )
        }

    }
}
