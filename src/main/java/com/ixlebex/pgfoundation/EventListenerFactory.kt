package com.ixlebex.pgfoundation

public interface EventListenerFactory {
    /**
     * The returned listener is scoped to one project and takes a String argument.
     */
    public fun eventListenerForProject(projectUid: ProjectUid): (String) -> Unit
}
