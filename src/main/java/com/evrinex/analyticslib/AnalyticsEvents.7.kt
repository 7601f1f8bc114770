package com.evrinex.analyticslib

class AnalyticsEvents {
  /**
   * Params:
   * character_count: Int, tool_id: String
   */
  data class CommentsNewCommentPost(
      override val name: String,
      val characterCount: Int,
      val toolId: String
  ) : AnalyticsEvent {
    /**
     * parameters is built once, at construction, from the constructor values. copy() makes a new
     * instance, so its map reflects the copied values. The "analyticsLib" literal is repeated in
     * every event and must be changed in all of them together.
     */
    override val parameters: Map<String, Any?> = mapOf(
        "character_count" to characterCount,
        "tool_id" to toolId,
        // Hard-coded
        "analyticsLib" to "0.1.278",
    )
    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below parameters. If it moved above the map, parameters would still be null when freeze()
     * runs.
     */
    init {
      this.freeze()
    }
    /**
     * This constructor fixes the event name. The primary constructor accepts any name, and name
     * takes part in equals and copy.
     */
    constructor(characterCount: Int, toolId: String) : this("comments.new.comment.post", characterCount, toolId)
  }

  /**
   * Params:
   * tool_id: String
   */
  data class CommentsNewCommentStart(
      override val name: String,
      val toolId: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        "tool_id" to toolId,
        // Hard-coded
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor(toolId: String) : this("comments.new.comment.start", toolId)
  }

  /**
   * Params:
   * comments_count: Int, tool_id: String
   */
  data class CommentsView(
      override val name: String,
      val commentsCount: Int,
      val toolId: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        "comments_count" to commentsCount,
        "tool_id" to toolId,
        // Hard-coded
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor(commentsCount: Int, toolId: String) : this("comments.view", commentsCount, toolId)
  }

  /**
   * Params:
   * correspondence_id: String, status: String, num_of_to: Int, num_of_cc: Int, num_of_attachments: Int, num_of_files: Int, is_advanced: Bool, is_external: Bool, is_private: Bool, is_non_member: Bool, is_bulk_import: Bool, members: Int, non_members: Int, roles: Int, companies: Int, type: String, is_all_project_members: Bool
   */
  data class CorrespondenceCreate(
      override val name: String,
      val correspondenceId: String,
      val status: String,
      val numOfTo: Int,
      val numOfCc: Int,
      val numOfAttachments: Int,
      val numOfFiles: Int,
      val isAdvanced: Boolean,
      val isExternal: Boolean,
      val isPrivate: Boolean,
      val isNonMember: Boolean,
      val isBulkImport: Boolean,
      val members: Int,
      val nonMembers: Int,
      val roles: Int,
      val companies: Int,
      val type: String,
      val isAllProjectMembers: Boolean
  ) : AnalyticsEvent {
    /**
     * tool_id is fixed to "correspondence" here, whereas the comment events take it from the
     * caller.
     */
    override val parameters: Map<String, Any?> = mapOf(
        "correspondence_id" to correspondenceId,
        "status" to status,
        "num_of_to" to numOfTo,
        "num_of_cc" to numOfCc,
        "num_of_attachments" to numOfAttachments,
        "num_of_files" to numOfFiles,
        "is_advanced" to isAdvanced,
        "is_external" to isExternal,
        "is_private" to isPrivate,
        "is_non_member" to isNonMember,
        "is_bulk_import" to isBulkImport,
        "members" to members,
        "non_members" to nonMembers,
        "roles" to roles,
        "companies" to companies,
        "type" to type,
        "is_all_project_members" to isAllProjectMembers,
        // Hard-coded
        "tool_id" to "correspondence",
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    /**
     * Arguments are forwarded by position, so their order must match the primary constructor.
     * Adjacent Int or Boolean arguments that get swapped still compile, but they end up under the
     * wrong keys.
     */
    constructor(correspondenceId: String, status: String, numOfTo: Int, numOfCc: Int, numOfAttachments: Int, numOfFiles: Int, isAdvanced: Boolean, isExternal: Boolean, isPrivate: Boolean, isNonMember: Boolean, isBulkImport: Boolean, members: Int, nonMembers: Int, roles: Int, companies: Int, type: String, isAllProjectMembers: Boolean) : this("correspondence.create", correspondenceId, status, numOfTo, numOfCc, numOfAttachments, numOfFiles, isAdvanced, isExternal, isPrivate, isNonMember, isBulkImport, members, nonMembers, roles, companies, type, isAllProjectMembers)
  }

  /**
   * It has no event-specific values, so only its name distinguishes it from the other cancel
   * event.
   */
  data class CorrespondenceCreateCancel(
      override val name: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        // Hard-coded
        "tool_id" to "correspondence",
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor() : this("correspondence.create.cancel")
  }

  data class CorrespondenceCreateCancelClicked(
      override val name: String
  ) : AnalyticsEvent {
    override val parameters: Map<String, Any?> = mapOf(
        // Hard-coded
        "tool_id" to "correspondence",
        "analyticsLib" to "0.1.278",
    )
    init {
      this.freeze()
    }
    constructor() : this("correspondence.create.cancel.clicked")
  }
}
