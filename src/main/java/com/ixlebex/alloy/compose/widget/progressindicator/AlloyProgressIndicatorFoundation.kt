package com.ixlebex.alloy.compose.widget.progressindicator

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A progress indicator gives feedback on the progress of a process. This should be used when the
 * amount of progress can be quantified. Indicators are always visible to ensure system status is
 * not invisible to the user.
 *
 * Bar - A horizontal progress indicator in the shape of a rounded bar, wrapping a set of content.
 * Can also be shown if the amount of progress cannot be quantified. If quantified, can include
 * percentages (textual). More space within the process is provided.
 *
 * Ring - A variant of progress indicator in the shape of a circle.
 *
 * Stop - A circular indicator that displays the percentage that has been completed.
 */
@SuppressLint("ComposableNaming")
object AlloyProgressIndicatorFoundation {

    /**
     * Ring diameters per size. The stop variant reuses them, with S drawn at XL_SIZE.
     */
    private val XL_SIZE = 48.dp
    private val L_SIZE = 32.dp
    private val M_SIZE = 24.dp
    private val S_SIZE = 16.dp

    /**
     * Stop-icon sizes per ring size: 24 in 48, 18 in 32, 12 in 24. S has no entry because the stop
     * variant never renders at S.
     */
    private val XL_ICON_SIZE = 24.dp
    private val L_ICON_SIZE = 18.dp
    private val M_ICON_SIZE = 12.dp

    /**
     * A specific type of indicator that displays a percentage label along with a progress bar that
     * defines the progress amount.
     *
     * @param progress progress of the indicator
     * @param modifier modifier to apply to this layout node
     * @param colors see [AlloyProgressIndicatorColors]
     * @param enabled if the indicator is enabled
     */
    @Deprecated(deprecatedLinearMessage, ReplaceWith(replaceWithLinearMessage))
    @Composable
    fun AlloyProgressIndicatorBar(
        progress: Float,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        showLabel: Boolean = false,
        enabled: Boolean = true
    ) {
        // The Spacer keeps the label away from the bar. Without showLabel the bar gets the whole
        // row.
        val decoration: (@Composable () -> Unit)? = when(showLabel) {
            true -> { {
                Spacer(modifier = Modifier.width(Dimens.spacingM))
                AlloyProgressTextDecoration(progress, enabled)
            } }
            false -> null
        }
        AlloyProgressIndicatorLine(progress, modifier, colors, enabled, decoration)
    }

    /**
     * The indeterminate version of [AlloyProgressIndicatorBar].
     *
     * @param modifier modifier to apply to this layout node
     * @param colors see [AlloyProgressIndicatorColors]
     * @param enabled if the indicator is enabled
     *
     */
    @Deprecated(deprecatedLinearMessage, ReplaceWith(replaceWithLinearMessage))
    @Composable
    fun AlloyProgressIndicatorBar(
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        enabled: Boolean = true
    ) {
        // A null progress selects the indeterminate animation, which never shows a label.
        AlloyProgressIndicatorLine(null, modifier, colors, enabled, null)
    }

