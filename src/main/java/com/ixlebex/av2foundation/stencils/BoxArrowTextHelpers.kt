package com.ixlebex.av2foundation.stencils

import com.ixlebex.av2foundation.annotations.BoxArrowTextMeta
import com.ixlebex.av2foundation.geometry.Vector

internal class BoxArrowTextHelpers {
    companion object {

        /**
         * Generates start and end points for the connector configuration.
         */
        fun getConnectorPoints(
            boxOrigin: Vector,
            boxWidth: Float,
            boxHeight: Float,
            connectorLength: Float,
            connectorPosition: BoxArrowTextMeta.Companion.ConnectorPosition
        ): Pair<Vector, Vector> {
            val connectorLocation =
                ConnectorLocation.create(boxOrigin, boxWidth, boxHeight, connectorPosition)
            val startPoint = connectorLocation.point
            // The end point lies connectorLength along the location's direction, e.g. start (5,
            // 0), direction (0, 1), length 10 gives end (5, 10).
            val endPoint = startPoint + (connectorLocation.direction * connectorLength)

            return Pair(startPoint, endPoint)
        }

        /**
         * Determines the connector configuration to snap to as the endpoint is dragged around,
         * starting from the connector configuration stored in the meta.
         */
        fun getNextConnectorConfiguration(
            meta: BoxArrowTextMeta,
            dragVector: Vector
        ): ConnectorConfiguration {
            return getNextConnectorConfiguration(
                meta.boxOrigin,
                meta.boxWidth,
                meta.boxHeight,
                ConnectorConfiguration(meta.connectorPosition, meta.connectorLength),
                dragVector
            )
        }

        /**
         * Determines the connector configuration to snap to as the endpoint is dragged around.
         *
         * The connector location closest to the dragged endpoint is chosen; on a tie the one farther
         * from the current endpoint wins. The length is the projection of the dragged endpoint onto
         * the direction of that location.
         */
        fun getNextConnectorConfiguration(
            boxOrigin: Vector,
            boxWidth: Float,
            boxHeight: Float,
            currentConfiguration: ConnectorConfiguration,
            dragVector: Vector
        ): ConnectorConfiguration {
            // Compute the global starting point
            val connectorCurrentPoints = getConnectorPoints(
                boxOrigin,
                boxWidth,
                boxHeight,
                currentConfiguration.length,
                currentConfiguration.position
            )

            // The endpoint as it would be after the drag.
            val nextPoint = connectorCurrentPoints.second + dragVector

            val currentPoint = connectorCurrentPoints.second
            // Nearest to the dragged endpoint first; b and a are swapped so a tie goes to the
            // location farther from the current endpoint. minWithOrNull gives null only when there
            // are no locations at all, which raises the error below.
            val comparator = compareBy<ConnectorLocation> { selfLocation ->
                (nextPoint - selfLocation.point).sqrMagnitude()
            }.thenComparator { a, b ->
                compareValues((currentPoint - b.point).sqrMagnitude(), (currentPoint - a.point).sqrMagnitude())
            }

            // Get the connector that's closest to this position
            val location = ConnectorLocation.getAllLocations(boxOrigin, boxWidth, boxHeight).minWithOrNull(comparator)
                    ?: error("No valid connector location for this meta, the meta may be malformed.")
                // For the position closest to the drag vector, drop down a 90 degree line to
                // derive the connector length.
                val length = (nextPoint - location.point).dot(location.direction)
                // The projection is signed, so a drag behind the box edge yields a negative
                // length. Only the part along the direction counts, not the full distance to the
                // dragged point.
                return ConnectorConfiguration(location.position, length)
        }
    }
}
