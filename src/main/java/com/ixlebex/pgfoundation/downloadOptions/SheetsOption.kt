/*
 * A serializable choice of which sheets to include, whose default depends on a caller-supplied
 * flag.
 */
package com.ixlebex.pgfoundation.downloadOptions

import kotlinx.serialization.Serializable

@Serializable
enum class SheetsOption {
    ALL, CURRENT, NONE;

    companion object {
        /**
         * Gives CURRENT when the flag is true and ALL otherwise, so NONE is never the default.
         */
        fun defaultValue(isDefaultCurrentEnabled: Boolean): SheetsOption {
            return if (isDefaultCurrentEnabled) {
                CURRENT
            } else {
                ALL
            }
        }
    }
}
