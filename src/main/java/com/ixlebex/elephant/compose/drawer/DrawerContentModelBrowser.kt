/*
 * Draws one page of a model browser drawer: a show-all or hide-all toggle at the top, then one row
 * for each child of a ModelBrowserObjectData. The rows only report taps through callbacks.
 * DrawerContentModelBrowserNodeList turns those taps into ElephantAction values and sends them to
 * the ActionReceiver, reading the current mode and each child's visibility from its inputs. The
 * only local state is each row's remembered interaction source, which drives the pressed
 * background. Previews render rows in each count and visibility combination, plus the toggle in
 * its show state.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.elephant.compose.theme.DemoStrings
import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.ModelBrowserObjectData
import com.ixlebex.elephant.uistate.ModelBrowserPageRequestOrigin
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * One tappable row with a visibility eye, the name, and, when there are children, a count and a
 * chevron, all above a bottom divider.
 */
@Composable
fun ModelBrowserNode(
    name: String,
    itemCount: Int,
    isVisible: Boolean,
    onEyeIconClick: () -> Unit,
    onClick: () -> Unit
) {
    // Remembering keeps the same source across recompositions, so the pressed flag stays tied to
    // this row's clickable below. Because indication is null there, this background swap is the
    // only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()

    // Order matters in this chain: background comes before padding, so the colour fills the full
    // row width. Clickable comes after padding, so only the area inside the spacingM side margins
    // reacts to taps.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(Theme.dimensions.toolbarSize)
            .wrapContentWidth(Alignment.CenterHorizontally)
            .background(
                color = if (isPressed) {
                    Theme.colors.autodeskGrey100
                } else {
                    Theme.colors.backgroundPrimary
                }
            )
            .padding(
                start = Theme.dimensions.spacingM,
                end = Theme.dimensions.spacingM
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        // Chevron is created as a reference even when no chevron is composed, because the label's
        // end constraint names it.
        val (eye, label, chevron, divider) = createRefs()
        // Eye is filled at full alpha when visible, or slashed at 0.6 alpha when hidden. Its own
        // clickable sits inside the row, so a tap on the icon runs onEyeIconClick instead of the
        // row's onClick.
        Image(
            imageVector = if (isVisible) Theme.icons.eyeFilled else Theme.icons.eyeSlashFilled,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(eye) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    top = Theme.dimensions.spacingM,
                    bottom = Theme.dimensions.spacingM,
                )
                .alpha(if(isVisible) 1f else 0.6f)
                .clickable(
                    onClick = { onEyeIconClick() }
                )
        )
        // Chevron and count appear only for itemCount > 0, the same condition under which the list
        // makes a row tap drill down.
        if (itemCount > 0) {
            Image(
                imageVector = Theme.icons.chevronRight,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(chevron) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        top = Theme.dimensions.spacingM,
                        bottom = Theme.dimensions.spacingM,
                    ),
                alignment = Alignment.CenterEnd,
                colorFilter = ColorFilter.tint(Theme.colors.charcoal900),
            )
        }
        // Divider spans the row's full width along the bottom edge.
        Divider(
            Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(top = Theme.dimensions.spacingM)
        )
        // fillToConstraints stretches the label across the space between the eye and the chevron.
        // Its spacingM padding keeps the text clear of both icons.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.constrainAs(label) {
                top.linkTo(parent.top)
                start.linkTo(eye.end)
                bottom.linkTo(parent.bottom)
                end.linkTo(chevron.start)
                width = Dimension.fillToConstraints
            }
                .padding(
                    start = Theme.dimensions.spacingM,
                    end = Theme.dimensions.spacingM
                )
        ) {

            // Name is cut to one line with an ellipsis. With a count present it gets 0.75 of the
            // row against the count's 0.25. Without one it is the only weighted child and takes
            // the whole width.
            Text(text = name,
                style = Theme.typography.headlineBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .weight(0.75f)
            )

            if (itemCount > 0) {
                Text(text = "$itemCount",
                    color = Theme.colors.charcoal700,
                    style = Theme.typography.body,
                    textAlign = TextAlign.End,
                    modifier = Modifier
                        .weight(0.25f)
                        .padding(start = Theme.dimensions.spacingM)
                )
            }
        }
    }
}

/**
 * Toggle pill whose icon and text show the current mode, not the action. In hide-all mode it shows
 * the slashed eye at 0.6 alpha with the show-all label; otherwise it shows the filled eye with the
 * hide-all label.
 */
