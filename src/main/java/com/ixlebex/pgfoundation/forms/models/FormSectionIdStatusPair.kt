/*
 * Pairs a form section uid with that section's status.
 */
package com.ixlebex.pgfoundation.forms.models

import com.ixlebex.pgfoundation.FormSectionUid

data class FormSectionIdStatusPair(
    val uid: FormSectionUid,
    val status: FormSectionStatus,
)
