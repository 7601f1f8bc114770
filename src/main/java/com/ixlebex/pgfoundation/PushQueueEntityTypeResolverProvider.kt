/*
 * Builds a new PushOperationEntityTypeResolver on each call from seven repositories of the
 * project's object repository. The context is chosen once per call, the held one when
 * weakRefsRemoved is true and weakThis.get() otherwise. Every repository is then read from that
 * same context.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.push.operations.PushOperationEntityTypeResolver
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference

internal class PushQueueEntityTypeResolverProvider(private val weakRefsRemoved: Boolean,
                                                            private val projectContext: ProjectContext,
                                                            private val weakThis: WeakReference<ProjectContext>)
                                                   : Function0<PushOperationEntityTypeResolver> {
    override fun invoke(): PushOperationEntityTypeResolver {
        val thisProjectContext: ProjectContext = if (weakRefsRemoved) {
            projectContext
        } else {
            // Throws NullPointerException when weakThis.get() returns null, before any repository
            // is read.
            weakThis.get()!!
        }

        val objectRepository = thisProjectContext.objectRepository
        // Arguments are passed by position, so their order must match the resolver's constructor
        // parameter order.
        return PushOperationEntityTypeResolver(objectRepository.annotationRepository,
                                               objectRepository.calibrationRepository,
                                               objectRepository.linkRepository,
                                               objectRepository.surfaceRepository,
                                               objectRepository.commentRepository,
                                               objectRepository.relationshipRepository,
                                               objectRepository.scheduleSuggestionLogRepository)
    }
}
