/*
 * Per-project settings: two flags callers can change, two read-only sheet-collection values.
 */
package com.ixlebex.pgfoundation.domain.interfaces

interface ProjectSettings {
    var isRfiInMaintenanaceMode: Boolean
    var hasSubmittalsEntitlement: Boolean
    val sheetCollectionsCount: Int
    val sheetsCollectionEnabled: Boolean
}
