package com.ixlebex.pgfoundation.feature.issues.project

/**
 * Permissions are kept as plain strings, one separate list for each kind of access.
 */
data class UserPermissions(
    /**
     * List of actions to which the current user has access.
     */
    val permittedActions: List<String>,
    /**
     * List of attributes (fields/properties) the current user has access to.
     */
    val permittedAttributes: List<String>,
    /**
     * List of issue statuses the current user has access to.
     */
    val permittedStatuses: List<String>,
)
