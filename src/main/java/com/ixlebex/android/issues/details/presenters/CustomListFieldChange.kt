/*
 * Pairs a custom field definition with its old and new values plus a newId string.
 */
package com.ixlebex.android.issues.details.presenters

import com.ixlebex.pgfoundation.feature.issues.models.customFields.GGIssueCustomFieldDefinitionModel

class CustomListFieldChange(
  val definition: GGIssueCustomFieldDefinitionModel,
  val oldValue: String,
  val newValue: String,
  val newId : String
)
