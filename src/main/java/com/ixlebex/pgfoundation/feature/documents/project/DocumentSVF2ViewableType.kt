/*
 * Holds a viewable type as a name plus a category wrapped in DbEnum. The Adapter supplies the
 * ColumnAdapter that converts that category to and from its stored String form.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.domain.models.documents.SVF2ViewableTypeCategory
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public data class DocumentSVF2ViewableType(
  public val name: String,
  public val category: DbEnum<SVF2ViewableTypeCategory>,
) {
  public class Adapter(
    public val categoryAdapter: ColumnAdapter<DbEnum<SVF2ViewableTypeCategory>, String>,
  )
}
