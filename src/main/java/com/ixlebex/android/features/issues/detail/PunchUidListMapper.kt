/*
 * Maps a list of annotations to their uids and keeps their order; an empty list maps to an empty
 * list.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Annotation

object PunchUidListMapper : (List<Annotation>) -> List<String> {
    override fun invoke(punches: List<Annotation>): List<String> {
        return punches.map { it.uid }
    }
}
