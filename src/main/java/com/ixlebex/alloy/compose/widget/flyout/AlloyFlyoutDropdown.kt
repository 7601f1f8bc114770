package com.ixlebex.alloy.compose.widget.flyout

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CenterFocusStrong
import androidx.compose.material.icons.outlined.CropRotate
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Iso
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.max
import kotlin.math.min

/**
 * An Alloy implementation of a slightly more styled dropdown menu that contains multiple menu items.
 *
 * A menu displays a list of choices on a temporary surface. It appears when users interact with a
 * button, action, or other control.
 *
 * @param expanded needs to be set to `true`, in order to make it visible in the view hierarchy
 * @param onDismissRequest executes when the user clicks outside of the flyout, or presses the back
 * button.  This does not necessarily imply that the flyout should be dismissed - it is up to the
 * owner to decide how to handle it
 * @param modifier the modifier to be applied to the layout
 * @param offset an optional offset passed to the popup position provider, also used as the start
 * position of the pointer
 * @param pointerSize the size of the pointer used by the popup position provider
 * @param properties an instance of [PopupProperties] is used to further customize this popup's
 * behavior
 * @param content the content to be arranged vertically inside the flyout. Can be a mix of menu
 * items, separators and any other view types that can be displayed inside [ColumnScope]
 */
@Composable
fun AlloyFlyoutDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    pointerSize: Dp = 12.dp,
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {
    // The transition starts collapsed, so the first expand animates in. The popup stays in the
    // tree while either state is true, so the exit animation can finish before the Popup is
    // removed.
    val expandedStates = remember { MutableTransitionState(false) }
    expandedStates.targetState = expanded
    if (expandedStates.currentState || expandedStates.targetState) {
        // Stays Center until the position provider first places the menu.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        // Both points stay zero until the position provider runs its callback after measuring.
        val pointerPositions = remember {
            mutableStateOf(
                AlloyFlyoutShape.PointerPositions(
                    Offset.Zero,
                    Offset.Zero
                )
            )
        }
        val density = LocalDensity.current
        // The callback is remembered per density and offset, so the provider keeps the same lambda
        // across recompositions unless either changes.
        val popupPositionProvider = FlyoutDropdownMenuPositionProvider(
            offset,
            density,
            pointerSize,
            remember(density, offset) {
                // Keeps the transform origin and the pointer positions in sync with the popup's placement
                { parentBounds: IntRect, menuBounds: IntRect ->
                    transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
                    // The first point is the requested offset in pixels, where the pointer starts.
                    // The second is the menu's top-left relative to the parent.
                    pointerPositions.value = AlloyFlyoutShape.PointerPositions(
                        with(density) {
                            Offset(
                                offset.x.roundToPx().toFloat(),
                                offset.y.roundToPx().toFloat()
                            )
                        },
                        Offset(
                            (menuBounds.left - parentBounds.left).toFloat(),
                            (menuBounds.top - parentBounds.top).toFloat()
                        )
                    )
                }
            }
        )
        Popup(
            onDismissRequest = onDismissRequest,
            popupPositionProvider = popupPositionProvider,
            properties = properties
        ) {
            FlyoutDropdownMenuContent(
                expandedStates = expandedStates,
                transformOriginState = transformOriginState,
                pointerPositions = pointerPositions,
                pointerSize = pointerSize,
                modifier = modifier,
                content = content
            )
        }
    }
}

@Composable
fun ViewerContextMenuPreview() {
    data class PopupState(val visible: Boolean, val offset: Offset)

    val initialState = PopupState(visible = false, offset = Offset.Zero)
    var popped by remember { mutableStateOf(initialState) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(onTap = { popped = PopupState(visible = true, offset = it) })
            }
    ) {
        Box {
            val density = LocalDensity.current
            // Tap positions arrive in pixels, but the menu takes a DpOffset, so they are converted
            // with the current density.
            val offset = with(density) { DpOffset(popped.offset.x.toDp(), popped.offset.y.toDp()) }
            AlloyFlyoutDropdownMenu(
                expanded = popped.visible,
                onDismissRequest = {
                    popped = popped.copy(visible = false)
                },
                offset = offset,
            ) {
                val dividerColor = Color(0x21212114)
                val items = mapOf(
                    "Properties" to Icons.Outlined.Info,
                    "Hide" to Icons.Outlined.VisibilityOff,
                    "Section" to Icons.Outlined.CropRotate,
                    "Isolate" to Icons.Outlined.Iso,
                    "Focus" to Icons.Outlined.CenterFocusStrong,
                )
                items.entries.mapIndexed { index, (name, icon) ->
                    DropdownMenuItem(
                        onClick = {
                            popped = popped.copy(visible = false)
                        }
                    ) {
                        // The end padding keeps a gap between label and icon, because the Spacer's
                        // weight has no spare room when the column is sized to its widest item.
                        Text(name, modifier = Modifier.padding(end = 24.dp))
                        Spacer(Modifier.weight(1f))
                        Icon(icon, name)
                    }
                    // Dividers go only between items, never after the last one.
                    if (index + 1 < items.size) {
                        Divider(
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                            color = dividerColor
                        )
                    }
                }
            }
        }
    }
}

