/*
 * Carries no data; only its type tells it apart from other events.
 */
package com.ixlebex.android.events;

public class DownloadsCanceledEvent {}
