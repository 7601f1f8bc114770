package com.ixlebex.av2foundation.handles

/**
 * Enum for indicating what action occurred to the endpoint of an
 * annotation resulting from a move operation.
 *
 * [EXTEND] indicates that the endpoint was extended along the same direction so
 * no handles were added or removed.
 *
 * [EXTRUDE] indicates that the endpoint was pulled off a straight
 * line and a new corner/handles were added to the annotation.
 *
 * [MERGE] indicates that this drag merged the annotation into a line because
 * an endpoint was released on it. This results in the removal of handles.
 */
enum class EndpointResolution { EXTEND, EXTRUDE, MERGE }
