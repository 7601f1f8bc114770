package com.ixlebex.android.lmv.ui.toolbar

import androidx.annotation.DrawableRes
import com.evrinex.lmv.bridge.tools.SectionTool
import com.ixlebex.android.lmv.R

/**
 * Because this when has no else branch, adding a SectionType without an icon here fails to
 * compile.
 */
@DrawableRes
fun SectionTool.SectionType.iconResId(): Int {
    return when (this) {
        SectionTool.SectionType.X -> R.drawable.ic_viewer_section_x_enabled
        SectionTool.SectionType.Y -> R.drawable.ic_viewer_section_y_enabled
        SectionTool.SectionType.Z -> R.drawable.ic_viewer_section_z_enabled
        SectionTool.SectionType.BOX -> R.drawable.ic_section_box
    }
}
