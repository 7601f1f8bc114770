/*
 * Builds the settings list shown in a drawer. DrawerContentSettings reads the current
 * ElephantState and lays out rows in a LazyColumn, wiring each row's click or toggle to a handler
 * built from the ActionReceiver. The tappable units and hand-gesture rows share SettingsItem,
 * which places a title, subtitle, chevron and bottom divider with ConstraintLayout. The beta row
 * uses a Switch and a BetaTag pill beside its title instead. The checked value comes in from
 * state, and the composables keep no state of their own apart from press tracking.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.compose.theme.DemoStrings
import com.ixlebex.elephant.compose.theme.autodeskBlue
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

@Composable
fun SettingsItem(
    titleText: String,
    subtitleText: String,
    onClick: () -> Unit
) {
    // Remembering the interaction source keeps the same instance across recompositions; the same
    // source is handed to clickable below, so the presses it emits are what this row observes.
    val interactionSource = remember { MutableInteractionSource() }
    // collectIsPressedAsState turns the press and release interactions from clickable into State,
    // so the row recomposes on each change and swaps its background.
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    // Highlight the row while it is pressed.
    val backgroundColor =
        if (isPressed) Theme.colors.autodeskGrey100 else Theme.colors.backgroundPrimary
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(start = Theme.dimensions.spacingM, end = Theme.dimensions.spacingM)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() })
    ) {
        // One reference per child; each child binds to its own reference through constrainAs.
        val (title, subtitle, icon, divider) = createRefs()

        Text(
            text = titleText,
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                }
                .padding(top = Theme.dimensions.spacingM),
            style = Theme.typography.headlineBold
        )
        Text(
            text = subtitleText,
            modifier = Modifier
                .constrainAs(subtitle) {
                    // The subtitle hangs below the title, and its bottom spacingM padding together
                    // with the title's top padding sets the row's height.
                    top.linkTo(title.bottom)
                }
                .padding(top = Theme.dimensions.spacingXS, bottom = Theme.dimensions.spacingM),
            style = Theme.typography.body
        )
        Image(
            imageVector = Icons.Rounded.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    // The chevron pins to the parent top with the same spacingM top padding as the
                    // title, so their tops line up.
                    top.linkTo(parent.top)
                }
                .padding(top = Theme.dimensions.spacingM),
            colorFilter = ColorFilter.tint(Theme.colors.charcoal900)
        )
        // Pinned to the parent bottom, the divider stays at the row's lower edge whatever height
        // the text gives the row.
        Divider(modifier = Modifier.constrainAs(divider) {
            bottom.linkTo(parent.bottom)
        })
    }
}

@Composable
fun ViewerBetaToggleSettingsItem(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Theme.dimensions.spacingM, end = Theme.dimensions.spacingM)
    ) {
        // Five references, one more than SettingsItem, for the beta tag.
        val (title, subtitle, beta, icon, divider) = createRefs()

        Text(
            text = Theme.strings.newViewer,
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                }
                .padding(top = Theme.dimensions.spacingM),
            style = Theme.typography.headlineBold
        )
        BetaTag(
            modifier = Modifier
                .constrainAs(beta) {
                    // The tag sits beside the title, offset by spacingM from the title's end, and
                    // shares the title's top padding.
                    top.linkTo(parent.top)
                    // Anchoring to the title's end makes the tag move with the title's width.
                    start.linkTo(title.end)
                }
                .padding(top = Theme.dimensions.spacingM, start = Theme.dimensions.spacingM)
        )
        Text(
            text = Theme.strings.newViewerSubtitle,
            modifier = Modifier
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    // The subtitle's end is aligned with the switch's start, which places it to
                    // the left of the switch.
                    end.linkTo(icon.start)
                }
                .padding(top = Theme.dimensions.spacingXS, bottom = Theme.dimensions.spacingM),
            style = Theme.typography.body
        )
        Switch(
            checked = isChecked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = Modifier.constrainAs(icon) {
                top.linkTo(parent.top)
                // Top and end constraints put the switch in the row's top-right corner.
                end.linkTo(parent.end)
            },
            colors = SwitchDefaults.colors(
                checkedTrackColor = Theme.colors.autodeskBlue100,
                checkedThumbColor = Theme.colors.autodeskBlue500,
            )
        )
        Divider(modifier = Modifier.constrainAs(divider) {
            bottom.linkTo(parent.bottom)
        })
    }
}


@Composable
fun DrawerContentSettings(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>
) {
    // Rows appear in a fixed order: units, optional hand gestures row, beta toggle, feedback.
    LazyColumn {
        // Each handler is built from actionReceiver, and the row only invokes what it is given.
        item { UnitsSettingsItem(UnitsSettingsItemClick(actionReceiver)) }
        // The hand gestures row is added only in 3D view; otherwise the beta toggle follows the
        // units row directly.
        if (state.is3dView()) {
            item { HandGesturesSettingsItem(HandGesturesSettingsItemClick(actionReceiver)) }
        }
        // The switch shows state.isBetaBannerVisible, and a change goes out through
        // BetaBannerToggleChange. The switch therefore changes only after the state it reads is
        // updated.
        item { ViewerBetaToggleSettingsItem(state.isBetaBannerVisible, BetaBannerToggleChange(actionReceiver)) }
        item { SendFeedbackItem(SendFeedbackClick(actionReceiver)) }
    }
}

@Composable
fun SendFeedbackItem(
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    val backgroundColor =
        if (isPressed) Theme.colors.autodeskGrey100 else Theme.colors.backgroundPrimary

    // A plain Column is enough here because the text and divider simply stack.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor)
            .padding(start = Theme.dimensions.spacingM, end = Theme.dimensions.spacingM)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = Theme.strings.sendBetaFeedback,
            modifier = Modifier.padding(
                top = Theme.dimensions.spacingM,
                bottom = Theme.dimensions.spacingM
            ),
            color = autodeskBlue,
            style = Theme.typography.label
        )
        // The divider sits inside the Column's horizontal padding, so it is inset by spacingM on
        // both sides.
        Divider()
    }
}

@Composable
fun BetaTag(modifier: Modifier = Modifier) {
    Text(
        text = Theme.strings.beta,
        modifier = modifier
            .wrapContentSize()
            .background(
                color = Theme.colors.yellowOrange300,
                shape = RoundedCornerShape(Theme.dimensions.spacingL * 2f)
            )
            .padding(
                start = Theme.dimensions.spacingXS,
                top = Theme.dimensions.spacingXXS / 2f,
                end = Theme.dimensions.spacingXS,
                bottom = Theme.dimensions.spacingXXS / 2f
            ),
        style = Theme.typography.body
    )
}

@Composable
fun UnitsSettingsItem(onClick: () -> Unit) {
    // A thin wrapper that supplies the units strings to the shared row layout.
    SettingsItem(
        titleText = Theme.strings.unitsTitle,
        subtitleText = Theme.strings.unitsSubtitle,
        onClick = { onClick() }
    )
}

@Composable
fun HandGesturesSettingsItem(onClick: () -> Unit) {
    // Same as the units row, with the hand gestures strings instead.
    SettingsItem(
        titleText = Theme.strings.handGesturesTitle,
        subtitleText = Theme.strings.handGesturesSubtitle,
        onClick = { onClick() }
    )
}

@Preview
@Composable
fun ViewerBetaToggleSettingsItemPreview() = DemoStrings {
    // A full-size colored backdrop with the content centered vertically shows the row's own bounds
    // against it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.ceruleanBlueAlpha400)
            .wrapContentHeight(Alignment.CenterVertically)
    ) {
        // The preview shows the checked state, and its change handler does nothing.
        ViewerBetaToggleSettingsItem(isChecked = true, onCheckedChange = {})
    }
}

@Preview
@Composable
fun BetaTagPreview() = DemoStrings {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.colors.ceruleanBlueAlpha400)
            .wrapContentHeight(Alignment.CenterVertically)
    ) {
        // The 8.dp padding is applied outside the pill background, so it is a margin rather than
        // extra tag size.
        BetaTag(modifier = Modifier.padding(8.dp))
    }
}
