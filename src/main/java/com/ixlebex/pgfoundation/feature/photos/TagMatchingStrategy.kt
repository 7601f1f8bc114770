/*
 * Two-value enum choosing between AND and OR matching; TagsFilter defaults to OR.
 */
package com.ixlebex.pgfoundation.feature.photos

enum class TagMatchingStrategy {
    AND,
    OR,
    ;
}
