package com.ixlebex.pgfoundation.assets

/**
 * Reasons validateAssetCreationData rejects data, one per failed check.
 */
enum class CreateAssetValidationError {
    ASSET_NAME_LENGTH_EXCEEDED,
    MISSING_REQUIRED_CUSTOM_ATTRIBUTES,
    MISSING_STATUS,
    MISSING_CATEGORY,
    MISSING_NAME
}
