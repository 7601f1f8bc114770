package com.ixlebex.android.fieldreports.references.missingdata

/*
* The list of Uids and the number missing are tracked as separate
* properties, so that we can track the number missing for a completely
* missing reference (with no uids in the list), and the cases where a
* reference has a non-empty list of uids and some missing count of 1 or more.
* */
open class ReferenceUidListAndMissingCount(
    val referenceUidList: List<String>,
    val referencesMissing: Int
)