@Composable
fun ModelBrowserShowOrHideAllItem(isInHideAllMode: Boolean,
                                   onClick: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(Theme.dimensions.toolbarSize)
            .background(Theme.colors.backgroundPrimary)

    ) {
        val (container, divider) = createRefs()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .constrainAs(container) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.wrapContent
                }
                .padding(horizontal = Theme.dimensions.spacingXS)
                .border(width = 1.dp,
                    color = Theme.colors.charcoal200,
                    shape = RoundedCornerShape(Theme.dimensions.spacingXS))
                .padding(horizontal = Theme.dimensions.spacingXS,
                    vertical = Theme.dimensions.spacingXS)
                .clickable { onClick() }
        ) {

            Image(
                imageVector = if (isInHideAllMode) Theme.icons.eyeSlashFilled else Theme.icons.eyeFilled,
                contentDescription = null,
                modifier = Modifier.padding(end = Theme.dimensions.spacingXS).alpha(if(isInHideAllMode) 0.6f else 1f)
            )

            // FontWeight(700) is the bold weight, applied over the body style.
            Text(

                text = if (isInHideAllMode) Theme.strings.showAll else Theme.strings.hideAll,
                style = Theme.typography.body.copy(
                    fontWeight = FontWeight(700)
                ),
                color = Theme.colors.autodeskBlue700,
                textAlign = TextAlign.Center
            )
        }
        // A 1dp line stretched from start to end along the bottom of the toggle.
        Divider(
            Modifier
                .constrainAs(divider) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .height(1.dp)
        )
    }
}

/**
 * Lazily lists the toggle as the first item and then one ModelBrowserNode per child of item. If
 * children is null, only the toggle is shown.
 */
@Composable
fun DrawerContentModelBrowserNodeList(
    state: ElephantState,
    actionReceiver: ActionReceiver<ElephantAction>,
    item: ModelBrowserObjectData) {

    LazyColumn {
        item {
            ModelBrowserShowOrHideAllItem(
                isInHideAllMode = state.isInModelBrowserHideAllMode,
                onClick = { actionReceiver.action(ElephantAction.ModelBrowser.ToggleHideAllMode(state.isInModelBrowserHideAllMode)) }
            )
        }
        // Each child becomes its own lazy item, added in list order with no key, so items are
        // identified by position.
        item.children?.forEach {
            item {
                ModelBrowserNode(
                    name = it.name,
                    itemCount = it.childCount.toInt(),
                    isVisible = it.visibility,
                    onEyeIconClick = {
                        actionReceiver.action(
                            when (it.visibility) {
                                true -> ElephantAction.HideObject(it.objectId, true, true)
                                else -> ElephantAction.UnhideObject(it.objectId, true, true)
                            }
                        )
                    },
                    onClick = {
                        if (it.childCount > 0u) {
                            actionReceiver.action(ElephantAction.ModelBrowser.RequestPageData(
                                it.objectId,
                                replaceCurrentPage = false,
                                from = ModelBrowserPageRequestOrigin.ITEM_DRILL_DOWN
                            ))
                        }
                    }
                )
            }
        }
    }
}

/**
 * Places four rows in one Row to cover both visibility states with a count of 18 and with zero,
 * which hides the chevron and count.
 */
@Composable
@Preview
fun ModelBrowserNodePreview() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        content = {
            Row{
                ModelBrowserNode(
                    name = "trim",
                    itemCount = 18,
                    isVisible = false,
                    onEyeIconClick = { },
                    onClick = { }
                )
                ModelBrowserNode(
                    name = "trim",
                    itemCount = 18,
                    isVisible = true,
                    onEyeIconClick = { },
                    onClick = { }
                )
                ModelBrowserNode(
                    name = "trim",
                    itemCount = 0,
                    isVisible = false,
                    onEyeIconClick = { },
                    onClick = { }
                )
                ModelBrowserNode(
                    name = "trim",
                    itemCount = 0,
                    isVisible = true,
                    onEyeIconClick = { },
                    onClick = { }
                )
            }

        }
    )
}

@Composable
@Preview
fun ModelBrowserShowOrHideAllItemPreview() {
    // Toggle reads its label from Theme.strings and is rendered here inside DemoStrings, in show
    // state with the hide-all label.
    DemoStrings {
        ModelBrowserShowOrHideAllItem(
            isInHideAllMode = false,
            onClick = { },
        )
    }
}
