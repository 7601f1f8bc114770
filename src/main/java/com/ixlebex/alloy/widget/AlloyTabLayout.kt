package com.ixlebex.alloy.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R

/**
 * Implementation of the tab layout pattern that keeps at most a configurable number of tabs.
 */
class AlloyTabLayout
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = R.attr.alloyTabLayoutStyle
) : TabLayout(context, attrs, defStyle) {
  private var alloyMaxItems: Int = DEFAULT_MAX_ITEMS

  init {
    // Resolved with defStyle as the default style attribute; the maximum falls back to 3.
    context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyTabLayout, defStyle, 0).apply {
      alloyMaxItems = getInt(R.styleable.AlloyTabLayout_alloyTabLayoutMaxItems, DEFAULT_MAX_ITEMS)
    }.recycle()
  }

  private val tabListeners = ArrayList<OnAlloyTabSelectedListener>()
  // Tracked separately from TabLayout to tell selection apart from reselection.
  private var selectedTab: Tab? = null

  /** Add an [listener] to receive callbacks about tab selection and reselection events. */
  fun addOnAlloyTabSelectedListener(listener: OnAlloyTabSelectedListener) {
    tabListeners.add(listener)
  }

  /** Call [OnAlloyTabSelectedListener.onAlloyTabReselected], [OnAlloyTabSelectedListener.onAlloyTabSelected] and [OnAlloyTabSelectedListener.onAlloyTabUnselected] */
  override fun selectTab(tab: Tab?) {
    // The superclass updates the tabs before any listener is notified.
    super.selectTab(tab)
    // Choosing the current non-null tab again fires only the reselected callback.
    if (selectedTab == tab && selectedTab != null) {
      dispatchOnTabReselected(tab!!)
      return
    }
    // The old tab is unselected before the new one is selected. A null tab only triggers the
    // unselect.
    val currentTab = selectedTab
    selectedTab = tab
    if (currentTab != null) {
      dispatchOnTabUnSelected(currentTab)
    }
    if (tab != null) {
      dispatchOnTabSelected(tab)
    }
  }

  private fun dispatchOnTabReselected(tab: Tab) {
    tabListeners.forEach { it.onAlloyTabReselected(tab) }
  }

  private fun dispatchOnTabSelected(tab: Tab) {
    tabListeners.forEach { it.onAlloyTabSelected(tab) }
  }

  private fun dispatchOnTabUnSelected(tab: Tab) {
    tabListeners.forEach { it.onAlloyTabUnselected(tab) }
  }

  /** Remove [listener] that was added with [AlloyTabLayout.addOnAlloyTabSelectedListener] */
  fun removeOnAlloyTabSelectedListener(listener: OnAlloyTabSelectedListener) {
    tabListeners.remove(listener)
  }

  // Only the first child is checked. Tabs inflated from XML beyond alloyMaxItems are removed from
  // it.
  override fun onFinishInflate() {
    super.onFinishInflate()
    val childOne = getChildAt(0)
    if (childCount <= 0 ) {
      return
    }
    if (childOne is ViewGroup) {
      removeExtraTabItems(childOne)
    }
  }

  private fun removeExtraTabItems(viewGroup: ViewGroup) {
    val childCount = viewGroup.childCount
    // For example, 5 items with a maximum of 3 gives 2 extra items, so the tabs at indices 3 and
    // 4 are removed together with their views.
    val extraItems = childCount - alloyMaxItems

    if (extraItems <= 0) {
      return
    }
    repeat(extraItems) { removeTabAt(alloyMaxItems) }
  }

  // Only this view is frozen; children are kept out of the shared container.
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
    dispatchFreezeSelfOnly(container)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
    dispatchThawSelfOnly(container)
  }

  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(superState)) as ChildSavedState
  }

  override fun onRestoreInstanceState(savedState: Parcelable) {
    if (savedState !is ChildSavedState) {
      super.onRestoreInstanceState(savedState)
      return
    }
    super.onRestoreInstanceState(savedState.parentState)
    ChildSavedState.onRestoreChildInstanceState(this, savedState)
  }

  interface OnAlloyTabSelectedListener {
    /** Called when a tab enters the selected state. */
    fun onAlloyTabSelected(tab: Tab)

    /** Called when a tab exits the selected state. */
    fun onAlloyTabUnselected(tab: Tab) {}

    /** Called when a tab that is already selected is chosen again by the user. */
    fun onAlloyTabReselected(tab: Tab) {}
  }

  companion object {
    private const val DEFAULT_MAX_ITEMS = 3
  }
}
