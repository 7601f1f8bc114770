/*
 * Serializable record of one reviewer's status; the status needs a contextual serializer supplied
 * through the serializers module.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SubmittalReviewer(val reviewerId: String, @Contextual val status: SubmittalStatus)
