/*
 * Deletes submittal items by passing the whole collection of uids in one call to receiver.delete,
 * returning nothing of its own.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalItemQueries

internal class GGSubmittalItemRepositoryImplDelete1(private val receiver: GGSubmittalItemQueries) : (Collection<GGSubmittalItemUid>) -> Unit {
  override fun invoke(uids: Collection<GGSubmittalItemUid>): Unit {
    receiver.delete(uids)
  }
}
