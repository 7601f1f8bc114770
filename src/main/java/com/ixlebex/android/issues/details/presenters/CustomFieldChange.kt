/*
 * Holds one custom field's definition together with its previous and updated text values.
 */
package com.ixlebex.android.issues.details.presenters

import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel

class CustomFieldChange(
        val definition: GGIssueCustomFieldDefinitionModel,
        val oldValue: String,
        val newValue: String
)
