/*
 * Name and value for the cosv3 destination header, visible across this module.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

internal object IssuesCosV3HeaderConstants {
    const val X_ADS_DEST_KEY = "x-ads-dest"
    const val X_ADS_DEST_VALUE = "cosv3"
}
