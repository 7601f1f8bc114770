/*
 * Holds one stored RFI record as an immutable row value, plus the set of SQLDelight column
 * adapters needed to move its typed properties to and from their stored forms. Reading a row needs
 * an Adapter instance, and each adapter decodes one column into the matching typed property of
 * RfiV3. Writing a row uses the same adapters in reverse. Columns with no adapter, such as the
 * String and Boolean ones, pass through unchanged.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes

/**
 * Being a data class, equality, hashCode and copy cover every constructor property, including the
 * lists, which compare element by element. Most properties are nullable, but uid, lbsIds,
 * maxAssignees, status, title and the Boolean flags always have a value. The two permittedStatuses
 * lists are kept as separate properties with separate adapters.
 */
public data class RfiV3(
  public val uid: RfiUid,
  public val answeredAt: AbsoluteDateTime?,
  public val answeredBy: String?,
  public val canCreateComment: Boolean,
  public val canCreateResponse: Boolean,
  public val canCreateResponseOnBehalf: Boolean,
  public val clientCreatedAt: AbsoluteDateTime?,
  public val clientUpdatedAt: AbsoluteDateTime?,
  public val closedById: String?,
  public val closedAt: AbsoluteDateTime?,
  public val constructionManagerId: String?,
  public val costImpact: String?,
  public val createdAt: AbsoluteDateTime?,
  public val createdBy: String?,
  public val createdByRole: String?,
  public val customAttributes: List<CustomAttribute>?,
  public val customIdentifier: String?,
  public val dueDate: AbsoluteDateTime?,
  public val location: String?,
  public val lbsIds: List<String>,
  public val managerId: String?,
  public val maxAssignees: Int,
  public val officialResponse: String?,
  public val officialResponseStatus: String?,
  public val openedAt: AbsoluteDateTime?,
  public val openedBy: String?,
  public val permittedAttributes: List<PermittedAttributes>?,
  public val priority: String?,
  public val question: String?,
  public val reference: String?,
  public val respondedAt: AbsoluteDateTime?,
  public val respondedBy: String?,
  public val scheduleImpact: String?,
  public val status: String,
  public val suggestedAnswer: String?,
  public val title: String,
  public val updatedAt: AbsoluteDateTime?,
  public val updatedBy: String?,
  public val workflowStateId: String?,
  public val workflowType: String?,
  public val createDocumentReference: Boolean,
  public val removeDocumentReference: Boolean,
  public val useCustomAttributes: Boolean,
  public val rfiTypeId: RfiTypeUid?,
  public val permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
  public val permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
) {
  // Each adapter is declared over the non-null property type, even where the property itself is
  // nullable. Every AbsoluteDateTime property gets its own adapter to a String, so changing one
  // date column's format does not affect the others. List-valued properties are each packed into a
  // single String column. maxAssignees is stored as a Long and narrowed back to an Int when
  // decoded.
  public class Adapter(
    public val uidAdapter: ColumnAdapter<RfiUid, String>,
    public val answeredAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val clientCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val clientUpdatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val closedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val customAttributesAdapter: ColumnAdapter<List<CustomAttribute>, String>,
    public val dueDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val lbsIdsAdapter: ColumnAdapter<List<String>, String>,
    public val maxAssigneesAdapter: ColumnAdapter<Int, Long>,
    public val openedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val permittedAttributesAdapter: ColumnAdapter<List<PermittedAttributes>, String>,
    public val respondedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val rfiTypeIdAdapter: ColumnAdapter<RfiTypeUid, String>,
    public val permittedStatusesWfUsAdapter: ColumnAdapter<List<RfiPermittedStatusesDetails>, String>,
    public val permittedStatusesWfEuAdapter: ColumnAdapter<List<RfiPermittedStatusesDetails>, String>,
  )
}
