/*
 * Declares an empty private object that nothing outside this file can reference.
 */
package com.ixlebex.pgfoundation.sqldelight.globaldev

private object DBAdapters
