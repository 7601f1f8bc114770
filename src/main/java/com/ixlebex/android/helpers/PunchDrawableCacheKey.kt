/*
 * Data-class equality makes two keys with the same status, colour and task flag compare and hash
 * equal.
 */
package com.ixlebex.android.helpers

import androidx.annotation.ColorInt
import com.ixlebex.android.views.PunchViewModel

data class PunchDrawableCacheKey(
    val status: PunchViewModel.Status,
    @ColorInt val color: Int,
    val isGeneralTask: Boolean,
)
