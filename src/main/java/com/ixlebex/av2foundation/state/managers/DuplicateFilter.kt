package com.ixlebex.av2foundation.state.managers

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import kotlin.jvm.internal.Ref

/**
 * Retains all markups except those bound to photos. If any such
 * markups were filtered out, sets [pastingPhotos] to true. If any links are present, clears
 * them and if so sets [pastingLinks] to true.
 */
internal class DuplicateFilter(
    private val pastingPhotos: Ref.BooleanRef,
    private val pastingLinks: Ref.BooleanRef
) : (PgbsAnnotation) -> PgbsAnnotation? {

    /**
     * Returning null means a photo-bound markup is dropped. Both flags are only ever set to true,
     * never cleared, so a caller that reuses the refs across pastes has to reset them.
     */
    override operator fun invoke(markup: PgbsAnnotation): PgbsAnnotation? {
        return if (markup.boundEntityType == BoundEntityType.PHOTO) {
            pastingPhotos.element = true
            null
        } else {
            var result = markup
            // The links flag is set only when links were actually removed.
            if (markup.links.isNotEmpty()) {
                result = result.copy(links = emptyList())
                pastingLinks.element = true
            }
            result
        }
    }
}
