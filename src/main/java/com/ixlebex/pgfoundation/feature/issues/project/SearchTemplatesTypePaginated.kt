/*
 * Holds one row of a paginated template search: a category and issue type pair with their names,
 * an active flag, and templates as JSON text.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid

public data class SearchTemplatesTypePaginated(
  public val CategoryUid: GGIssueCategoryUid,
  public val CategoryName: String,
  public val TypeUid: GGIssueTypeUid,
  public val TypeName: String,
  public val isActive: Boolean,
  public val templateJson: String,
)
