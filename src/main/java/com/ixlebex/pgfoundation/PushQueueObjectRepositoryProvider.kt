/*
 * Supplies the project's object repository for the push queue, reading it on every call from the
 * held context when weakRefsRemoved is true and from weakThis otherwise.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

internal class PushQueueObjectRepositoryProvider(private val weakRefsRemoved: Boolean,
                                                  private val projectContext: ProjectContext,
                                                  private val weakThis: WeakReference<ProjectContext>)
                                                   : Function0<ProjectObjectRepository> {
    override fun invoke(): ProjectObjectRepository {
        return if (weakRefsRemoved) {
            projectContext.objectRepository
        } else {
            // Throws NullPointerException when weakThis.get() returns null.
            weakThis.get()!!.objectRepository
        }
    }
}
