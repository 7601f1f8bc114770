package com.ixlebex.android.events;

/**
 * Intended to be fired when the user is logging out.
 */
public class LogoutEvent {}
