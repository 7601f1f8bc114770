/*
 * Exposes submittal review responses as a list query of mapped models.
 */
package com.ixlebex.pgfoundation.feature.submittals.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewResponseModel

interface SubmittalReviewResponseRepository {

    fun getResponses(): ListQuery<SubmittalReviewResponseModel>
}
