/*
 * Compose pieces for a screen that lists the links of a location: a header row, one clickable row
 * per link, an empty state, a toolbar and an info button. The header and the toolbar both embed
 * the info button and pass it an Android View to anchor on. Tapping that button builds an
 * AlloyFlyout tooltip next to the anchor view and fills in the info text. Header and link rows
 * share the fixed height LocationLinksFragment.ROW_HEIGHT, so rows line up. The tooltip needs a
 * lifecycle owner found from the anchor view's tree, and nothing is shown without one.
 */
package com.ixlebex.android.locations.links.compose

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.widget.flyout.AlloyFlyout
import com.ixlebex.alloy.widget.flyout.AlloyFlyoutGravity
import com.ixlebex.android.components.locations.lbs.core.compose.Topbar
import com.ixlebex.android.components.sync.InProjectSyncIcon
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.locations.R
import com.ixlebex.android.locations.links.LocationLinksFragment
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.models.location.LocationLink

@Composable
fun LinkHeader(locationName: String, view: View) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .height(LocationLinksFragment.ROW_HEIGHT)
    ) {
        // createRefs gives one reference per child, and each reference is bound through
        // constrainAs below.
        val (text, info) = createRefs()

        // With all four sides linked to the parent, the name is centred both ways in the row, and
        // the padding adds a start inset after placement.
        AlloyText.AlloyTextView(
            text = locationName,
            style = AlloyTextStyle.h2,
            modifier = Modifier
                .constrainAs(text) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(start = Dimens.spacingM)
        )
        // Only top, bottom and end are linked, so the button sits vertically centred against the
        // right edge of the row.
        LinkInfoButton(
            Modifier
                .padding(horizontal = 8.dp)
                .constrainAs(info) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
            view
        )
    }
}

@Composable
fun LinkRow(
    locationLink: LocationLink,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the touch area also covers the horizontal padding.
    ConstraintLayout(
        modifier = Modifier
            .height(LocationLinksFragment.ROW_HEIGHT)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = Dimens.spacingM)
    ) {
        val (icon, label) = createRefs()
        // The link is turned into an icon resource and a label string resource, and the row is
        // drawn from those two ids.
        val link = LinkResource.fromLocationLink(locationLink)
        // The count comes before the label. For example, a count of 3 with a label of "photos"
        // reads "3 photos".
        val linkText = "${locationLink.count} ${stringResource(id = link.textResId)}"

        Icon(
            painterResource(id = link.iconResId),
            contentDescription = null,
            tint = AlloyTheme.colors.tertiary_12_500,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
        )

        AlloyText.AlloyTextView(
            text = linkText,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(start = Dimens.spacingM, end = Dimens.spacingM)
                .constrainAs(label) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The label starts where the icon ends, and its start padding keeps a gap
                    // between the two.
                    start.linkTo(icon.end)
                }
        )
    }
}

@Composable
fun LinkEmptyView(
    @StringRes titleResId: Int,
    @DrawableRes imageResId: Int,
    @StringRes textResId: Int? = null
) {
    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
        // When textResId is null, the let block is skipped and the empty state gets a null
        // description.
        AlloyEmptyState.AlloyEmptyState(
            title = stringResource(id = titleResId),
            image = painterResource(id = imageResId),
            description = textResId?.let { stringResource(id = it) }
        )
    }
}


@Composable
fun LinkInfoButton(
    modifier: Modifier = Modifier,
    anchorView: View
) {
    val infoString = stringResource(R.string.location_links_tooltip_info_text)
    val height = 48.dp
    // The 48 dp value sets both width and height, so the box is square. It is clipped to a circle
    // before clickable, so the touch ripple stays round.
    Box(
        modifier = modifier
            .height(height)
            .width(height)
            .clip(CircleShape)
            .clickable(onClick = {
                showToolTipWithInfo(infoString, anchorView)
            }),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_i_circle),
            contentDescription = "",
            tint = AlloyTheme.colors.tertiary_07_900
        )
    }
}

/**
 * The back icon, the sync icon and the info button all forward to callers or to the tooltip, and
 * the title is the location name.
 */
@Composable
fun LinkToolbar(
    locationName: String,
    view: View,
    projectContext: ProjectContext,
    navigateBackAndClearSelected: () -> Unit,
    onSyncClicked: () -> Unit,
    localFlags: LocalFlags
) {
    Topbar(
        navigationIcon = {
            IconButton(onClick = { navigateBackAndClearSelected() }) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
        },
        actions = {
            InProjectSyncIcon(
                localFlags = localFlags,
                projectContext = projectContext,
                onSyncClicked = onSyncClicked
            )
            LinkInfoButton(anchorView = view)
        },
        title = {
            AlloyText.AlloyTextView(
                text = locationName,
                style = AlloyTextStyle.h2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.spacingM)
            )
        }
    )
}

/**
 * Runs on a click, outside composition, so the info string is resolved earlier by the caller and
 * passed in.
 */
private fun showToolTipWithInfo(
    infoString: String,
    anchorView: View
) {
    // If the view has no lifecycle owner in its tree, the function returns quietly and no tooltip
    // appears, because the flyout is built against that owner.
    val lifecycleOwner = anchorView.findViewTreeLifecycleOwner()
        ?: return
    val context = anchorView.context

    // Rect takes left, top, right and bottom, so the content gets the same inset on both sides and
    // none on the top or bottom.
    val padding = 4
    val toolTip = AlloyFlyout.Builder(context)
        .setContentPaddingRect(Rect(padding, 0, padding, 0))
        .setWidth(Int.MIN_VALUE)
        .setHeight(Int.MIN_VALUE)
        .setContentLayout(R.layout.single_line_text_item)
        .setBackgroundColor(R.color.black_alpha_70)
        .setGravity(AlloyFlyoutGravity.RIGHT)
        .setDismissibleOnPause(true)
        .setPointerVisible(false)
        .setAnimated(false)
        .setCornerRadius(12)
        .build(lifecycleOwner = lifecycleOwner)

    // The content layout must contain a TextView with the id name. The text is set on the view the
    // flyout inflated, so it is in place before show.
    val textView = toolTip.innerView.findViewById<TextView>(R.id.name)
    // setTextColor needs a colour int, so the resource is resolved here first. By contrast, the
    // builder above takes the resource id directly.
    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.white))
    textView.text = infoString

    // The text is already filled in, so the tooltip shows at the anchor with the finished content.
    toolTip.show(anchorView, yOff = 44)
}
