/*
 * Holds the photos event type: a private subclass binds PHOTOS to a name and attribute list, and
 * the private constructor keeps the holder from being instantiated.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction.project

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionEventRepresentable
import com.ixlebex.pgfoundation.domain.analytics.userInteraction.ProjectUserInteractionFeatureType

class PhotosUserInteraction private constructor() {

    companion object {
    }

    /**
     * Name and attributes are forwarded as given to the base constructor; leaving attributes out
     * yields an empty list.
     */
    private class PhotoEventRepresentable(
            override val name: String,
            override val attributes: List<EncodableAttribute> = listOf()
    ) : ProjectUserInteractionEventRepresentable(
            name,
            ProjectUserInteractionFeatureType.PHOTOS,
            attributes)

}
