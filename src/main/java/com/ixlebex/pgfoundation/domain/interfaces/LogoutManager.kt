package com.ixlebex.pgfoundation.domain.interfaces

/**
 * Switching users calls softLogout only, so the previous user's persisted data is kept.
 */
interface LogoutManager {
    /**
     * Destroy any resources currently available but does not touch anything persisted for this specific user.
     * To be called when switching to a new user, but not when fully logging out
     */
    fun softLogout()
    /**
     * Destroy everything persisted for this specific user.
     * To be called when fully logging out
     */
    fun logout()
}
