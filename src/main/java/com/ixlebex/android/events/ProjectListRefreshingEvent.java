package com.ixlebex.android.events;

/**
 * Intended to be fired when the project list
 * starts refreshing.
 */
public class ProjectListRefreshingEvent {}
