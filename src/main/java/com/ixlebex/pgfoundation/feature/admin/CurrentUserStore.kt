/*
 * Store whose current user may be absent.
 */
package com.ixlebex.pgfoundation.feature.admin

import com.ixlebex.pgfoundation.domain.interfaces.Store
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel

public interface CurrentUserStore : Store<CurrentUserModel?> {
    /**
     * Returns null when there is no current user; requireCurrentUser throws instead.
     */
    public fun currentUser(): CurrentUserModel?

    @Throws(CurrentUserDoesNotExistException::class)
    public fun requireCurrentUser(): CurrentUserModel

}
