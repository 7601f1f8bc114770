/*
 * Holds the fields of one referenced submittal, with customIdentifier already resolved to a
 * CustomIdentifierDisplay rather than kept as a raw string, so the sequence-type choice is made
 * before this model is built.
 */
package com.ixlebex.android.domain.submittalsgg

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel

data class GGSubmittalReferenceModel(
        val uid: String,
        val response: GGSubmittalCustomResponseModel?,
        val specIdentifier: String,
        val specTitle: String?,
        val title: String?,
        val identifier: Int,
        val customIdentifier: CustomIdentifierDisplay,
        val assignedTo: List<UserModel.Build>?,
        val status: String?,
        val state: String?,
        val dueDate: RelativeDate?
)
