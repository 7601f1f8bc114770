package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity

/**
 * Internal type holding the parsed result of a create relationship push response.
 */
internal class CreateRelationshipParsedResponse(
  val parsedRelationships: List<Relationship>,
  val replaceExisting: Boolean
) {

  /**
   * One relationship from the response, with all of its entities.
   */
  class Relationship(
    val entities: List<RelationshipEntity>
  )
}
