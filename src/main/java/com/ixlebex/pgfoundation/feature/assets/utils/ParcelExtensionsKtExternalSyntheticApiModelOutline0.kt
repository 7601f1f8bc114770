/*
 * Declares an empty abstract class with no members, which cannot itself be instantiated.
 */
package com.ixlebex.pgfoundation.feature.assets.utils

abstract class ParcelExtensionsKtExternalSyntheticApiModelOutline0
