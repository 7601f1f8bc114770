package com.ixlebex.alloy.widget.segmentcontrol

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R

/**
 * This view is used to create a group of [AlloySegmentControl] elements(segments) and manage
 * their state, each segment can be one of the two: [AlloySegmentControlIcon] or [AlloySegmentControlText].
 * Use [addSegmentControls] to add segments to a group and handle segments states change with
 * [AlloySegmentControlGroup.setAlloySegmentCheckedListener]( (Int, Boolean) -> Unit )
 * Every segment is sized to the width of the widest segment.
 */
class AlloySegmentControlGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloySegmentControlGroup
) : MaterialButtonToggleGroup(context, attrs, defStyle) {
    private var buttonToggles: List<MaterialButton> = emptyList()

    private var onButtonCheckedListener: ((Int, Boolean) -> Unit)? = null

    private var selectionMode: SelectionMode = SelectionMode.Single
        set(value) {
            field = value
            applySelectionMode(value)
        }

    private var enableGroup: Boolean = true

    enum class SelectionMode { Single, Multiple }

    init {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlloySegmentControlGroup,
            defStyle,
            0
        )
        val mode: Int = ta.getInt(
            R.styleable.AlloySegmentControlGroup_alloySelectionMode,
            selectionMode.ordinal
        )
        // The attribute value is used as an ordinal, so 0 is Single and 1 is Multiple; any other
        // value throws. Assigning here also runs the setter, which updates isSingleSelection.
        selectionMode = SelectionMode.values()[mode]
        enableGroup = ta.getBoolean(R.styleable.AlloySegmentControlGroup_alloyEnabled, enableGroup)
        ta.recycle()
    }

    /**
     * Adds Segment(s) to a group.
     *
     * @param segments define Segment(s) material that will be added as list of [SegmentControl]
     * [SegmentControl.checked] defines which segment is checked by default.
     */
    fun addSegmentControls(segments: List<SegmentControl>) {
        // An empty list leaves the current segments in place.
        if (segments.isEmpty()) return
        // Ids must be assigned before the buttons are built, because each button copies its
        // segment's id. Listeners receive that id.
        generateIdsIfNeeded(segments)
        buttonToggles = createMaterialButtons(segments)
        // Each call replaces all existing segments rather than appending to them.
        removeAllViews()
        for (button in buttonToggles) {
            addView(button)
        }
        // Runs after addView because check(id) only affects buttons that are already children of
        // the group.
        applyChildrenStates()
    }

    /**
     * Listener that is called when a segment's checked state is changed
     * @param onButtonCheckedListener Two parameters are passed to the lambda: a [Int] corresponding
     * to the id of the selected segment and a [Boolean] corresponding to the checked state.
     */
    fun setAlloySegmentCheckedListener(onButtonCheckedListener: (Int, Boolean) -> Unit) {
        // Later calls are ignored, so the first listener stays for the group's lifetime.
        if (this.onButtonCheckedListener != null) {
            return // listener can be set only one time
        }
        this.onButtonCheckedListener = onButtonCheckedListener
        addOnButtonCheckedListener { _, checkedId, isChecked ->
            this.onButtonCheckedListener?.invoke(checkedId, isChecked)
        }
    }

    /**
     * If [SegmentControl.id] is not set (which equals to -1) generate a new view id.
     */
    private fun generateIdsIfNeeded(segments: List<SegmentControl>) {
        for (segment in segments) {
            // -1 marks an unset id. Generated ids are written back into the caller's segment
            // objects.
            if (segment.id == -1) {
                segment.id = View.generateViewId()
            }
        }
    }

    /**
     * Converts [SegmentControl] to [AlloySegmentControl]
     */
    private fun createMaterialButtons(segments: List<SegmentControl>): List<MaterialButton> {
        return segments.map {
            when (it) {
                is SegmentControlIcon -> AlloySegmentControlIcon(context).apply {
                    id = it.id
                    alloyIconSrc = ContextCompat.getDrawable(context, it.icon)
                    alloyChecked = it.checked
                }
                is SegmentControlText -> AlloySegmentControlText(context).apply {
                    id = it.id
                    text = it.text
                    alloyChecked = it.checked
                }
            }
        }
    }

    private fun applySelectionMode(mode: SelectionMode) {
        isSingleSelection = when (mode) {
            SelectionMode.Single -> true
            SelectionMode.Multiple -> false
        }
    }

    private fun applyChildrenStates() {
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            applyChildrenChecked(child)
            child.isEnabled = enableGroup
        }
    }

    private fun applyChildrenChecked(child: View) {
        // This only checks segments. A segment whose alloyChecked is false is never unchecked
        // here.
        if (child is AlloySegmentControl && child.alloyChecked) {
            check(child.id)
        }
    }

    override fun setOrientation(orientation: Int) {
        // Any orientation other than HORIZONTAL throws IllegalArgumentException.
        require(orientation == HORIZONTAL) {"This orientation is not supported. Use Horizontal orientation"}
        super.setOrientation(orientation)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        var maxWidth = 0
        var maxHeight = 0
        var childWithMaxWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // First pass: measure each child without limits to find its natural width and the
            // tallest height.
            child.measure(
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            if (child.measuredWidth > maxWidth) {
                maxWidth = child.measuredWidth
                childWithMaxWidth = i
            }
            maxHeight = Math.max(child.measuredHeight, maxHeight)
        }
        for (i in 0 until childCount) {
            // Second pass: every other child is forced to the widest width. The widest child keeps
            // its first-pass measurement.
            if (i != childWithMaxWidth) getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        // Example: three segments, the widest 120px, gives a width of 360px. With no children the
        // size is 0x0.
        setMeasuredDimension(childCount * maxWidth, maxHeight)
    }

    override fun setEnabled(enabled: Boolean) {
        // Updated before applyChildrenStates so that every child receives the new value.
        enableGroup = enabled
        super.setEnabled(enabled)
        applyChildrenStates()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Applies checked and enabled states to children declared in XML.
        applyChildrenStates()
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // Children are not saved under their own ids; their state is bundled into this view's
        // state through ChildSavedState.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return ChildSavedState.onSaveChildInstanceState(
            this,
            ChildSavedState(superState)
        ) as ChildSavedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state this class did not produce goes to super unchanged.
        if (state !is ChildSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        val savedState = state
        super.onRestoreInstanceState(savedState.parentState)
        ChildSavedState.onRestoreChildInstanceState(this, savedState)
    }
}
