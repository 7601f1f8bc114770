/*
 * Supplies the project's push queue consumer as a PushOperationConsumer, read from the held
 * context when weakRefsRemoved is true and through weakThis otherwise.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

internal class ObjectRepositoryPushConsumerProvider(private val weakRefsRemoved: Boolean,
                                           private val projectContext: ProjectContext,
                                           private val weakThis: WeakReference<ProjectContext>) : () -> PushOperationConsumer {
    override fun invoke(): PushOperationConsumer {
        return if (weakRefsRemoved) {
            projectContext.pushQueueConsumer
        } else {
            // Throws NullPointerException when weakThis.get() returns null.
            weakThis.get()!!.pushQueueConsumer
        }
    }
}
