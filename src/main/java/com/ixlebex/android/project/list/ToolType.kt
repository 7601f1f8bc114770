/*
 * Enumerates tool kinds and maps each one to the matching analytics ToolName through an exhaustive
 * when, so any new entry needs its own case.
 */
package com.ixlebex.android.project.list

import com.evrinex.analyticslib.ToolName

enum class ToolType {
    SHEETS,
    FILES,
    PHOTOS,
    ASSETS,
    SUBMITTAL_ATTACHMENTS;

    val analyticsName: ToolName
        get() = when (this) {
            SHEETS -> ToolName.SHEETS
            FILES -> ToolName.FILES
            PHOTOS -> ToolName.PHOTOS
            ASSETS -> ToolName.ASSETS
            SUBMITTAL_ATTACHMENTS -> ToolName.SUBMITTAL_ATTACHMENTS
        }
}
