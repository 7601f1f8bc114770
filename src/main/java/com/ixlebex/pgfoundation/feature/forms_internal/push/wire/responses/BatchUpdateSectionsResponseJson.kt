/*
 * Holds a batch section update response, decoded by kotlinx.serialization into the form and its
 * list of sections.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push.wire.responses

import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormSectionFormJson
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormSectionJson
import kotlinx.serialization.Serializable

/**
 * Both properties lack defaults, so decoding fails if either JSON key is absent.
 */
@Serializable
internal data class BatchUpdateSectionsResponseJson (
    val form: FormSectionFormJson,
    val sections: List<FormSectionJson>
)
