package com.ixlebex.android.core.di

import com.ixlebex.pgfoundation.ProjectUid

/**
 * Retrieves a Component for a given class.
 */
interface ComponentProvider {
    /**
     * projectUid defaults to null when no project scope is given.
     */
    fun <T: Any?> provideComponent(type: Class<T>, projectUid: ProjectUid? = null): T
}
