/*
 * Maps a list of user IDs to the Publisher returned by the view model's userDao.fetchByUserIds
 * lookup.
 */
package com.ixlebex.android.features.rfiv2.log

import org.reactivestreams.Publisher

private class UserIdsPublisherMapper(private val model: RfiV2LogViewModel) : (List<String>) -> Publisher<*> {

	override fun invoke(userIds: List<String>): Publisher<*> = model.userDao.fetchByUserIds(userIds)
}
