package com.ixlebex.pgfoundation.feature.assets.project

/**
 * Reports the Asset table as changed.
 */
private object SetWarrantyStartDateNotifier : (((String) -> Unit) -> Unit) {
    /**
     * Must match the table name queries listen on, or they won't refresh after this update.
     */
    override operator fun invoke(emit: (String) -> Unit) {
        emit("Asset")
    }
}
