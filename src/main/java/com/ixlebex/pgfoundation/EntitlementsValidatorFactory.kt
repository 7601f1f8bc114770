package com.ixlebex.pgfoundation

public interface EntitlementsValidatorFactory {
    /**
     * Returns a callback bound to the given project; the caller chooses when to run it.
     */
    public fun entitlementsValidatorForProject(projectUid: ProjectUid): () -> Unit
}
