package com.ixlebex.android.extensions

import com.ixlebex.android.domain.model.ProjectProfile
import com.ixlebex.android.io.json.project.ProjectProfileJson

/**
 * Maps the JSON profile onto the domain model; street_1 and street_2 become streetOne and
 * streetTwo.
 */
fun ProjectProfileJson.toDomain(): ProjectProfile {
    return ProjectProfile(
            customId = customId,
            region = region,
            city = city,
            country = country,
            postalCode = postalCode,
            streetOne = street_1,
            streetTwo = street_2,
            longitude = longitude,
            latitude = latitude
    )
}
