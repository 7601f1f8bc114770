/*
 * Lists the three search outcomes a SearchEvent can report: started, cancelled or empty.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

enum class SearchEventType {
    STARTED,
    CANCELLED,
    NO_RESULTS
}
