/*
 * Exception whose message is required and non-null, unlike the inherited nullable one.
 */
package com.ixlebex.android.deeplink

class DeepLinkDispatchException(override val message: String) : Exception(message)
