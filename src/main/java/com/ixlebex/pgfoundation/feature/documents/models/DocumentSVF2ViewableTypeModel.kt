/*
 * Holds a viewable type's name together with its SVF2 viewable type category.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.domain.models.documents.SVF2ViewableTypeCategory

data class DocumentSVF2ViewableTypeModel(
  val name: String,
  val category: SVF2ViewableTypeCategory
)
