/*
 * Supplies the project dev database, read from the held context when weakRefsRemoved is true and
 * through weakThis otherwise; the choice is fixed at construction.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sqldelight.projectdev.PGProjectDevDatabase
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

internal class ObjectRepositoryDevDatabaseProvider(private val weakRefsRemoved: Boolean,
                                                   private val projectContext: ProjectContext,
                                                   private val weakThis: WeakReference<ProjectContext>) : () -> PGProjectDevDatabase {
    override fun invoke(): PGProjectDevDatabase {
        return if (weakRefsRemoved) {
            projectContext.devDatabase
        } else {
            // Throws NullPointerException when weakThis.get() returns null.
            weakThis.get()!!.devDatabase
        }
    }
}
