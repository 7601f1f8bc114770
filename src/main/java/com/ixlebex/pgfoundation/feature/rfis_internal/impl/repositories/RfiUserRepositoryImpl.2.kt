package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.rfis.project.RfiExternalUser
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

/**
 * A null email becomes an empty string. A null autodeskId throws NullPointerException, so every
 * entity mapped here must carry one. The phone fields are null when phone is absent.
 */
private fun ProjectUserEntityJson.toRfiExternalUser() = RfiExternalUser(
    uid = uid,
    email = email ?: "",
    name = name,
    firstName = firstName,
    lastName = lastName,
    autodeskId = autodeskId!!,
    analyticsId = analyticsId,
    addressLine1 = addressLine1,
    addressLine2 = addressLine2,
    city = city,
    stateOrProvince = stateOrProvince,
    postalCode = postalCode,
    country = country,
    jobTitle = jobTitle,
    industry = industry,
    aboutMe = aboutMe,
    imageUrl = imageUrl,
    phoneNumber = phone?.number,
    phoneType = phone?.phoneType,
    phoneExtension = phone?.extension,
    companyId = companyId,
    status = status.toDbEnum(),
    accountAdmin = accessLevels.accountAdmin,
    projectAdmin = accessLevels.projectAdmin,
    executive = accessLevels.executive
)
