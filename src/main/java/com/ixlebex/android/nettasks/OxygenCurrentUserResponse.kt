/*
 * Holds the result of a current-user request: either the user model or the thrown error.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel

sealed interface OxygenCurrentUserResponse {
    data class Success(val data: CurrentUserModel) : OxygenCurrentUserResponse
    data class Error(val e: Throwable) : OxygenCurrentUserResponse
}
