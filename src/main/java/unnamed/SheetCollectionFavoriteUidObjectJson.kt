/*
 * Wraps a single uid of any type in a serializable id field.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SheetCollectionFavoriteUidObjectJson<TUid>(
    val id: TUid
)
