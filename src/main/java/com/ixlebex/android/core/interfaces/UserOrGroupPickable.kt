/*
 * Wraps a user model for a picker, with its picked state.
 */
package com.ixlebex.android.core.interfaces

import com.ixlebex.android.domain.model.UserModel

interface UserOrGroupPickable {
	val userOrGroup: UserModel
	val isPicked: Boolean
}
