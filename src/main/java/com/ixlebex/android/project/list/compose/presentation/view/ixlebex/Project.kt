/*
 * Renders one row of a project list in four variants, one for each IxlebexProjectListItem subtype
 * used here: OnDevice, InCloud, InProgress and Guest. Each variant has the same layout inside the
 * shared paddingValues: a leading status icon, then the shared ProjectDetails text column weighted
 * to fill the remaining width, then a trailing more icon. OnDevice, InCloud and InProgress make
 * the whole row clickable and pass their item to onProjectClicked, and their trailing icon passes
 * it to onMenuClicked. Guest takes no callbacks and draws everything disabled. The three clickable
 * variants also add a UserEvent strip below the row when the item has a userEvent.
 */
package com.ixlebex.android.project.list.compose.presentation.view.ixlebex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.ixlebex.alloy.compose.widget.avatar.AlloyAvatar.AlloySingleAvatar
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.image.AlloyImage.AlloyIconView
import com.ixlebex.alloy.compose.widget.image.AlloyImage.AlloyImageView
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText.AlloyTextView
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle.body
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle.headLineBold
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingL
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingM
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingS
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingXS
import com.ixlebex.alloy.compose.widget.ui.Dimens.spacingXXS
import com.ixlebex.android.R
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem

/**
 * Holds no state beyond the fixed paddingValues, so each row's look depends only on the item and
 * arguments passed in.
 */
object Project {

    /**
     * All four row variants share this value. The end inset (spacingL) is wider than the start,
     * top and bottom insets (spacingS), which leaves extra room to the right of the trailing menu
     * icon.
     */
    private val paddingValues =
        PaddingValues(start = spacingS, top = spacingS, end = spacingL, bottom = spacingS)

