/*
 * A generic JSON envelope that pairs a list of current items of type T with deleted entries given
 * as plain strings; any other keys are ignored.
 */
package com.ixlebex.android.io.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CurrentAndDeletedJson<T> (
  @field:JsonProperty("current")
  val current: List<T>,

  @field:JsonProperty("deleted")
  val deleted: List<String>
)
