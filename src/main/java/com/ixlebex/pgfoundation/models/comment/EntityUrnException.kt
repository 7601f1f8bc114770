/*
 * Exception whose message names the entity URN string that had no match.
 */
package com.ixlebex.pgfoundation.models.comment

class EntityUrnException(entityUrnString: String) : Exception("No EntityUrn found for $entityUrnString")
