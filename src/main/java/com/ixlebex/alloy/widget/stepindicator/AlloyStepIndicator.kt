/*
 * Shows a row of AlloyStepView children, one per Step, and relays their clicks. At construction it
 * reads a step count from attributes and builds that many default steps; addSteps later replaces
 * the list and rebuilds every child. A click on a child first updates the selection across all
 * children, then passes the position, the step and the child's new selected flag to the group
 * listener. State saving freezes only this view, and the children's state travels inside a
 * ChildSavedState.
 */
package com.ixlebex.alloy.widget.stepindicator

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.alloy.widget.stepindicator.AlloyStepView.State
import com.ixlebex.alloy.widget.stepindicator.AlloyStepView.Step
import com.ixlebex.android.alloy.R

class AlloyStepIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.alloyStepIndicatorStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Arguments are the clicked position, the Step the child built from its current state, and
     * whether that child is selected after the click.
     */
    private var stepIndicatorClickListener: ((Int, Step, Boolean) -> Unit)? = null
    private var stepCount = 0
    private var steps : List<Step> = listOf()

    init {
        generateIdIfNeeded()
        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AlloyStepIndicator,
                defStyleAttr,
                0)

        // If the attribute is absent this stays 0, so createSteps adds no children.
        stepCount = a
                .getInt(R.styleable.AlloyStepIndicator_alloyStepCount, stepCount)

        createSteps()

        a.recycle()
    }

    fun addSteps(steps: List<Step>) {
        this.steps = steps
        stepCount = steps.size
        displaySteps()
    }

    /**
     * removeAllViews discards the old children, so any selection or state set through updateStep
     * is lost on rebuild.
     */
    private fun displaySteps() {
        removeAllViews()
        steps.forEachIndexed { index, _ ->
            val drawLine = !((index == steps.size -1) || steps.size == 1)
            val step = AlloyStepView(context, null, R.style.Alloy_StepView).apply {
                isAlloySelected(false)
                isAlloyDrawLineEnabled(drawLine)
                setAlloyCurrentState(steps[index].state)
                setAlloyPosition(index)
                setOnAlloyStepClickListener { clickedPosition, clickedStep ->
                    updateSelectedSteps(clickedPosition)
                    stepIndicatorClickListener?.invoke(clickedPosition, clickedStep,
                            getChild(clickedPosition).getIsAlloySelected())
                }
            }
            addView(step)

            (step.layoutParams as LayoutParams).apply {
                width = resources.getDimensionPixelSize(R.dimen.step_default_size)
                height = resources.getDimensionPixelSize(R.dimen.step_default_size)
                if (index > 0)
                    // The negative margin moves each later step up by the inner padding, so it
                    // overlaps the end of the previous step's line.
                    topMargin = -1 * resources.getDimensionPixelSize(R.dimen.step_inner_padding)
            }.also {
                step.layoutParams = it
            }
        }
    }

    private fun createSteps() {
        val stepList = (0 until stepCount).map { Step() }
        addSteps(stepList)
    }

    /**
     * With steps 0 to 2 and step 1 selected, clicking 1 deselects it and leaves none selected;
     * clicking 2 instead clears 1 and selects 2.
     */
    private fun updateSelectedSteps(position: Int) = (0 until childCount).forEach { index ->
        if (position != index) getChild(index).isAlloySelected(false)
        if (position == index) getChild(index).toggleSelection()
    }

    private fun getChild(position: Int): AlloyStepView {
        return getChildAt(position) as AlloyStepView
    }

    fun updateStep(position: Int, state: State) {
        // Positions at or past the list size are ignored; only the child's drawn state changes,
        // and the steps list keeps its old value.
        if (position >= steps.size) return
        getChild(position).setAlloyCurrentState(state)
    }

    fun setOnAlloyGroupListener(stepIndicatorClickListener: (Int, Step, Boolean) -> Unit) {
        this.stepIndicatorClickListener = stepIndicatorClickListener
    }

    /**
     * Android saves and restores a view's state only when it has an id, so one is generated if
     * none is set.
     */
    private fun generateIdIfNeeded() {
        if (id == View.NO_ID) {
            id = View.generateViewId()
        }
    }

    /**
     * Children are not frozen by the default dispatch; onSaveInstanceState hands their state to
     * ChildSavedState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable?>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable?>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        return ChildSavedState.onSaveChildInstanceState(this,
                ChildSavedState(super.onSaveInstanceState())) as ChildSavedState
    }

    /**
     * The parent state is restored before the children; any other Parcelable goes straight to the
     * superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is ChildSavedState -> {
                super.onRestoreInstanceState(state.parentState)
                ChildSavedState.onRestoreChildInstanceState(this, state)
            }
            else -> super.onRestoreInstanceState(state)
        }
    }
}
