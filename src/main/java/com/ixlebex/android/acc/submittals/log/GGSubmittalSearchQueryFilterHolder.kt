/*
 * Holds one mutable search query, which stays null until it is set.
 */
package com.ixlebex.android.acc.submittals.log

class GGSubmittalSearchQueryFilterHolder {
    var searchQuery: String? = null
}
