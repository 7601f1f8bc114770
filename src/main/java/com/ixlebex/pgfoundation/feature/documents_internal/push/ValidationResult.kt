package com.ixlebex.pgfoundation.feature.documents_internal.push

import kotlinx.serialization.Serializable

/**
 * Upload validation result.
 */
@Serializable
internal data class ValidationResult(
    val name: String,
    val validateCode: ValidationCode,
    val message: String,
)
