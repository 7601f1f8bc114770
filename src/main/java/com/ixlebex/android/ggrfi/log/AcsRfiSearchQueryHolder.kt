/*
 * Holds one mutable search query string, which stays null until it is assigned.
 */
package com.ixlebex.android.ggrfi.log

class AcsRfiSearchQueryHolder {
    var searchQuery: String? = null
}
