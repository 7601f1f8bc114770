/*
 * A markup edit that sets whether the markup is published.
 */
package com.ixlebex.av2foundation.annotations

data class PublishStateEdit(val isPublished: Boolean): MarkupEdit
