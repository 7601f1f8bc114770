/*
 * Error logged when a remote feature entry carries unusable data.
 */
package com.ixlebex.android.features.whatsnew.contentful

class ContentfulDataInputError(override val message: String) : Throwable(message)
