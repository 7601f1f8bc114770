/*
 * Carries no data; only its type signals the change.
 */
package com.ixlebex.android.events;

public class SheetsFilterChangeEvent {}
