/*
 * Jackson binds the JSON keys file and thumbnail to these fields; a key that is missing leaves its
 * field null by default.
 */
package com.ixlebex.android.domain.model.sync

import com.fasterxml.jackson.annotation.JsonProperty

data class UrlsJson(
  @field:JsonProperty("file")
  val fileUrl: String? = null,

  @field:JsonProperty("thumbnail")
  val thumbnailUrl: String? = null
)
