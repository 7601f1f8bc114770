/*
 * Orders AfterVersion entries ascending by their afterVersion value, using compareValues, so the
 * entry with the smaller version sorts first.
 */
package com.ixlebex.pgfoundation.sqldelight.project.projectinternal

import app.cash.sqldelight.db.AfterVersion

class AfterVersionComparator : Comparator<AfterVersion> {
    override fun compare(first: AfterVersion, second: AfterVersion): Int {
        return compareValues(first.afterVersion, second.afterVersion)
    }
}
