/*
 * Combines the entitlements-validator, event-listener and client-hooks factories into one type,
 * adding no members of its own.
 */
package com.ixlebex.pgfoundation

interface PushQueueInterfaceFactory :
    EntitlementsValidatorFactory,
    EventListenerFactory,
    PushQueueClientHooksFactory
