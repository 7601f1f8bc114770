/*
 * The default false values keep both missing-reference views hidden.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class MissingRefsDetails(
        val isShowingMissingRefs: Boolean = false,
        val isTitleVisible: Boolean = false
)
