package com.ixlebex.android.camera.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The camera mode picker under the preview. It is a TabLayout that also hands out the selected tab
 * itself, so callers can read the mode stored in the tab's tag. Null while no tab is selected.
 */
class BottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    val selectedTab: Tab?
        get() = getTabAt(selectedTabPosition)
}
