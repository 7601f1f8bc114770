package com.ixlebex.android.features.issues.log

import com.ixlebex.android.annotations.Annotation

/**
 * Get the publishedPunchUids from list of [Annotation]s
 */
private object PublishedStampUids : (List<Annotation>) -> List<String> {
    /**
     * Keeps input order; an empty list yields an empty list.
     */
    override fun invoke(it: List<Annotation>): List<String> {
        return it.map(Annotation::uid)
    }
}
