/*
 * Holds the correspondence settings for one CorrSettingsUid: an optional email address and
 * attachments folder plus three flags. A companion factory builds it from the same six values.
 */
package com.ixlebex.pgfoundation.feature.correspondence.models.models

import com.ixlebex.pgfoundation.CorrSettingsUid

data class CorrSettingsModel(
    val uid: CorrSettingsUid,
    val emailAddress: String?,
    val attachmentsFolder: String?,
    val isEnabled: Boolean,
    val createUIDefault: Boolean,
    val bulkUIDefault: Boolean
) {
    companion object {
        /**
         * Arguments are passed by position, so the order must match the constructor; the three
         * adjacent Booleans could be swapped without a type error.
         */
        fun mapper(
            uid: CorrSettingsUid,
            emailAddress: String?,
            attachmentsFolder: String?,
            isEnabled: Boolean,
            createUIDefault: Boolean,
            bulkUIDefault: Boolean
        ) = CorrSettingsModel(
            uid,
            emailAddress,
            attachmentsFolder,
            isEnabled,
            createUIDefault,
            bulkUIDefault
        )
    }
}
