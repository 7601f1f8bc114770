/*
 * A tool menu fixed to the name "More" with no icon type, holding the given tools, plus drawable
 * and content-description resources.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.android.annotations.R
import com.ixlebex.av2foundation.tools.IconType
import com.ixlebex.av2foundation.tools.Tool
import com.ixlebex.av2foundation.tools.ToolMenu

data class MoreMenu(val moreTools: List<Tool>) : ToolMenu(
        name = "More",
        iconType = IconType.NONE,
        tools = moreTools
) {
    val resId = R.drawable.ic_more_horizontal
    val contentDescriptionRes = R.string.more_content_desc
}
