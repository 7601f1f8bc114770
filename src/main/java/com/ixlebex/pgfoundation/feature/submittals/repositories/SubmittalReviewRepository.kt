/*
 * Declares a submittal review repository contract with no members yet.
 */
package com.ixlebex.pgfoundation.feature.submittals.repositories

interface SubmittalReviewRepository {
}
