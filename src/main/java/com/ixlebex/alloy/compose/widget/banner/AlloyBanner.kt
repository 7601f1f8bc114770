package com.ixlebex.alloy.compose.widget.banner

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.WarningAmber
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.alloy.compose.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp

/**
 * Public entry points for banners. Each method only fills in defaults and delegates to
 * AlloyBannerFoundation, which does the layout.
 */
object AlloyBanner {

    /**
     * AlloyBanner
     * With a text and a close action.
     * Static banner usually appearing at top
     *
     *                       __________________
     *  icon                    TEXT             (close)
     *                       ------------------
     */
    @Composable
    fun AlloyBannerSingleLine(
        text: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        maxLines: Int = 1,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        textStyle: TextStyle = AlloyTextStyle.bodyBold,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {
        // Identical to AlloyBannerSingleLineWithIcon except that the icon is null. Both
        // single-line variants share AlloySingleBanner, so a layout change there affects both.
        AlloyBannerFoundation.AlloySingleBanner(
            text = text,
            onClose = onClose,
            modifier = modifier,
            maxLines = maxLines,
            leftIcon = null,
            bannerColor = bannerColor,
            textStyle = textStyle,
            isClosable = isClosable,
            enabled = enabled
        )
    }

    /**
     * AlloyBanner
     * With a text, an icon and a close action.
     * Static banner usually appearing at top
     *
     *      icon           TEXT             (close)
     *                       ------------------
     */
    @Composable
    fun AlloyBannerSingleLineWithIcon(
        text: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        maxLines: Int = 1,
        icon: Painter = rememberVectorPainter(Icons.Rounded.WarningAmber),
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        textStyle: TextStyle = AlloyTextStyle.bodyBold,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {
        // The default icon comes from rememberVectorPainter, which runs inside this composable.
        // The same painter is therefore reused across recompositions rather than rebuilt each
        // time.
        AlloyBannerFoundation.AlloySingleBanner(
            text = text,
            onClose = onClose,
            modifier = modifier,
            maxLines = maxLines,
            leftIcon = icon,
            bannerColor = bannerColor,
            textStyle = textStyle,
            isClosable = isClosable,
            enabled = enabled
        )
    }

    /**
     * AlloyBanner
     * With a text, an icon and a close action.
     * Static banner usually appearing at top
     *
     *      icon           TEXT             (close)
     *                       ------------------
     */
    @Composable
    fun AlloyBannerSingleLineWithIcon(
        text: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int = R.drawable.ic_warning,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {
        // Calls the Painter overload, since icon is now a Painter. maxLines and textStyle are not
        // forwarded, so this overload always uses that overload's defaults (one line,
        // AlloyTextStyle.bodyBold). painterResource reads resources during composition, so the id
        // is resolved again on each recomposition.
        AlloyBannerSingleLineWithIcon(
            text = text,
            onClose = onClose,
            modifier = modifier,
            icon = painterResource(icon),
            bannerColor = bannerColor,
            isClosable = isClosable,
            enabled = enabled
        )
    }

    /**
     * AlloyBannerBody
     * With a body text and a close action.
     * Static banner usually appearing at top
     *
     *                       __________________
     *  icon          Body text               (close)
     *                       ------------------
     */
    @Composable
    fun AlloyBannerBody(
        body: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {
        // No title is passed, so the foundation's own default for title applies.
        // AlloyBannerBodyWithTitle is the variant that supplies one.
        AlloyBannerFoundation.AlloyBodyBanner(
            body = body,
            onClose = onClose,
            modifier = modifier,
            bannerColor = bannerColor,
            isClosable = isClosable,
            enabled = enabled
        )
    }

    /**
     * AlloyBannerBodyWithTitle
     * With a title and a body text and a close action.
     * Static banner usually appearing at top
     *
     *                       __________________
     *              Title text                (close)
     *  icon       Body text
     *                       ------------------
     */
    @Composable
    fun AlloyBannerBodyWithTitle(
        title: String,
        body: String,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        bannerColor: AlloyBannerColors = AlloyBannerColor.blue,
        isClosable: Boolean = true,
        enabled: Boolean = true
    ) {
        // Same call as AlloyBannerBody with a title added. Keep the two parameter lists in step
        // when either changes.
        AlloyBannerFoundation.AlloyBodyBanner(
            title = title,
            body = body,
            onClose = onClose,
            modifier = modifier,
            bannerColor = bannerColor,
            isClosable = isClosable,
            enabled = enabled
        )
    }

    /**
     * AlloyBannerCollapsable
     * A collapsable banner, typically appearing at top, which can show more information.
     *
     *                       __________________
     *           __               TEXT                   cta text
     *          /__                                     ------
     *          |                 Expanded text
     *
     *                       ------------------
     */
    @Composable
    fun AlloyBannerCollapsableSingleLine(
        text: String,
        callToActionText: String?,
        onCollapse: () -> Unit,
        onExpand: () -> Unit,
        onCallToActionClicked: () -> Unit,
        modifier: Modifier = Modifier,
        bannerColor: AlloyBannerColors = AlloyBannerColor.warning,
        callToActionColor: Color = AlloyTheme.colors.textSelected,
        isExpanded: Boolean = false,
        enabled: Boolean = true
    ) {
        // Unlike the other banners, the colour defaults to the warning palette. The
        // callToActionColor default reads AlloyTheme during composition, so it follows the current
        // theme. Expansion changes are
        // reported through onCollapse and onExpand.
        AlloyBannerFoundation.AlloyCollapsableSingleBanner(
            text = text,
            callToActionText = callToActionText,
            onCollapse = onCollapse,
            onExpand = onExpand,
            onCallToActionClicked = onCallToActionClicked,
            modifier = modifier,
            bannerColor = bannerColor,
            callToActionColor = callToActionColor,
            isExpanded = isExpanded,
            enabled = enabled
        )
    }
}

@Composable
fun AlloyBannerCollapsableSingleLinePreview() {
    // rememberSaveable keeps both flags across configuration changes; the banner starts expanded
    // with beta mode off.
    var expandedState by rememberSaveable { mutableStateOf(true) }
    var betaModeEnabled by rememberSaveable { mutableStateOf(false) }
    AlloyTheme(darkTheme = false) {
        Box(Modifier.width(640.dp)) {
            // The action toggles betaModeEnabled, which swaps both message and action text;
            // collapse and expand only flip expandedState, which is passed back as expanded.
            AlloyBanner.AlloyBannerCollapsableSingleLine(
                text = if (betaModeEnabled) "BETA viewer turned on" else "Want better zoom experience?",
                callToActionText = if (betaModeEnabled) "Leave BETA" else "Try on BETA viewer!",
                onCollapse = { expandedState = false },
                onExpand = { expandedState = true },
                onCallToActionClicked = { betaModeEnabled = !betaModeEnabled },
                isExpanded = expandedState
            )
        }
    }
}
