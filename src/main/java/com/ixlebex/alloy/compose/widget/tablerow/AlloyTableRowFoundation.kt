package com.ixlebex.alloy.compose.widget.tablerow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.tablerow.accessories.AlloyTableRowAccessoryConstraint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * An internal implementation of [AlloyTableRow]
 */
internal object AlloyTableRowFoundation {

    /**
     * A composable that renders a single line table row.
     *
     * @param modifier the [Modifier] to be applied to this table row.
     * @param title the header text of the table row.
     * @param leftAccessory the composable that is displayed before the text.
     * @param rightAccessory the composable that is displayed after the text.
     *
     */
    @Composable
    internal fun AlloyTableRowSingleLine(
        modifier: Modifier = Modifier,
        title: String,
        leftAccessory: (@Composable () -> Unit)? = null,
        rightAccessory: (@Composable () -> Unit)? = null
    ) {

        // The Column stacks the row and its divider, so the divider always sits below the row,
        // whatever the row's height.
        Column {

            AlloyTableRowContainer(
                modifier = modifier,
                rowType = AlloyTableRowType.SingleLine,
                leftAccessory = leftAccessory,
                rightAccessory = rightAccessory
            ) {

                AlloyTableRowTextContent(
                    title = title
                )
            }

            // The divider sits outside the padded container, so it is inset here with the same
            // spacingM horizontal padding.
            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.spacingM)
            )
        }
    }

    /**
     * Renders a two-line table row with a bold title and one secondary line. Each accessory is
     * placed at the top, the bottom or the vertical center, according to its constraint.
     */
    @Composable
    internal fun AlloyTableRowTwoLines(
        modifier: Modifier = Modifier,
        title: String,
        secondaryText: String,
        leftAccessoryConstraint: AlloyTableRowAccessoryConstraint =
            AlloyTableRowAccessoryConstraint.Center,
        rightAccessoryConstraint: AlloyTableRowAccessoryConstraint =
            AlloyTableRowAccessoryConstraint.Center,
        leftAccessory: (@Composable () -> Unit)? = null,
        rightAccessory: (@Composable () -> Unit)? = null
    ) {

        Column {

            AlloyTableRowContainer(
                modifier = modifier,
                rowType = AlloyTableRowType.TwoLines,
                leftAccessoryConstraint = leftAccessoryConstraint,
                rightAccessoryConstraint = rightAccessoryConstraint,
                leftAccessory = leftAccessory,
                rightAccessory = rightAccessory
            ) {

                AlloyTableRowTextContent(
                    title = title,
                    secondaryText = secondaryText
                )
            }

            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.spacingM)
            )
        }
    }

    /**
     * Renders a three-line table row with a title, a secondary line and a tertiary line, each
     * limited to one line. Accessory placement follows the same rules as in the two-line row.
     */
    @Composable
    internal fun AlloyTableRowThreeLines(
        modifier: Modifier = Modifier,
        title: String,
        secondaryText: String,
        tertiaryText: String,
        leftAccessoryConstraint: AlloyTableRowAccessoryConstraint =
            AlloyTableRowAccessoryConstraint.Center,
        rightAccessoryConstraint: AlloyTableRowAccessoryConstraint =
            AlloyTableRowAccessoryConstraint.Center,
        leftAccessory: (@Composable () -> Unit)? = null,
        rightAccessory: (@Composable () -> Unit)? = null
    ) {

        Column {

            AlloyTableRowContainer(
                modifier = modifier,
                rowType = AlloyTableRowType.ThreeLines,
                leftAccessoryConstraint = leftAccessoryConstraint,
                rightAccessoryConstraint = rightAccessoryConstraint,
                leftAccessory = leftAccessory,
                rightAccessory = rightAccessory
            ) {

                AlloyTableRowTextContent(
                    title = title,
                    secondaryText = secondaryText,
                    tertiaryText = tertiaryText
                )
            }

            AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.spacingM)
            )
        }
    }

    /**
     * Stacks the title and any optional lines, left-aligned, with each line cut to a single line.
     */
    @Composable
    private fun AlloyTableRowTextContent(
        modifier: Modifier = Modifier,
        title: String,
        secondaryText: String? = null,
        tertiaryText: String? = null,
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {

            AlloyText.AlloyTextView(
                text = title,
                style = AlloyTextStyle.headLineBold,
                maxLines = 1
            )

            // A null text skips both the spacer and the line, so no trailing gap is left behind.
            secondaryText?.let {

                // The padding applies on all sides of an empty Spacer, so the gap between lines is
                // 2 × spacingXXS tall.
                Spacer(modifier = Modifier.padding(Dimens.spacingXXS))

                AlloyText.AlloyTextView(
                    text = secondaryText,
                    maxLines = 1
                )
            }

            tertiaryText?.let {

                Spacer(modifier = Modifier.padding(Dimens.spacingXXS))

                AlloyText.AlloyTextView(
                    text = tertiaryText,
                    maxLines = 1
                )
            }
        }
    }

    /**
     * A composable that renders a table row container.
     *
     * @param modifier the [Modifier] to be applied to this table row.
     * @param rowType used to define the look and feel of this table row.
     * @param leftAccessoryConstraint the [AlloyTableRowAccessoryConstraint] for the left accessory.
     * @param rightAccessoryConstraint the [AlloyTableRowAccessoryConstraint] for the right accessory.
     * @param leftAccessory the composable that is displayed before the text.
     * @param rightAccessory the composable that is displayed after the text.
     * @param content the main content of the table row.
     *
     */
    @Composable
    private fun AlloyTableRowContainer(
        modifier: Modifier = Modifier,
        rowType: AlloyTableRowType = AlloyTableRowType.SingleLine,
        leftAccessoryConstraint: AlloyTableRowAccessoryConstraint =
            AlloyTableRowAccessoryConstraint.Center,
        rightAccessoryConstraint: AlloyTableRowAccessoryConstraint =
            AlloyTableRowAccessoryConstraint.Center,
        leftAccessory: (@Composable () -> Unit)? = null,
        rightAccessory: (@Composable () -> Unit)? = null,
        content: @Composable () -> Unit
    ) {

        // The content gets spacingM of end padding only when a left accessory is present; without
        // one, no padding is added and the content spans the full width.
        val accessoryPadding = if (leftAccessory != null) {
            Modifier.padding(end = Dimens.spacingM)
        } else {
            Modifier
        }

        // Single-line rows use the smaller spacingS above and below; multi-line rows use spacingM.
        val verticalPadding =
            if (rowType == AlloyTableRowType.SingleLine) Dimens.spacingS else Dimens.spacingM

        // Only single-line rows get a fixed height of spacingXL, which requiredHeight enforces
        // even against the incoming constraints. Two- and three-line rows size to their text.
        val height =
            if (rowType == AlloyTableRowType.SingleLine) Modifier.requiredHeight(Dimens.spacingXL) else Modifier

        // The caller's modifier comes first, so it applies outside the row's own horizontal and
        // vertical padding.
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM)
                .padding(vertical = verticalPadding),
            constraintSet = tableRowConstraints(
                leftAccessoryConstraint,
                rightAccessoryConstraint
            )
        ) {

            leftAccessory?.let {
                // The layoutId must match leftAccessoryId so the ConstraintSet can place this Box.
                Box(
                    modifier = Modifier.layoutId(leftAccessoryId)
                ) {

                    it()
                }
            }

            // The layoutId ties the content Box to contentId in the ConstraintSet.
            Box(
                modifier = Modifier
                    .layoutId(contentId)
                    .fillMaxWidth()
                    .then(accessoryPadding)
                    .then(height)
            ) {

                content()
            }

            rightAccessory?.let {
                // The layoutId must match rightAccessoryId so the ConstraintSet can place this
                // Box.
                Box(
                    modifier = Modifier.layoutId(rightAccessoryId)
                ) {

                    it()
                }
            }
        }
    }

    /**
     * Returns a [ConstraintSet] for a [AlloyTableRow]
     */
    private fun tableRowConstraints(
        leftAccessoryConstraint: AlloyTableRowAccessoryConstraint = AlloyTableRowAccessoryConstraint.Center,
        rightAccessoryConstraint: AlloyTableRowAccessoryConstraint = AlloyTableRowAccessoryConstraint.Center
    ): ConstraintSet {
        // A new ConstraintSet is built for each call from the two accessory constraints.
        return ConstraintSet {

            // Create constraint references, guaranteed order
            val (leftAccessoryRef,
                rightAccessoryRef,
                contentRef) = createRefsFor(
                leftAccessoryId,
                rightAccessoryId,
                contentId,
                dividerId
            )

            // Bind left accessory to the row
            createAccessoryConstraint(
                leftAccessoryRef,
                leftAccessoryConstraint,
                true
            )

            // Bind right accessory to the row
            createAccessoryConstraint(
                rightAccessoryRef,
                rightAccessoryConstraint,
                false
            )

            // Bind content between the accessories
            constrain(contentRef) {
                start.linkTo(leftAccessoryRef.end)
                end.linkTo(rightAccessoryRef.start)
                width = Dimension.fillToConstraints
                centerVerticallyTo(parent)
            }
        }
    }

    /**
     * Binds the provided accessory [ref] to the parent using a [AlloyTableRowAccessoryConstraint].
     *
     * @param ref the reference to the accessory
     * @param constraintType the [AlloyTableRowAccessoryConstraint] produced for this accessory on
     *  this table row type.
     * @param isLeftAccessory is the accessory on the left side of the table row.
     * @return the [ConstrainScope] associated with the provided [ref].
     *
     */
    private fun ConstraintSetScope.createAccessoryConstraint(
        ref: ConstrainedLayoutReference,
        constraintType: AlloyTableRowAccessoryConstraint,
        isLeftAccessory: Boolean
    ): ConstrainScope {

        // Returns the scope from constrain, so callers can add further constraints to the same
        // reference.
        return constrain(ref) {

            // Each accessory is anchored horizontally on its own side only, so its width comes
            // from its own content.
            if (isLeftAccessory) {
                start.linkTo(parent.start)
            } else {
                end.linkTo(parent.end)
            }

            // Top and Bottom pin only that edge to the parent. Every other value, including
            // Center, centers the accessory vertically.
            when (constraintType) {
                AlloyTableRowAccessoryConstraint.Top -> {
                    top.linkTo(parent.top)
                }
                AlloyTableRowAccessoryConstraint.Bottom -> {
                    bottom.linkTo(parent.bottom)
                }
                else -> {
                    centerVerticallyTo(parent)
                }
            }
        }
    }

    // constants used to create table row elements
    private const val leftAccessoryId = "_leftAccessoryId"
    /**
     * These ids must stay unique and must match the layoutId values used in
     * AlloyTableRowContainer.
     */
    private const val rightAccessoryId = "_rightAccessoryId"
    private const val contentId = "_contentId"
    private const val dividerId = "_dividerId"
}
