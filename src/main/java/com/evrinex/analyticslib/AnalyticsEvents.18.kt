package com.evrinex.analyticslib

/**
 * Each nested event pairs a fixed dotted name with snake_case parameter keys, plus the same
 * tool_id and analyticsLib entries.
 */
class AnalyticsEvents {
  data class IssueCreateSuccess constructor(
    override val name: String,
    val issueUid: UUIDParameterRepresentable,
    val displayId: String?,
    val placement: PlacementDocumentType?,
    val documentFileType: String?,
    val isPublished: Boolean,
    val referencePicker: ReferencePickerContextType?,
    val title: String?,
    val status: IssueStatus,
    val type: String,
    val category: String,
    val description: String?,
    val assignee: String?,
    val watchers: String?,
    val startDate: String?,
    val dueDate: String?,
    val location: String?,
    val locationDetails: String?,
    val rootCause: String?
  ) : AnalyticsEvent {
    /**
     * This fixes the event name. The primary constructor accepts any name, and that name takes
     * part in equals.
     */
    constructor(
      issueUid: UUIDParameterRepresentable,
      displayId: String?,
      placement: PlacementDocumentType?,
      documentFileType: String?,
      isPublished: Boolean,
      referencePicker: ReferencePickerContextType?,
      title: String?,
      status: IssueStatus,
      type: String,
      category: String,
      description: String?,
      assignee: String?,
      watchers: String?,
      startDate: String?,
      dueDate: String?,
      location: String?,
      locationDetails: String?,
      rootCause: String?
    ) : this(
      "issue.create.success",
      issueUid,
      displayId,
      placement,
      documentFileType,
      isPublished,
      referencePicker,
      title,
      status,
      type,
      category,
      description,
      assignee,
      watchers,
      startDate,
      dueDate,
      location,
      locationDetails,
      rootCause
    )

    /**
     * Built once at construction. copy() goes through the primary constructor, so a copied event
     * gets a fresh map. Because this is not a constructor property, equals and hashCode ignore it.
     * Every key is always present, and a null optional field shows up as a null value rather than
     * being left out.
     */
    override val parameters: Map<String, Any?> = mapOf(
      "issue_uid" to issueUid.rawValue,
      "display_id" to displayId,
      "placement" to placement?.rawValue,
      "document_file_type" to documentFileType,
      "is_published" to isPublished,
      "reference_picker" to referencePicker?.rawValue,
      "title" to title,
      "status" to status.rawValue,
      "type" to type,
      "category" to category,
      "description" to description,
      "assignee" to assignee,
      "watchers" to watchers,
      "start_date" to startDate,
      "due_date" to dueDate,
      "location" to location,
      "location_details" to locationDetails,
      "root_cause" to rootCause,
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      // This runs after parameters is assigned, because initializers and init blocks execute in
      // declaration order. Moving this block above parameters would call freeze() before the map
      // is set.
      freeze()
    }
  }

  data class IssueDeleteCancel constructor(
    override val name: String
  ) : AnalyticsEvent {
    constructor() : this("issue.delete.cancel")

    /**
     * This holds only the two entries that every event here carries.
     */
    override val parameters: Map<String, Any?> = mapOf(
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }

  data class IssueDeleteClick constructor(
    override val name: String
  ) : AnalyticsEvent {
    constructor() : this("issue.delete.click")

    override val parameters: Map<String, Any?> = mapOf(
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }

  data class IssueDeleteConfirm constructor(
    override val name: String,
    val issueUid: UUIDParameterRepresentable,
    val comment: Boolean
  ) : AnalyticsEvent {
    constructor(
      issueUid: UUIDParameterRepresentable,
      comment: Boolean
    ) : this(
      "issue.delete.confirm",
      issueUid,
      comment
    )

    override val parameters: Map<String, Any?> = mapOf(
      "issue_uid" to issueUid.rawValue,
      "comment" to comment,
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }

  data class IssueDrawerView constructor(
    override val name: String,
    val issueUid: UUIDParameterRepresentable,
    val viewableType: String,
    val origin: issueDetailsOrigin
  ) : AnalyticsEvent {
    constructor(
      issueUid: UUIDParameterRepresentable,
      viewableType: String,
      origin: issueDetailsOrigin
    ) : this(
      "issue.drawer.view",
      issueUid,
      viewableType,
      origin
    )

    override val parameters: Map<String, Any?> = mapOf(
      "issue_uid" to issueUid.rawValue,
      "viewable_type" to viewableType,
      "origin" to origin.rawValue,
      "tool_id" to "issues",
      "analyticsLib" to "0.1.278"
    )

    init {
      freeze()
    }
  }
}
