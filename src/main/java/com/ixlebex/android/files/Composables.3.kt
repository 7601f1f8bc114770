package com.ixlebex.android.files

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Composable
fun ItemVersion(modifier: Modifier, displayVersion: String?, enabled: Boolean = false, isLatestVersion: Boolean = true) {
    // A null version still emits a zero-size node, so callers get an empty slot rather than no
    // child at all.
    if (displayVersion == null) {
        Spacer(modifier = modifier.size(0.dp))
    } else if (isLatestVersion) {
        // The latest version gets a plain label with no info badge.
        ItemVersionWithBorder(modifier = modifier.padding(start = 8.dp), displayVersion, enabled)
    } else {
        ConstraintLayout(modifier = modifier) {
            val (text, badge) = createRefs()

            // Only the badged variant adds end and bottom padding. The badge below aligns to this
            // label's top and end.
            ItemVersionWithBorder(
                modifier = Modifier
                    .padding(start = 8.dp, end = 3.dp, bottom = 2.dp)
                    .constrainAs(ref = text) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
                displayVersion,
                enabled
            )

            // Info badge pinned to the corner of the version label
            Box(
                modifier = Modifier
                    .height(11.dp)
                    .width(11.dp)
                    .clip(CircleShape)
                    .constrainAs(ref = badge) {
                        // Pins the badge to the label's top-right corner.
                        top.linkTo(text.top)
                        end.linkTo(text.end)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The white background fills the clipped 11dp circle behind the tinted glyph, so
                // the label border does not show through the badge.
                Icon(
                    modifier = Modifier
                        .width(11.dp)
                        .height(11.dp)
                        .background(Color.White),
                    painter = painterResource(R.drawable.ic_i_circle_filled),
                    contentDescription = null,
                    tint = AlloyTheme.colors.tertiary_09_500
                )
            }
        }
    }
}

@Composable
fun ItemVersionWithBorder(modifier: Modifier, displayVersion: String, enabled: Boolean = false) {
    // A 44dp corner radius on a 24dp-high box is more than half the height (12dp), so both ends
    // are fully rounded into a pill.
    Box(
        modifier = modifier
            .height(24.dp)
            .border(1.dp, colorResource(id = R.color.charcoal_300), RoundedCornerShape(44.dp)),
        contentAlignment = Alignment.Center
    ) {
        AlloyText.AlloyTextView(
            text = stringResource(R.string.file_version, displayVersion),
            modifier = Modifier.padding(start = 7.dp, end = 7.dp),
            isActive = enabled,
            textStyle = AlloyTextStyle.bodyBold,
        )
    }
}

@Composable
private fun ReadFileItemView(item: ReadFileItem?) {
    // A null item renders nothing.
    item ?: return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 96.dp)
    ) {
        // This is a plain dp count. ListItemDivider converts it with `.dp`.
        val padding = 16
        FileRowLayout(padding, item) { modifier, readFileItem ->
            ReadIcon(modifier, readFileItem)
        }
        FileRowLayout(padding, item) { modifier, readFileItem ->
            ItemRowContent(modifier, readFileItem)
        }
        // The city is always passed as empty text from this view.
        val city = ""
        // With no latest link, the row is treated as having no markups.
        val hasMarkups = item.latestLink?.hasMarkups ?: false
        MetaItemsRow(
            file = item,
            city = city,
            hasMarkups = hasMarkups,
            isSelected = false,
            showFooter = true,
            enableFootItems = true
        )
        ListItemDivider(padding)
    }
}

@Composable
private fun ListItemDivider(padding: Int) {
    Box(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .size(1.dp)
            .background(AlloyTheme.colors.charcoal_300)
    ) {
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(

                    horizontal = padding.dp,
                    vertical = 16.dp
                )
                .size(1.dp)
                .background(AlloyTheme.colors.whiteMainWhite)
        )
    }
}

@Composable
private fun FileFooterItemView(
    image: Int,
    label: String,
    modifier: Modifier,
    enabled: Boolean,
    badge: Boolean = false
) {
    ConstraintLayout(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(start = 6.dp, top = 4.dp, bottom = 4.dp)
    ) {
        // The badge ref is created even when no badge is drawn, and it is simply left unused.
        val (itemImage, itemBadge, text) = createRefs()

        Icon(
            painter = painterResource(image),
            contentDescription = null,
            tint = if (enabled) AlloyTheme.colors.tertiary_09_500 else AlloyTheme.colors.charcoal_600,
            modifier = Modifier
                .constrainAs(ref = itemImage, constrainBlock = FileRowLayout2)
                .size(16.dp)
        )

        // Drawn after the main icon, so the badge paints on top of it.
        if (badge) {
            Icon(
                painter = painterResource(R.drawable.ic_i_circle_filled),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier
                    .constrainAs(ref = itemBadge, constrainBlock = FileRowLayout3)
                    .size(8.dp)
            )
        }

        // Text style and active state both follow `enabled`. `maxLines = 1` keeps the footer to a
        // single row.
        AlloyText.AlloyTextView(
            text = label,
            modifier = Modifier
                .constrainAs(ref = text, constrainBlock = FileRowLayout4)
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = 6.dp),
            textStyle = if (enabled) AlloyTextStyle.captionMedium else AlloyTextStyle.captionDefault,
            isActive = enabled,
            maxLines = 1,
        )
    }

}

@Composable
fun FileFooterItem(image: Int, label: String, enabled: Boolean = false) {
    // `badge` keeps its default here, so footer items built this way never show a badge.
    FileFooterItemView(image, label, modifier = Modifier.wrapContentSize(), enabled)
}
