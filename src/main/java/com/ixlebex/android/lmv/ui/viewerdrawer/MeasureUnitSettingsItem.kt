/*
 * Settings entry for one measurement unit; its id is the unit's enum ordinal, so each unit gets a
 * distinct id.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import androidx.annotation.StringRes
import com.evrinex.lmv.bridge.tools.MeasureTool

data class MeasureUnitSettingsItem(
    @StringRes val nameResId: Int,
    val unit: MeasureTool.Units
) : ViewerDrawerItem(unit.ordinal.toLong())