    /**
     * Underline component for determinate and indeterminate variants of [AlloyProgressIndicatorBar]
     *
     * @param progress if null, it will be shown as an indefinite indicator; otherwise determinate
     * @param modifier modifier to apply to this layout node
     * @param colors see [AlloyProgressIndicatorColors]
     * @param decoration optional content placed after indicator to achieve the decoration effect
     */
    @SuppressLint("ComposableNaming")
    @Deprecated(deprecatedLinearMessage, ReplaceWith(replaceWithLinearMessage))
    @Composable
    private fun AlloyProgressIndicatorLine(
        progress: Float?,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        enabled: Boolean = true,
        decoration: (@Composable () -> Unit)? = null
    ) {
        // Clips both the track and the fill to the same rounded ends.
        val corner = Modifier.clip(RoundedCornerShape(Dimens.spacingXXS))
        when {
            progress != null -> {
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the bar take whatever width the optional label leaves in the
                    // Row.
                    AlloyProgressIndicatorInternal.AlloyLinearProgressIndicator(
                        progress = progress,
                        color = colors.progressColor(enabled).value,
                        backgroundColor = colors.backgroundColor(enabled).value,
                        modifier = Modifier.weight(1f).fillMaxWidth().then(corner)
                    )
                    decoration?.invoke()
                }
            }
            else -> {
                // The indeterminate path has no Row, so any decoration passed with a null progress
                // is never shown.
                AlloyProgressIndicatorInternal.AlloyLinearProgressIndicator(
                    color = colors.progressColor(enabled).value,
                    backgroundColor = colors.backgroundColor(enabled).value,
                    modifier = modifier.fillMaxWidth().then(corner)
                )
            }
        }
    }

    /**
     * Circle component for determinate and indeterminate variants of [AlloyProgressIndicatorRing]
     *
     * @param progress if null, it will be shown as an indefinite indicator; otherwise determinate
     * @param indicatorSize size of ring
     * @param modifier modifier to apply to this layout node
     * @param colors see [AlloyProgressIndicatorColors]
     * @param enabled if the indicator is enabled
     * @param decoration optional content placed after indicator to achieve the decoration effect
     */
    @SuppressLint("ComposableNaming")
    @Deprecated(deprecatedCircularMessage, ReplaceWith(replaceWithCircularMessage))
    @Composable
    private fun AlloyProgressIndicatorCircular(
        progress: Float?,
        indicatorSize: Dp,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        enabled: Boolean = true,
        decoration: (@Composable () -> Unit)? = null
    ) {
        val color = colors.progressColor(enabled).value
        val backgroundColor = colors.backgroundColor(enabled).value
        val strokeWidth = Dimens.spacingXXS
        // DrawScope works in pixels, so the stroke is converted with the current density. The
        // background ring's stroke then matches the progress arc's width.
        val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
        // The lambda is remembered on the values it captures, so drawBehind gets the same instance
        // until the colour or stroke changes. The radius is inset by half the stroke so the whole
        // stroke stays inside the box. For example, a 100px box with a 4px stroke gives radius 48,
        // so the outer edge lands at 50.
        val drawRing: DrawScope.() -> Unit = remember(backgroundColor, strokeWidthPx) {
            {
                drawCircle(
                    color = backgroundColor,
                    radius = min(size.width, size.height) / 2 - strokeWidthPx / 2,
                    style = Stroke(width = strokeWidthPx)
                )
            }
        }
        // requiredSize ignores incoming constraints, so the ring keeps its exact size even inside
        // a smaller or larger parent.
        Box(
            modifier = modifier.requiredSize(indicatorSize),
            contentAlignment = Alignment.Center
        ){
            when {
                progress != null -> {
                    // The decoration is placed before the indicator. In a Box later children draw
                    // on top, so the arc and background ring sit over the centred label or icon.
                    decoration?.invoke()
                    AlloyProgressIndicatorInternal.AlloyCircularProgressIndicator(
                        progress = progress,
                        color = color,
                        strokeWidth = strokeWidth,
                        modifier = Modifier.fillMaxSize().drawBehind(drawRing)
                    )
                }
                else -> {
                    AlloyProgressIndicatorInternal.AlloyCircularProgressIndicator(
                        color = color,
                        strokeWidth = strokeWidth,
                        modifier = Modifier.fillMaxSize().drawBehind(drawRing)
                    )
                }
            }
        }
    }

    /**
     * CIRCULAR PROGRESS >> A style variant of progress indicator in the shape of a ring. It is
     * designed for use in places that don't have enough space for the bar variant, but where
     * progress still needs to be shown to the user.
     *
     * The indeterminate version of progress indicator ring.
     *
     * @param modifier modifier to apply to this layout node
     * @param colors see [AlloyProgressIndicatorColors]
     * @param size enum type of [AlloyProgressIndicatorRingSize] to make size definitions clear
     * @param enabled if the indicator is enabled
     */
    @Deprecated(deprecatedCircularMessage, ReplaceWith(replaceWithCircularMessage))
    @Composable
    fun AlloyProgressIndicatorRing(
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        size: AlloyProgressIndicatorRingSize = AlloyProgressIndicatorRingSize.XL,
        enabled: Boolean = true
    ) {
        AlloyProgressIndicatorCircular(
            progress = null,
            indicatorSize = getIndicatorSize(progressSize = size),
            modifier, colors, enabled, decoration = null
        )
    }

    /**
     * The determinate version of progress indicator ring.
     *
     * @param progress progress of the indicator
     * @param modifier modifier to apply to this layout node
     * @param colors see [AlloyProgressIndicatorColors]
     * @param size enum type of [AlloyProgressIndicatorRingSize] to make size definitions clear
     * @param showLabel if true, shows a percentage textual label for the indicator; it is only
     * available if ring size is [AlloyProgressIndicatorRingSize.XL]
     * @param enabled if the indicator is enabled
     */
    @Deprecated(deprecatedCircularMessage, ReplaceWith(replaceWithCircularMessage))
    @Composable
    fun AlloyProgressIndicatorRing(
        progress: Float,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        size: AlloyProgressIndicatorRingSize = AlloyProgressIndicatorRingSize.XL,
        showLabel: Boolean = false,
        enabled: Boolean = true
    ) {
        // The label is drawn only for XL. getIndicatorSize below still receives the caller's
        // showLabel, so L, M or S with showLabel render at XL_SIZE without a label.
        val decoration: (@Composable () -> Unit)? = when(showLabel and canPlaceLabel(progressSize = size)) {
            true -> { { AlloyProgressTextDecoration(progress, enabled) } }
            false -> null
        }
        AlloyProgressIndicatorCircular(
            progress = progress,
            indicatorSize = getIndicatorSize(showLabel, size),
            modifier, colors, enabled, decoration
        )
    }

    /**
     * STOP PROGRESS >> A specific type of circular indicator that displays the percentage that has
     * been completed and a pause icon to stop the progress.
     *
     * @param progress progress of the indicator
     * @param modifier modifier to apply to this layout node
     * @param colors see [AlloyProgressIndicatorColors]
     * @param size enum type of [AlloyProgressIndicatorRingSize] to make size definitions clear;
     * [AlloyProgressIndicatorRingSize.S] is shown as [AlloyProgressIndicatorRingSize.XL]
     * @param onClick callback of the pause icon button
     * @param enabled if the indicator is enabled
     */
    @Deprecated(deprecatedIconMessage, ReplaceWith(replaceWithIconMessage))
    @Composable
    fun AlloyProgressIndicatorStop(
        progress: Float,
        modifier: Modifier = Modifier,
        colors: AlloyProgressIndicatorColors = AlloyProgressIndicatorColorsDefault.colors(),
        size: AlloyProgressIndicatorRingSize = AlloyProgressIndicatorRingSize.XL,
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true
    ) {
        // S is treated as XL here, so realSize is never S. As a result, canPlaceStop below is
        // always true for this function.
        val realSize = when(size) {
            AlloyProgressIndicatorRingSize.S -> AlloyProgressIndicatorRingSize.XL
            else -> size
        }
        // The icon size is chosen from realSize, so an S request gets the XL icon to fit the XL
        // ring.
        val decoration: (@Composable () -> Unit)? = when(canPlaceStop(progressSize = realSize)) {
            true -> { { AlloyProgressPauseDecoration(realSize, enabled, onClick) } }
            false -> null
        }
        AlloyProgressIndicatorCircular(
            progress = progress,
            indicatorSize = getIconIndicatorSize(progressSize = realSize),
            modifier, colors, enabled, decoration
        )
    }

    /**
     * Get the ring indicator size based on the select size.
     * False --> given [AlloyProgressIndicatorRingSize] choices
     * True --> automatically inflate to XL size if showLabel
     *
     * @param showLabel if the indicator type is "with label"; it is only available for ring sizes
     * XL (by default)
     * @param progressSize enum type of [AlloyProgressIndicatorRingSize] to make size clear
     */
    @Deprecated(deprecatedSizeMessage)
    private fun getIndicatorSize(
        showLabel: Boolean = false,
        progressSize: AlloyProgressIndicatorRingSize
    ): Dp {
        // With showLabel every size inflates to XL_SIZE. Without it each size maps to its own
        // diameter.
        return when(progressSize) {
            AlloyProgressIndicatorRingSize.XL -> XL_SIZE
            AlloyProgressIndicatorRingSize.L -> if (showLabel) XL_SIZE else L_SIZE
            AlloyProgressIndicatorRingSize.M -> if (showLabel) XL_SIZE else M_SIZE
            AlloyProgressIndicatorRingSize.S -> if (showLabel) XL_SIZE else S_SIZE
        }
    }

    /**
     * Get the stop indicator size based on the select size.
     *
     * @param progressSize enum type of [AlloyProgressIndicatorRingSize] to make size clear;
     * show as XL if size is tagged "XL" or "S --> XL"
     */
    @Deprecated(deprecatedSizeMessage)
    private fun getIconIndicatorSize(
        progressSize: AlloyProgressIndicatorRingSize
    ): Dp {
        return when(progressSize) {
            // S shares XL_SIZE, matching the S-to-XL mapping in AlloyProgressIndicatorStop.
            AlloyProgressIndicatorRingSize.XL, AlloyProgressIndicatorRingSize.S -> XL_SIZE
            AlloyProgressIndicatorRingSize.L -> L_SIZE
            AlloyProgressIndicatorRingSize.M -> M_SIZE
        }
    }

    /** Logic to determine if the label should be shown based on the given size variant */
    @Deprecated(deprecatedSizeMessage)
    private fun canPlaceLabel(progressSize: AlloyProgressIndicatorRingSize): Boolean {
        // Only the XL ring gets a label, presumably because smaller rings are too tight to fit the
        // percentage text.
        return progressSize == AlloyProgressIndicatorRingSize.XL
    }

    /** Logic to determine if the stop icon should be shown based on the given size variant */
    @Deprecated(deprecatedSizeMessage)
    private fun canPlaceStop(progressSize: AlloyProgressIndicatorRingSize): Boolean {
        // S gets no stop icon. Callers that map S to XL first never reach the false branch.
        return progressSize != AlloyProgressIndicatorRingSize.S
    }

    /**
     * Display a percentage for the determinate mode of indicator.
     *
     * @param progress progress of AlloyProgressIndicator
     * @param enabled if the label is enabled
     */
    @Deprecated(deprecatedDecorationMessage)
    @Composable
    internal fun AlloyProgressTextDecoration(
        progress: Float,
        enabled: Boolean
    ) {
        // Progress is expected as a fraction. For example, 0.456 becomes 46% and 1f becomes 100%.
        // Values outside 0..1 are not clamped, so 1.5f shows as 150%. roundToInt throws on NaN.
        val percentInt = (100 * progress).roundToInt()
        AlloyText.AlloyTextView(
            text = "$percentInt%",
            style = AlloyTextStyle.caption,
            enabled = enabled,
        )
    }

    /**
     * Display a stop (pause) icon for the stop mode of indicator.
     *
     * @param size size of the ring indicator
     * @param enabled if the pause icon is enabled
     * @param onClick callback of the pause icon being clicked
     */
    @Deprecated(deprecatedIconMessage)
    @Composable
    internal fun AlloyProgressPauseDecoration(
        size: AlloyProgressIndicatorRingSize,
        enabled: Boolean,
        onClick: (() -> Unit)?,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    ) {
        // Only S reaches the else branch, giving a zero-size icon.
        val dimension = when (size) {
            AlloyProgressIndicatorRingSize.XL -> XL_ICON_SIZE
            AlloyProgressIndicatorRingSize.L -> L_ICON_SIZE
            AlloyProgressIndicatorRingSize.M -> M_ICON_SIZE
            else -> Dimens.none
        }
        // The icon is clickable only when a callback exists. Otherwise it stays a plain image.
        // indication = null removes any visual press feedback. The role is what accessibility
        // services announce for the icon. enabled gates the click and also the icon's own
        // rendering.
        val click = when (onClick != null) {
            true -> Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            false -> Modifier
        }
        // The tint is fixed to blue regardless of the colours passed to the indicator.
        AlloyImage.AlloyIconView(
            painter = rememberVectorPainter(image = Icons.Rounded.Stop),
            enabled = enabled,
            modifier = Modifier.requiredSize(dimension).then(click),
            tint = AlloyTint.blue
        )
    }

}
