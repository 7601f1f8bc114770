/*
 * Combines a user-set creation time with a context-dependent display title.
 */
package com.ixlebex.android.core.interfaces

interface Captioned : UserCreatedAt, HasDisplayTitle
