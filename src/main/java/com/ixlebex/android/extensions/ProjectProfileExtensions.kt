package com.ixlebex.android.extensions

import com.ixlebex.android.domain.model.ProjectProfile
import com.ixlebex.android.io.json.project.ProjectProfileJson

/**
 * Maps the JSON profile onto the domain model, field by field.
 */
fun ProjectProfileJson.toDomain(): ProjectProfile {
    return ProjectProfile(
            customId = customId,
            region = region,
            city = city,
            country = country,
            postalCode = postalCode,
            street_1 = street_1,
            street_2 = street_2,
            longitude = longitude,
            latitude = latitude
    )
}
