/*
 * Wraps a user for a picker; the admin and current-user flags default to false.
 */
package com.ixlebex.android.core.interfaces

import com.ixlebex.android.domain.model.UserModel

interface UserModelPickable {
	val user: UserModel
	val isCurrentUserAdmin: Boolean get() = false
	val isCurrentUser: Boolean get() = false
	val isPicked: Boolean
}
