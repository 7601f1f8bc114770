/*
 * Throwable subclass carrying only a message; BatchModifyOperation throws it when no target item
 * exists.
 */
package com.ixlebex.pgfoundation.sync_internal.push

class InvalidPushOperationException(message: String) : Throwable(message)
