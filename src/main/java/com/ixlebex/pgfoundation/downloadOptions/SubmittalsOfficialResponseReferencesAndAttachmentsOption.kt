/*
 * Serializable choice between ALL and NONE, with a default kept in the companion object.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
public enum class SubmittalsOfficialResponseReferencesAndAttachmentsOption {
    ALL, NONE;

    public companion object {
        /**
         * Callers that make no explicit choice get NONE.
         */
        public val defaultValue: SubmittalsOfficialResponseReferencesAndAttachmentsOption = NONE
    }
}
