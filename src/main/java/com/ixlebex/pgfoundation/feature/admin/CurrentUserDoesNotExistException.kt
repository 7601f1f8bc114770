package com.ixlebex.pgfoundation.feature.admin

/**
 * Thrown when the current user does not exist.
 */
public class CurrentUserDoesNotExistException : Exception("Current user does not exist.")
