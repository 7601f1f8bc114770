package com.ixlebex.pgfoundation

public interface EntitlementsValidatorFactory {
    /**
     * Returns a callback bound to the given project; the caller chooses when to run it. It returns
     * false when the project's entitlements do not allow pushing.
     */
    public fun entitlementsValidatorForProject(projectUid: ProjectUid): () -> Boolean
}
