/*
 * Turns user entities into their user ids, one per entity, in order.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.core.entities.UserEntity

internal object RfiV2CreateViewModelInitialManagers : (List<UserEntity>) -> List<String> {
  /**
   * Duplicate users are not merged, so they give duplicate ids.
   */
  override fun invoke(userEntities: List<UserEntity>): List<String> =
    userEntities.map { it.user_id }
}
