/*
 * Carries no fields; only the type itself signals the request.
 */
package com.ixlebex.android.events;

public class SyncRequestEvent {}
