/*
 * Jackson model of a default stamp with a uid and title, plus an optional acronym read from
 * "stamp" and an optional position.
 */
package com.ixlebex.android.io.json.issues

import com.fasterxml.jackson.annotation.JsonProperty

data class StampDefaultJson(
        @field:JsonProperty("uid") val uid: String,
        @field:JsonProperty("title") val title: String,
        @field:JsonProperty("stamp") val acronym: String? = null,
        @field:JsonProperty("pos") val position: Int? = null)
