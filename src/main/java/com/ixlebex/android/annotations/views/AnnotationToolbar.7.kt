package com.ixlebex.android.annotations.views

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.annotations.R
import com.ixlebex.android.annotations.ext.contentDescriptionRes
import com.ixlebex.android.annotations.ext.toResource
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolMenu
import com.ixlebex.av2foundation.tools.Tools

/**
 * The icon keeps the toolbar icon size whatever size the modifier gives the surrounding box.
 */
@Composable
fun RoundedImageView(
    @DrawableRes imageResId: Int,
    contentDescription: String,
    colorFilter: ColorFilter,
    modifier: Modifier = Modifier,
    isSelected: Boolean
) {
    // Clipping comes before the selection background so the highlight follows the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.toolbar_rounded_corner)))
            .selectableButtonBackground(isSelected), contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = imageResId),
            contentDescription = contentDescription,
            modifier = Modifier.size(dimensionResource(id = R.dimen.toolbar_icon_size)),
            colorFilter = colorFilter
        )
    }
}

@Composable
fun ToolButton(
    tool: Tool,
    isSelected: Boolean = false,
    isEnabled: Boolean,
    onToolSelected: (Tool, Rect?) -> Unit,
    onLongPress: (Tool, Rect?) -> Unit,
    @DrawableRes resource: Int = tool.iconType.toResource(),
    @StringRes contentDescriptionRes: Int = tool.iconType.contentDescriptionRes()
) {
    var rememberedTool by remember { mutableStateOf(tool) }
    // Holds bounds in root coordinates. It stays null until the first layout pass, so a tap before
    // positioning passes a null Rect to the callbacks.
    var rect by remember { mutableStateOf<Rect?>(null) }
    // The initial false never reaches the tap handler, because the assignment below replaces it in
    // the same composition.
    var isToolEnabled by remember { mutableStateOf(false) }

    // The tap handler is keyed on Unit, so it reads the latest values through these states
    rememberedTool = tool
    isToolEnabled = isEnabled

    Box(
        modifier = Modifier
            .width(dimensionResource(R.dimen.toolbar_tool_size))
            .height(dimensionResource(R.dimen.toolbar_tool_size))
            .onGloballyPositioned { coordinates ->
                rect = coordinates.boundsInRoot()
            },
        contentAlignment = Alignment.Center
    ) {
        // The selection menu tool is never drawn highlighted, even when isSelected is true.
        RoundedImageView(
            imageResId = resource, contentDescription = stringResource(
                id = contentDescriptionRes
            ),
            colorFilter = ColorFilter.tint(if (isEnabled) enabledColor else disabledColor),
            modifier = Modifier
                .pointerInput(Unit) {
                    // Long press is delivered even when the tool is disabled; only the tap checks
                    // isToolEnabled.
                    detectTapGestures(
                        onLongPress = {
                            onLongPress(rememberedTool, rect)
                        },
                        onTap = {
                            if (isToolEnabled) {
                                onToolSelected(rememberedTool, rect)
                            }
                        }
                    )
                }
                .size(dimensionResource(id = R.dimen.toolbar_selection_box_size)),
            isSelected = isSelected && tool != Tools.selectionMenu
        )

        // Tools that open a menu get an overflow marker drawn inside this Box scope.
        if (tool is ToolMenu) {
            OverflowTriangle(this)
        }
    }
}
