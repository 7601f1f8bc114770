/*
 * Declares reading the submittals custom ID sequence type and storing its raw string code.
 */
package com.ixlebex.pgfoundation.feature.feature_settings

interface SubmittalsFeatureSettings {
    fun getCustomIdSequenceType(): CustomIdSequenceType
    fun setCustomIdSequenceType(value: String)
}
