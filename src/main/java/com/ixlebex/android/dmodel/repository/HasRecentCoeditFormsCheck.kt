/*
 * True when any non-null entry is under a week old according to isLessThanAWeekOld; null entries
 * and an empty list give false.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.domain.extensions.isLessThanAWeekOld

internal object HasRecentCoeditFormsCheck : (List<Long?>) -> Boolean {
    override fun invoke(formList: List<Long?>) = formList
            .any { it != null && it.isLessThanAWeekOld() }
}
