/*
 * Builds the feedback payload sent as JSON, with the client defaulting to Android. Feedback types
 * are written as their string values through @JsonValue. getProductType turns a project mode into
 * a product label. toJSON writes the object with the shared mapper, and if that fails it logs the
 * error and returns null.
 */
package com.ixlebex.android.io.json.feedback

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.annotation.JsonNaming
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.JsonHelper
import timber.log.Timber

/**
 * Names become snake_case, so projectUid is written as project_uid and clientVersion as
 * client_version, while the explicit "data" name replaces dataFileS3Key.
 */
@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy::class)
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedbackWire(
  @field:JsonProperty
  val text: String?,
  @field:JsonProperty
  val projectUid: String?,
  @field:JsonProperty
  val feedbackType: FeedbackType,
  @field:JsonProperty
  val clientVersion: String?,
  @field:JsonProperty
  val client: String = CLIENT_ANDROID,
  @field:JsonProperty
  val feedbackProduct: String?,
  @field:JsonProperty("data")
  val dataFileS3Key: String?
) {
  /**
   * OTHER is written as general_feedback, not other.
   */
  enum class FeedbackType(@JsonValue val value: String) {
    SUGGESTION(FEEDBACK_TYPE_SUGGESTION),
    PROBLEM(FEEDBACK_TYPE_PROBLEM),
    OTHER(FEEDBACK_TYPE_OTHER)
  }

  fun toJSON(): String? {
    return try {
      JsonHelper.getMapper().writeValueAsString(this)
    } catch (e: JsonProcessingException) {
      Timber.e("Error writing feedback to JSON")
      // The error is logged, not rethrown, so callers must handle null.
      null
    }
  }

  companion object {
    const val CLIENT_ANDROID = "Android"

    const val FEEDBACK_TYPE = "feedback_type"

    const val FEEDBACK_TYPE_SUGGESTION = "suggestion"

    const val FEEDBACK_TYPE_PROBLEM = "problem"

    const val FEEDBACK_TYPE_OTHER = "general_feedback"

    const val NO_LOGS = "no_logs"

    /**
     * A null mode yields Unknown. The when has no else branch, so it must name every ProjectMode
     * value.
     */
    fun getProductType(projectMode: ProjectMode?): String {
      return when (projectMode) {
        null -> "Unknown"
        ProjectMode.IXLEBEX -> "IxleBex"
        ProjectMode.BUILD -> "Build"
      }
    }
  }
}
