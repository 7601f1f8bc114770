package com.ixlebex.android.acc.submittals.log.filters

/**
 * Fills a () -> Unit slot where nothing should happen; invoking it changes nothing.
 */
internal class FilterNoOp : () -> Unit {
    override fun invoke() {
        // Empty for no op
    }
}
