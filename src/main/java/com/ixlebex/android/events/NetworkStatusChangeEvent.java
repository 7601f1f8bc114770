package com.ixlebex.android.events;

/**
 * Event for when the app gains/loses connection to the internet
 */
public class NetworkStatusChangeEvent {}