/**
 * The animated surface of the flyout, shaped by [AlloyFlyoutShape].
 */
@Composable
fun FlyoutDropdownMenuContent(
    expandedStates: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    pointerPositions: MutableState<AlloyFlyoutShape.PointerPositions>,
    pointerSize: Dp = 12.dp,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val DropdownMenuVerticalPadding = 8.dp
    val cornerRadius = 4.dp
    val density = LocalDensity.current
    val transition = updateTransition(expandedStates, "DropDownMenu")

    val InTransitionDuration = 120
    val OutTransitionDuration = 75

    val scale by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = InTransitionDuration, easing = LinearOutSlowInEasing)
            } else {
                // On collapse, scale holds at 1 for 74 ms and then jumps to 0.8 in 1 ms. This
                // lands together with the end of the 75 ms fade, so the menu only fades out.
                tween(durationMillis = 1, delayMillis = OutTransitionDuration - 1)
            }
        }
    ) { expanded ->
        if (expanded) 1f else 0.8f
    }

    val alpha by transition.animateFloat(
        transitionSpec = {
            if (false isTransitioningTo true) {
                tween(durationMillis = 30)
            } else {
                tween(durationMillis = OutTransitionDuration)
            }
        }
    ) { expanded ->
        if (expanded) 1f else 0f
    }

    val cornerShape = RoundedCornerShape(cornerRadius)
    // Pointer size and corner radius are converted to whole pixels for the shape. The shadow and
    // the surface share this shape, so the shadow follows the pointer outline.
    val flyoutShape = AlloyFlyoutShape(
        cornerShape,
        with(density) { pointerSize.roundToPx() }.toFloat(),
        pointerPositions,
        with(density) { cornerRadius.roundToPx() }
    )

    Surface(
        modifier = Modifier
            .graphicsLayer {
                // Reading animated values inside the layer block lets changes update the layer
                // without recomposing the content.
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
                transformOrigin = transformOriginState.value
            }
            .shadow(elevation = 4.dp, shape = flyoutShape),
        shape = flyoutShape
    ) {
        Column(
            modifier = modifier
                .padding(vertical = DropdownMenuVerticalPadding)
                .width(IntrinsicSize.Max)
                .verticalScroll(rememberScrollState())
        ) {
            content()
        }
    }
}

/**
 * Returns the midpoint of the overlap between parent and child along one axis, as a fraction of
 * the child's size measured from the child's start. For example, parent 0..100 and child 50..250
 * give overlap 50..100 and midpoint 75. That is 25 into the child, so 25 / 200 = 0.125. The
 * halving is integer division and truncates. A zero-sized child divides by zero, so callers must
 * exclude it.
 */
fun intersectionCenter(parent: IntRect, child: IntRect, selector: Selector = HorizontalSelector): Float =
    ((max(selector.first(parent), selector.first(child)) +
        min(selector.last(parent), selector.last(child))) / 2 - selector.first(child)).toFloat() /
        selector.size(child)

fun calculateTransformOrigin(parentBounds: IntRect, menuBounds: IntRect): TransformOrigin {
    val pivotX = when {
        // A menu placed entirely right of or below the parent grows from its near edge (0). One
        // entirely left or above grows from its far edge (1).
        menuBounds.left >= parentBounds.right -> 0f
        menuBounds.right <= parentBounds.left -> 1f
        // This guard keeps a zero-width menu away from the division in intersectionCenter.
        menuBounds.width == 0 -> 0f
        else -> intersectionCenter(parentBounds, menuBounds, HorizontalSelector)
    }
    val pivotY = when {
        menuBounds.top >= parentBounds.bottom -> 0f
        menuBounds.bottom <= parentBounds.top -> 1f
        // This guard keeps a zero-height menu away from the division in intersectionCenter.
        menuBounds.height == 0 -> 0f
        else -> intersectionCenter(parentBounds, menuBounds, VerticalSelector)
    }
    return TransformOrigin(pivotX, pivotY)
}
