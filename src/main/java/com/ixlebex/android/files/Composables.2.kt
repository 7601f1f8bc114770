package com.ixlebex.android.files

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.documents.models.FilesNavigationItem

/**
 * One row of the files navigation list: icon, name, optional description, version,
 * download status, last update time, optional menu button and a bottom divider.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Item(
    item: FilesNavigationItem,
    status: BinaryStatusClass?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showMenu: Boolean = false,
    onLongClick: (() -> Unit)? = null,
    textEnabled: Boolean = true,
    onMenuClick: () -> Unit,
    hideDivider: Boolean = false,
    isLatestVersion: Boolean = true,
) {
    // Clickable is applied before padding, so the padded edges respond to taps too.
    ConstraintLayout(
        modifier = modifier
            .combinedClickable(
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // Refs are created for every child, including ones shown only conditionally. Refs that go
        // unused are simply left unconstrained.
        val (
            iconRef,
            nameRef,
            descriptionRef,
            statusRef,
            updatedAtRef,
            menuRef,
            dividerRef,
            spacerRef,
            versionRef,
        ) = createRefs()

        ItemIcon(
            item.icon,
            Modifier
                .constrainAs(iconRef) { top.linkTo(nameRef.top) }
                .padding(end = 16.dp),
        )

        ItemName(
            item.name,
            textEnabled,
            Modifier.constrainAs(nameRef) {
                start.linkTo(iconRef.end)
                end.linkTo(versionRef.start)
            },
        )

        if (!item.description.isNullOrEmpty()) {
            ItemDescription(
                item.description ?: "",
                textEnabled,
                Modifier.constrainAs(descriptionRef) {
                    top.linkTo(nameRef.bottom)
                    start.linkTo(nameRef.start)
                },
            )
        }

        ItemVersion(
            Modifier.constrainAs(versionRef) {
                baseline.linkTo(nameRef.baseline)
                // menuRef is placed only when showMenu is true, so without the menu the version is
                // pinned to the parent's end.
                if (showMenu) end.linkTo(menuRef.start) else end.linkTo(parent.end)
            },
            item.displayVersion,
            textEnabled,
            isLatestVersion,
        )

        DownloadStatusIcon(
            status,
            Modifier.constrainAs(statusRef) {
                // Anchors below the description only when one is shown. Otherwise descriptionRef
                // has no constraints, so the name's bottom is used instead.
                top.linkTo(if (item.description.isNullOrEmpty()) nameRef.bottom else descriptionRef.bottom)
                start.linkTo(nameRef.start)
                bottom.linkTo(spacerRef.top)
            },
        )

        // The packed chain keeps the icon, name and version together as one group instead of
        // spreading them across the row.
        createHorizontalChain(iconRef, nameRef, versionRef, chainStyle = ChainStyle.Packed)

        if (item.updatedAt != null) {
            AlloyText.AlloyTextView(
                stringResource(
                    R.string.item_update_time,
                    DateConstants.getDateTimeFormat(LocalContext.current).format(item.updatedAt!!.unixMillis()),
                ),
                Modifier.constrainAs(updatedAtRef) {
                    // Same fallback as the status icon, so both sit on one line under the name or
                    // description.
                    top.linkTo(if (item.description.isNullOrEmpty()) nameRef.bottom else descriptionRef.bottom)
                    // Starts after the status icon when there is a status, otherwise aligns with
                    // the name's start.
                    if (status != null) start.linkTo(statusRef.end) else start.linkTo(nameRef.start)
                    bottom.linkTo(spacerRef.top)
                },
                textEnabled,
                AlloyTextStyle.body,
                AlloyTextColor.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        if (showMenu) {
            AlloyIconButton(
                R.drawable.ic_more_horizontal,
                onMenuClick,
                Modifier
                    .constrainAs(menuRef) {
                        top.linkTo(nameRef.top)
                        bottom.linkTo(versionRef.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 16.dp),
            )
        }

        // Hangs below the icon. The status and update time end at its top, which leaves a 16dp gap
        // above the divider.
        Spacer(
            modifier = Modifier
                .constrainAs(spacerRef) { top.linkTo(iconRef.bottom) }
                .height(16.dp)
        )

        if (!hideDivider) {
            Divider(
                Modifier.constrainAs(dividerRef) { bottom.linkTo(parent.bottom) },
                color = AlloyTheme.colors.tertiary_07_100,
            )
        }
    }
}
