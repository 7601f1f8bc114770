package com.ixlebex.pgfoundation.feature.assets.models.asset

/**
 * The system fields that can be updated, one per SystemFieldValue subclass.
 */
enum class SystemDetailsField {
    STATUS
}
