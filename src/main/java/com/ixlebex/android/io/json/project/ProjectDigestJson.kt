/*
 * Holds a project digest's stamp_defaults list, which is null when the key is absent.
 */
package com.ixlebex.android.io.json.project

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.io.json.issues.StampDefaultJson

class ProjectDigestJson (
        @JsonProperty("stamp_defaults")
        val punchDefaults: List<StampDefaultJson>? = null
)
