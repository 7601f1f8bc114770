package com.ixlebex.pgfoundation

public interface EventListenerFactory {
    /**
     * The returned listener is scoped to one project and receives its push queue events.
     */
    public fun eventListenerForProject(projectUid: ProjectUid): (com.ixlebex.pgfoundation.sync.push.PushQueueEvent) -> Unit
}
