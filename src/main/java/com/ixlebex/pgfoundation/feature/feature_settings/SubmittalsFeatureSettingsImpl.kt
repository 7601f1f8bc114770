/*
 * Persists the submittals custom ID sequence type as a string under a project-scoped key and
 * parses it back with CustomIdSequenceType.fromString.
 */
package com.ixlebex.pgfoundation.feature.feature_settings

class SubmittalsFeatureSettingsImpl(
    private val keyStore: FeatureKeyValueStore,
): SubmittalsFeatureSettings{

    private companion object {
        private const val CUSTOM_IDENTIFIER_SEQUENCE_TYPE =
            "customidseqtype"
    }

    /**
     * Any string is stored as is; values other than "1" or "2" read back as UNKNOWN.
     */
    override fun setCustomIdSequenceType(value: String) {
        keyStore.putString(CUSTOM_IDENTIFIER_SEQUENCE_TYPE, value)
    }

    override fun getCustomIdSequenceType(): CustomIdSequenceType {
        return CustomIdSequenceType.fromString(
            keyStore.getString(CUSTOM_IDENTIFIER_SEQUENCE_TYPE))
    }
}
