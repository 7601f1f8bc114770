/*
 * Provides the shared behaviour of a table row: a ConstraintLayout whose content comes from a view
 * binding that a subclass inflates for its row type, plus an optional accessory inflated into a
 * ViewStub. The subclass must call inflateByType first, because root reads binding with !! and the
 * text setters, the view lookups and inflateRightAccessory all go through root. Once the accessory
 * is inflated, two- and three-line rows get new accessory constraints and a DATE accessory is
 * recoloured. Child view state is stored inside this row's own saved state.
 */
package com.ixlebex.alloy.widget.tablerow

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewbinding.ViewBinding
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.utils.bottomToBottomOf
import com.ixlebex.alloy.utils.clearAllConstraints
import com.ixlebex.alloy.utils.endToEndOf
import com.ixlebex.alloy.utils.topToTopOf
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R

/**
 * Base class for all table rows
 */

@Suppress("UNUSED")
abstract class AbsTableRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.alloyTableRowStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Picks the layout a subclass inflates and the bottom margin of a DATE accessory.
     */
    enum class TableRowType { ONE_LINE, TWO_LINES, THREE_LINES }

    /**
     * Each accessory names the layout inflated into the accessory stub; a null layout means
     * nothing is inflated and no constraints are changed.
     */
    enum class TableRowAccessory(
        @LayoutRes val layout: Int?
    ) {
        ICONS(R.layout.alloy_tablerow_accessory_icons),
        LABEL(R.layout.alloy_tablerow_accessory_label),
        SWITCH(R.layout.alloy_tablerow_accessory_switch),
        BUTTON_OUTLINE(R.layout.alloy_tablerow_accessory_button_outline),
        BUTTON_FLAT(R.layout.alloy_tablerow_accessory_button_flat),
        BUTTON_LINK(R.layout.alloy_tablerow_accessory_button_link),
        BADGE_OUTLINE(R.layout.alloy_tablerow_accessory_badge_outline),
        BADGE_DISCLOSURE(R.layout.alloy_tablerow_accessory_badge_disclosure),
        BADGE_SUB_STATUS(R.layout.alloy_tablerow_accessory_badge_substatus),
        LABEL_DISCLOSURE(R.layout.alloy_tablerow_accessory_label_disclosure),
        ICON(R.layout.alloy_tablerow_accessory_icon),
        /**
         * DATE reuses the label layout and differs from LABEL only in bottom placement and Alert
         * colour, both applied after inflation.
         */
        DATE(R.layout.alloy_tablerow_accessory_label),
        EDITABLE(R.layout.alloy_tablerow_accessory_editable),
        NONE(null)
    }

    /**
     * Stays null until inflateByType assigns it; every root-based member throws until then.
     */
    open var binding: ViewBinding? = null

    protected val root: View
        get() = binding!!.root

    /**
     * Looked up on each access rather than cached; returns null if the inflated layout has no view
     * with this id, and the text setter then does nothing.
     */
    private val titleTextView:
            TextView?
        get() = root.findViewById(R.id.title)

    private val secondaryTextView:
            AlloyTextView?
        get() = root.findViewById(R.id.secondaryText)

    private val tertiaryTextView:
            AlloyTextView?
        get() = root.findViewById(R.id.tertiaryText)

    private val viewStub: ViewStub?
        get() = root.findViewById(R.id.accessory)

    /**
     * Holds a dimension resource id, not pixels; getDimensionPixelSize resolves it where it is
     * used.
     */
    private val marginBottom: Int
        get() = marginByRowType

    protected val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The setter stores the value and writes it to the title view at once, which reads root, so
     * setting it before inflateByType throws.
     */
    var titleText: String = ""
        set(value) {
            field = value
            applyTitle(value)
        }

    var secondaryText: String = ""
        set(value) {
            field = value
            applySecondaryText(value)
        }

    var tertiaryText: String = ""
        set(value) {
            field = value
            applyTertiaryText(value)
        }

    /**
     * Casts the view carrying the accessory id to T unchecked; a wrong T fails with
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getAccessory(): T? =
        root.findViewById<View>(R.id.accessory) as T?

    val badgeDisclosureAlloyBadgeView: AlloyBadge?
        get() = findViewById(R.id.accessoryBadgeDisclosure)

    /**
     * These disclosure lookups search this row directly rather than root, and return null unless
     * the matching disclosure accessory was inflated.
     */
    val badgeDisclosureAlloyImageView: AlloyImageView?
        get() = findViewById(R.id.accessoryBadgeDisclosureIcon)

    val labelDisclosureAlloyTextView: AlloyTextView?
        get() = findViewById(R.id.accessoryLabelDisclosure)

    val labelDisclosureAlloyImageView: AlloyImageView?
        get() = findViewById(R.id.accessoryLabelDisclosureIcon)

    /**
     * Must inflate the layout for tableRowType and assign binding.
     */
    abstract fun inflateByType()

    protected abstract val tableRowType: TableRowType

    protected abstract val tableRowAccessory: TableRowAccessory

    /**
     * Inflation needs both a layout and a stub; with NONE or no stub nothing is inflated, but the
     * constraint and colour steps still run.
     */
    protected fun inflateRightAccessory() {
        val layout = tableRowAccessory.layout?.toInt()
        layout?.let { viewStub?.run {
            layoutResource = it
            inflate()
        } }
        changeConstraintsIfNeeded()
        changeAccessoryDateColor()
    }

    protected fun applyTitle(text: String) {
        titleTextView?.text = text
    }

    protected fun applySecondaryText(text: String) {
        secondaryTextView?.text = text
    }

    protected fun applyTertiaryText(text: String) {
        tertiaryTextView?.text = text
    }

    /**
     * ONE_LINE maps to alloy_no_space, TWO_LINES to grid_x5, THREE_LINES to grid_x6. Only DATE
     * bottom placement reads it, and that runs only for two or three lines, so in practice it
     * yields grid_x5 or grid_x6.
     */
    private val marginByRowType: Int
        get() = when (tableRowType) {
            TableRowType.ONE_LINE -> R.dimen.alloy_no_space
            TableRowType.TWO_LINES -> R.dimen.grid_x5
            TableRowType.THREE_LINES -> R.dimen.grid_x6
        }

    /**
     * One-line rows keep the constraints from their layout.
     */
    private fun changeConstraintsIfNeeded() {
        if (tableRowAccessory.layout != null) {
            when (tableRowType) {
                TableRowType.TWO_LINES,
                TableRowType.THREE_LINES -> changeAccessoryConstraints()
                else -> {
                }
            }
        }
    }

    /**
     * Badge outline and icons go to the top, DATE to the bottom, and every other accessory is
     * pinned top and bottom with a grid_x4 bottom margin.
     */
    private fun changeAccessoryConstraints() {
        when (tableRowAccessory) {
            TableRowAccessory.BADGE_OUTLINE,
            TableRowAccessory.ICONS,
            TableRowAccessory.ICON -> changeAccessoryToTopOfParent()
            TableRowAccessory.DATE -> changeAccessoryToBottomOfParent()
            else -> changeAccessoryToMiddleOfParent()
        }
    }

    /**
     * Expects the DATE accessory view to be an AlloyTextView; the Alert colour is what sets it
     * apart from LABEL.
     */
    private fun changeAccessoryDateColor() {
        if (tableRowAccessory == TableRowAccessory.DATE) {
            getAccessory<AlloyTextView>()?.setAlloyTextColor(AlloyTextView.TextColor.Alert)
        }
    }

    /**
     * Each placement clones the row's current constraints, clears all constraints on the accessory
     * id, connects it to this row's id and applies the set back.
     */
    private fun changeAccessoryToMiddleOfParent() {
        ConstraintSet().apply {
            clone(this@AbsTableRow)
            clearAllConstraints(R.id.accessory)
            topToTopOf(R.id.accessory, this@AbsTableRow.id)
            bottomToBottomOf(R.id.accessory, this@AbsTableRow.id, resources.getDimensionPixelSize(R.dimen.grid_x4))
            endToEndOf(R.id.accessory, this@AbsTableRow.id)
        }.applyTo(this)
    }

    private fun changeAccessoryToTopOfParent() =
        ConstraintSet().apply {
            clone(this@AbsTableRow)
            clearAllConstraints(R.id.accessory)
            topToTopOf(R.id.accessory, this@AbsTableRow.id)
            endToEndOf(R.id.accessory, this@AbsTableRow.id)
        }.applyTo(this)

    /**
     * A THREE_LINES row gets grid_x6 in pixels as the bottom margin, a TWO_LINES row grid_x5.
     */
    private fun changeAccessoryToBottomOfParent() =
        ConstraintSet().apply {
            clone(this@AbsTableRow)
            clearAllConstraints(R.id.accessory)
            endToEndOf(R.id.accessory, this@AbsTableRow.id)
            bottomToBottomOf(R.id.accessory, this@AbsTableRow.id, resources.getDimensionPixelSize(marginBottom))
        }.applyTo(this)

    /**
     * The placements connect the accessory to this.id, so the row needs a real id.
     */
    private fun generateIdIfNeeded() {
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }
    }

    init {
        generateIdIfNeeded()
    }


    /**
     * Child view states are not dispatched to the children; they are stored
     * inside this view's own saved state instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Every row uses fixed child ids such as title, so rows sharing a hierarchy would
        // overwrite each other's child entries in the shared container.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the superclass state and has ChildSavedState add the children's states.
        return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state this class did not produce goes to the superclass and no child state is
        // restored.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, state)
    }
}
