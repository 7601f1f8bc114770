package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation

/**
 * Keeps markups that are not bound to an entity or are bound to a photo.
 */
internal object SelectedMarkupFilter : (PgbsAnnotation) -> Boolean {
    /**
     * Markups bound to any other entity type, such as issues, are rejected.
     */
    override operator fun invoke(markup: PgbsAnnotation): Boolean =
        markup.boundEntityType == null || markup.boundEntityType == BoundEntityType.PHOTO
}
