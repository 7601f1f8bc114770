package com.ixlebex.android.features.accountexpiration.billing

/**
 * Ids of the different products which can be purchased
 * */
object BillingProduct {
    const val NAILGUN_31 = "nailgun_31"
    const val DOZER_31 = "dozer_31"
    const val CRANE_31 = "crane_31"
    const val BUILD_550 = "bld550"
    const val BUILD_5K = "bld5k"
    const val BUILD_UNLIMITED = "bldunlt"



    /**
     * Upper-case Build plan names and "inf" for CRANE_31 come only from mapToServerPlan, never
     * from these ids directly.
     */
    val buildProducts = listOf(BUILD_550, BUILD_5K, BUILD_UNLIMITED)
    val pgProducts = listOf(NAILGUN_31, DOZER_31, CRANE_31)
    /**
     * Concatenation keeps IxleBex ids ahead of Build ids in allProducts.
     */
    val allProducts = pgProducts + buildProducts

    // Maps a product id to the plan name the server expects, or "" for unknown ids
    fun String.mapToServerPlan() = when (this) {
        NAILGUN_31 -> "nailgun"
        DOZER_31 -> "dozer"
        CRANE_31 -> "inf"
        BUILD_550 -> "BLD550"
        BUILD_5K -> "BLD5K"
        BUILD_UNLIMITED -> "BLDUNLT"
        else -> ""
    }
}