    /**
     * Row for an on-device project. The row's clickable and the menu icon's own clickable are
     * separate tap targets, so a tap on the icon goes to onMenuClicked rather than
     * onProjectClicked.
     */
    @Composable
    fun OnDevice(
        modifier: Modifier = Modifier,
        project: IxlebexProjectListItem.OnDevice,
        onProjectClicked: (IxlebexProjectListItem.OnDevice) -> Unit,
        onMenuClicked: (IxlebexProjectListItem.OnDevice) -> Unit,
    ) {
        // Modifier order matters here. Because clickable comes before padding, the tap area covers
        // the padded bounds, while the padding only insets the content.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(
                    paddingValues
                )
        ) {

            Row {
                // The Box stacks the badge over the building icon. Aligning it to Top keeps the
                // icon at the top of the row when the details column grows taller than the icon.
                Box(modifier = Modifier.align(Alignment.Top)) {

                    AlloyIconView(
                        iconResId = R.drawable.ic_building, modifier = Modifier
                            .size(spacingL)
                            .semantics(mergeDescendants = false) { },
                        tint = AlloyTint.blue
                    )

                    // The badge is drawn only when needsUpdate is true. It sits at the Box's
                    // TopEnd corner, overlapping the icon.
                    if (project.needsUpdate) {
                        AlloyImageView(
                            imageResId = R.drawable.ic_badge,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .semantics(mergeDescendants = false) { }
                        )
                    }
                }
                Spacer(modifier = Modifier.size(spacingM))

                // weight(1f) gives the text column all the width left after the fixed-size icons
                // and spacers, so the menu icon keeps its place at the end of the row.
                ProjectDetails(
                    modifier = Modifier.weight(1f),
                    name = project.projectName,
                    lastUpdateDate = project.lastUpdateDate,
                    sheetsCount = project.sheetsCount,
                    projectSize = project.projectSize,
                    userRole = project.userRole,
                    isEnabled = true
                )

                Spacer(modifier = Modifier.size(spacingS))

                // Centered vertically, unlike the top-aligned leading icon.
                AlloyIconView(
                    iconResId = R.drawable.ic_more_horizontal,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable { onMenuClicked(project) }
                        .semantics(mergeDescendants = false) { },
                    tint = AlloyTint.blue
                )
            }
            // The event strip goes below the whole Row, as the Column's second child. When
            // userEvent is null, both the strip and its spacer are left out.
            project.userEvent?.let {
                Spacer(modifier = Modifier.size(spacingS))

                UserEvent(avatar = it.avatar, event = it.event)
            }
        }
    }

    /**
     * Text column shared by every variant: the name, the last-update line, the sheet line, then
     * the optional role. isEnabled goes to each text. Callers pass true (OnDevice, and InCloud
     * through the default), !isLoaderVisible (InProgress) or false (Guest).
     */
    @Composable
    private fun ProjectDetails(
        modifier: Modifier = Modifier,
        name: String,
        lastUpdateDate: String,
        sheetsCount: Int,
        projectSize: String,
        userRole: String?,
        isEnabled: Boolean = true
    ) {
        Column(modifier) {
            AlloyTextView(
                text = name,
                style = headLineBold,
                enabled = isEnabled,
                modifier = Modifier.semantics(mergeDescendants = false) { }
            )
            Spacer(modifier = Modifier.size(spacingXXS))
            // lastUpdateDate is inserted into last_update as given; it is not parsed or
            // reformatted here.
            AlloyTextView(
                text = stringResource(id = R.string.last_update, lastUpdateDate),
                style = body,
                enabled = isEnabled,
                modifier = Modifier.semantics(mergeDescendants = false) { }
            )
            // A count of exactly zero selects a string with no arguments, so projectSize is not
            // shown. Any other count, for example 3 with "12 MB", fills sheet_count_project_size
            // with both values.
            AlloyTextView(
                text =
                if (sheetsCount == 0) {
                    stringResource(id = R.string.sheet_count_zero)
                } else {
                    stringResource(id = R.string.sheet_count_project_size, sheetsCount, projectSize)
                },
                style = body,
                enabled = isEnabled
            )

            // A null role drops both the role text and the spacer before it.
            userRole?.let {
                Spacer(modifier = Modifier.size(spacingXS))
                AlloyTextView(
                    text = it,
                    style = body,
                    enabled = isEnabled,
                    modifier = Modifier.semantics(mergeDescendants = false) { }
                )
            }
        }
    }

    /**
     * Same layout and callbacks as OnDevice, with two differences. The leading icon is a gray,
     * disabled download icon with no badge, and ProjectDetails keeps its default isEnabled, so the
     * texts stay enabled.
     */
    @Composable
    fun InCloud(
        modifier: Modifier = Modifier,
        project: IxlebexProjectListItem.InCloud,
        onProjectClicked: (IxlebexProjectListItem.InCloud) -> Unit,
        onMenuClicked: (IxlebexProjectListItem.InCloud) -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(
                    paddingValues
                )
        ) {
            Row {
                AlloyIconView(
                    iconResId = R.drawable.ic_download,
                    modifier = Modifier
                        .size(spacingL)
                        .semantics(mergeDescendants = false) { },
                    tint = AlloyTint.gray,
                    enabled = false
                )
                Spacer(modifier = Modifier.size(spacingM))

                ProjectDetails(
                    modifier = Modifier.weight(1f),
                    name = project.projectName,
                    lastUpdateDate = project.lastUpdateDate,
                    sheetsCount = project.sheetsCount,
                    projectSize = project.projectSize,
                    userRole = project.userRole,
                )

                Spacer(modifier = Modifier.size(spacingS))

                AlloyIconView(
                    iconResId = R.drawable.ic_more_horizontal,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable { onMenuClicked(project) }
                        .semantics(mergeDescendants = false) { },
                    tint = AlloyTint.blue
                )
            }
            project.userEvent?.let {
                Spacer(modifier = Modifier.size(spacingS))

                UserEvent(avatar = it.avatar, event = it.event)
            }
        }
    }

    /**
     * While isLoaderVisible is true, a spinner replaces the building icon and the texts are drawn
     * disabled. The row click and the menu click stay active in both states.
     */
    @Composable
    fun InProgress(
        modifier: Modifier = Modifier,
        project: IxlebexProjectListItem.InProgress,
        onProjectClicked: (IxlebexProjectListItem.InProgress) -> Unit,
        onMenuClicked: (IxlebexProjectListItem.InProgress) -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable { onProjectClicked(project) }
                .padding(
                    paddingValues
                )
        ) {
            Row {

                // Both branches use size(spacingL), so switching between the spinner and the icon
                // does not shift the rest of the row.
                if (project.isLoaderVisible) {
                    CircularProgressIndicator(
                        color = AlloyTheme.colors.primary,
                        strokeWidth = 2.dp,
                        modifier = Modifier
                            .size(spacingL)
                            .semantics(mergeDescendants = false) { }
                    )
                } else {
                    AlloyIconView(
                        iconResId = R.drawable.ic_building, modifier = Modifier
                            .size(spacingL)
                            .semantics(mergeDescendants = false) { }, tint = AlloyTint.blue
                    )
                }
                Spacer(modifier = Modifier.size(spacingM))

                ProjectDetails(
                    modifier = Modifier.weight(1f),
                    name = project.projectName,
                    lastUpdateDate = project.lastUpdateDate,
                    sheetsCount = project.sheetsCount,
                    projectSize = project.projectSize,
                    userRole = project.userRole,
                    isEnabled = !project.isLoaderVisible
                )

                Spacer(modifier = Modifier.size(spacingS))

                AlloyIconView(
                    iconResId = R.drawable.ic_more_horizontal,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable { onMenuClicked(project) }
                        .semantics(mergeDescendants = false) { },
                    tint = AlloyTint.blue
                )
            }
            project.userEvent?.let {
                Spacer(modifier = Modifier.size(spacingS))

                UserEvent(avatar = it.avatar, event = it.event)
            }
        }
    }

    /**
     * Unlike the other variants, the Row itself is the root, with no clickable modifier and no
     * callbacks. It never shows a userEvent, and its icons and texts are all disabled.
     */
    @Composable
    fun Guest(
        modifier: Modifier = Modifier,
        project: IxlebexProjectListItem.Guest
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    paddingValues
                )
        ) {
            AlloyIconView(
                iconResId = R.drawable.ic_download,
                modifier = Modifier
                    .size(spacingL)
                    .semantics(mergeDescendants = false) { },
                tint = AlloyTint.gray,
                enabled = false
            )
            Spacer(modifier = Modifier.size(spacingM))

            ProjectDetails(
                modifier = Modifier.weight(1f),
                name = project.projectName,
                lastUpdateDate = project.lastUpdateDate,
                sheetsCount = project.sheetsCount,
                projectSize = project.projectSize,
                userRole = project.userRole,
                isEnabled = false
            )

            Spacer(modifier = Modifier.size(spacingS))
            // Same more icon as in the other variants, but gray, disabled and without clickable,
            // so it is not a tap target.
            AlloyIconView(
                iconResId = R.drawable.ic_more_horizontal,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics(mergeDescendants = false) { },
                tint = AlloyTint.gray,
                enabled = false
            )
        }
    }

    /**
     * Strip with one avatar and one line of event text on a tinted background with rounded
     * corners. The three clickable variants call it, and it is public, so other code can call it
     * too.
     */
    @Composable
    fun UserEvent(
        avatar: IxlebexProjectListItem.UserEvent.Avatar,
        event: String
    ) {
        // clip comes before background, so the tint is drawn inside the rounded corners. padding
        // comes last, so it only insets the avatar and text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(spacingXXS))
                .background(AlloyTheme.colors.tertiary_07_050)
                .padding(spacingS),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Only URL avatars carry an image; any other avatar shows the placeholder.
            val (avatarUrl, imageLoaderProvider) =
                when (avatar) {
                    is IxlebexProjectListItem.UserEvent.Avatar.Url ->
                        avatar.url to avatar.imageLoader

                    else -> null to null
                }

            // Uses the Medium size, with a copy of its configuration that sets strokeSize to 0.dp.
            AlloySingleAvatar(
                avatarSize = AvatarSize.Medium,
                configuration = AvatarSize.Medium.toConfiguration().copy(strokeSize = 0.dp),
                imageUrl = avatarUrl,
                imageLoader = imageLoaderProvider,
                placeholder = painterResource(id = R.drawable.illustration_construction_person)
            )

            Spacer(modifier = Modifier.size(spacingS))
            // event is parsed as HTML into an AnnotatedString, so markup in it becomes styling
            // rather than literal tags. The result is cut to one line with an ellipsis.
            AlloyTextView(
                text = AnnotatedString.fromHtml(event),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

// The playground previews of another version (ClosedPlaygroundSectionIdentifier, a Project
// composable taking ProjectInfo) were dropped: nothing called them and neither exists here.
