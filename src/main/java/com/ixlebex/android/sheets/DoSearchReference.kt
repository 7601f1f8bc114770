package com.ixlebex.android.sheets

/** (String) -> Unit reference to ACSSheetsFragment.doSearch */
internal class DoSearchReference(private val receiver: ACSSheetsFragment) : (String) -> Unit {
    /**
     * Forwards every query unchanged. This object keeps the fragment reachable for as long as it
     * lives.
     */
    override fun invoke(query: String) = receiver.doSearch(query)
}
