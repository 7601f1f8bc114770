package com.ixlebex.alloy.compose.widget.tablerow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.tablerow.accessories.AlloyTableRowAccessoryConstraint

/**
 * Table Row widgets.
 *
 * The Table Row is a component that is used in views as a means to present and interact with one or
 * more pieces of information. Cells are used to group related information, making terms and actions
 * easy to read.
 *
 * The Table Row will appear in three different flavors based on the number of lines that are
 * being passed to it. One. two or three lines.
 */
@Suppress("TooManyFunctions")
object AlloyTableRow {

    /**
     * A Single Line Table Row.
     *
     * The single line table row with a title only.
     *
     * @param title The title text of the table row.
     * @param leftAccessory The accessory that will appear on the left hand side.
     * @param rightAccessory The accessory that will appear on the right hand side.
     * @param modifier The modifier for the Table Row.
     */
    @Composable
    fun AlloyTableRowSingleLine(
        modifier: Modifier = Modifier,
        title: String,
        leftAccessory: (@Composable () -> Unit)? = null,
        rightAccessory: (@Composable () -> Unit)? = null
    ) {
        // The single line row takes no accessory constraints, so none are passed on here, and
        // accessory sizing is whatever the foundation's single line row does. Null accessories are
        // forwarded as null rather than replaced with empty content.
        AlloyTableRowFoundation.AlloyTableRowSingleLine(
            modifier = modifier,
            title = title,
            leftAccessory = leftAccessory,
            rightAccessory = rightAccessory
        )
    }

    /**
     * A Two Line Table Row.
     *
     * The two line table row with a title and a secondary text underneath the title.
     *
     * @param title The title text of the table row.
     * @param secondaryText The secondary text below the title.
     * @param leftAccessoryConstraint The constraint for the left accessory that will define it's size
     * @param rightAccessoryConstraint The constraint for the right accessory that will define it's size.
     * @param leftAccessory The accessory that will appear on the left hand side
     * @param rightAccessory The accessory that will appear on the right hand side
     */
    @Composable
    fun AlloyTableRowTwoLines(
        modifier: Modifier = Modifier,
        title: String,
        secondaryText: String,
        leftAccessoryConstraint: AlloyTableRowAccessoryConstraint = AlloyTableRowAccessoryConstraint.Center,
        rightAccessoryConstraint: AlloyTableRowAccessoryConstraint = AlloyTableRowAccessoryConstraint.Center,
        leftAccessory: (@Composable () -> Unit)? = null,
        rightAccessory: (@Composable () -> Unit)? = null
    ) {
        // Same forwarding as the three line row, minus tertiaryText. Each side's constraint
        // defaults to Center on its own, so a caller can set one side and leave the other.
        AlloyTableRowFoundation.AlloyTableRowTwoLines(
            modifier = modifier,
            title = title,
            secondaryText = secondaryText,
            leftAccessoryConstraint = leftAccessoryConstraint,
            rightAccessoryConstraint = rightAccessoryConstraint,
            leftAccessory = leftAccessory,
            rightAccessory = rightAccessory
        )
    }

    /**
     * A Three Line Table Row.
     *
     * The three line table row with a title, a secondary text under the title and a tertiary text
     * underneath the secondary text.
     *
     * @param modifier The modifier for the Table Row.
     * @param title The title text of the table row.
     * @param secondaryText The secondary text below the title.
     * @param tertiaryText The tertiary text below the secondary text.
     * @param leftAccessoryConstraint The constraint for the left accessory that will define it's size.
     * @param rightAccessoryConstraint The constraint for the right accessory that will define it's size.
     * @param leftAccessory The accessory that will appear on the left hand side
     * @param rightAccessory The accessory that will appear on the right hand side
     */
    @Composable
    fun AlloyTableRowThreeLines(
        modifier: Modifier = Modifier,
        title: String,
        secondaryText: String,
        tertiaryText: String,
        leftAccessoryConstraint: AlloyTableRowAccessoryConstraint = AlloyTableRowAccessoryConstraint.Center,
        rightAccessoryConstraint: AlloyTableRowAccessoryConstraint = AlloyTableRowAccessoryConstraint.Center,
        leftAccessory: (@Composable () -> Unit)? = null,
        rightAccessory: (@Composable () -> Unit)? = null
    ) {
        // All arguments, including both accessory constraints, are forwarded by name and unchanged
        // to the foundation row. This object adds no state or layout of its own, so its defaults
        // (Center for both constraints, null for both accessories) are the only behaviour this
        // layer contributes.
        AlloyTableRowFoundation.AlloyTableRowThreeLines(
            modifier = modifier,
            title = title,
            secondaryText = secondaryText,
            tertiaryText = tertiaryText,
            leftAccessoryConstraint = leftAccessoryConstraint,
            rightAccessoryConstraint = rightAccessoryConstraint,
            leftAccessory = leftAccessory,
            rightAccessory = rightAccessory
        )
    }
}
