/*
 * Gives bound clients the service's deleting state, and reports false whenever `service` is null.
 */
package com.ixlebex.android.services

class ProjectDeleteServiceBinder(projectDeleteService: ProjectDeleteService) :
    SafeServiceBinder<ProjectDeleteService>(projectDeleteService) {

    val isDeleting: Boolean
        get() {
            val service = service
            return if (service != null) service.isDeleting() else false
        }
}
