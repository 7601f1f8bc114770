/*
 * Packs its four arguments into an NTuple4 in argument order, so RfiDetailsPublisherBuilder reads
 * locations, custom attributes, users by id and the attachment count from the first to the fourth
 * slot. Its four-argument function type lets it be passed wherever such a function is expected.
 */
package com.ixlebex.android.components.acsRfis

import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel

internal object RfiTupleBuilder : (
    List<DomainLocation>,
    List<RfiCustomAttributeModel>,
    Map<String, UserModel.Build.User>,
    Long
) -> NTuple4<List<DomainLocation>, List<RfiCustomAttributeModel>, Map<String, UserModel.Build.User>,
    Long> {
    override fun invoke(
        locations: List<DomainLocation>,
        customAttributes: List<RfiCustomAttributeModel>,
        rfiUsers: Map<String, UserModel.Build.User>,
        numberOfORAttachments: Long
    ): NTuple4<List<DomainLocation>, List<RfiCustomAttributeModel>, Map<String, UserModel.Build.User>, Long> =
        NTuple4(locations, customAttributes, rfiUsers, numberOfORAttachments)
}
