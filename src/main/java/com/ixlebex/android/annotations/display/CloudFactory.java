/*
 * Draws a cloud-style outline as a chain of cubic-curve bumps that runs around the inside of a
 * rectangle. calcBumpSize must be called first: it works out how many bumps fit along each axis
 * and stores the counts in two fields. generateCloudCurves then reads those counts to trace down
 * the left side, across the bottom, up the right side and back along the top. Each bump's control
 * points are pushed half a bump diameter outward from the rectangle, and the last bump ends where
 * the path began.
 */
package com.ixlebex.android.annotations.display;

import android.graphics.Path;
import android.graphics.RectF;

public class CloudFactory {

    /**
     * Bump counts along x and y, set only by calcBumpSize; while they are still 0,
     * generateCloudCurves adds nothing but its moveTo.
     */
    private int nBumpX = 0;
    private int nBumpY = 0;

    /**
     * Calculates the number of bumps required to fit the boundary along each axis.
     *
     * Returns true if the cloud factory state has been changed.
     */
    public boolean calcBumpSize(RectF boundary, float bumpDiameter) {
        final int prevBumpX = nBumpX;
        final int prevBumpY = nBumpY;

        // One bump diameter is taken off each end of the axis, so the run of bumps starts and ends
        // one diameter in from the rectangle's edges.
        final float boundaryCloudWidth = boundary.width() - (bumpDiameter * 2);
        final float boundaryCloudHeight = boundary.height() - (bumpDiameter * 2);

        // Example: a width of 100 with diameter 10 gives (100 - 20) / 10 = 8 bumps. A boundary
        // narrower than two diameters gives a negative quotient, and the max clamps the count to
        // 1.
        nBumpX = (int) Math.max(Math.floor(boundaryCloudWidth / bumpDiameter), 1);
        nBumpY = (int) Math.max(Math.floor(boundaryCloudHeight / bumpDiameter), 1);

        // Both counts are at least 1 after the lines above, so the first call on a new factory
        // (counts 0) always returns true.
        return (nBumpX != prevBumpX || nBumpY != prevBumpY);
    }

    /**
     * Generates a series of cubic curves for use in cloud rendering
     */
    public void generateCloudCurves(RectF boundary, float bumpDiameter, Path cloudPath) {
        float[] startingPoint = {bumpDiameter, bumpDiameter};
        float[] destPoint = {0, 0};
        // Length of the bump runs, used to place the bottom and right edges relative to the
        // top-left corner.
        float totalXDiff = nBumpX * bumpDiameter;
        float totalYDiff = nBumpY * bumpDiameter;

        // The path starts at the inset top-left corner, which is also where the last top-edge
        // curve ends.
        cloudPath.moveTo(
                boundary.left + bumpDiameter,
                boundary.top + bumpDiameter
        );
        // Left edge, top to bottom; each segment is exactly one diameter long.
        for (int i = 0; i < nBumpY; ++i) {
            startingPoint[0] = boundary.left + bumpDiameter;
            startingPoint[1] = boundary.top + bumpDiameter + (i * bumpDiameter);
            destPoint[0] = startingPoint[0];
            destPoint[1] = startingPoint[1] + bumpDiameter;
            addCloudCurvePath(startingPoint, destPoint, bumpDiameter, cloudPath);
        }

        // Bottom edge, left to right, on the row totalYDiff below the top inset.
        for (int i = 0; i < nBumpX; ++i) {
            startingPoint[0] = boundary.left + (i * bumpDiameter) + bumpDiameter;
            startingPoint[1] = boundary.top + totalYDiff + bumpDiameter;
            destPoint[0] = startingPoint[0] + bumpDiameter;
            destPoint[1] = startingPoint[1];
            addCloudCurvePath(startingPoint, destPoint, bumpDiameter, cloudPath);
        }
        // Right edge, bottom to top, so the outline keeps turning the same way.
        for (int i = 0; i < nBumpY; ++i) {
            startingPoint[0] = boundary.left + totalXDiff + bumpDiameter;
            startingPoint[1] = boundary.top + totalYDiff + bumpDiameter - (i * bumpDiameter);
            destPoint[0] = startingPoint[0];
            destPoint[1] = startingPoint[1] - bumpDiameter;
            addCloudCurvePath(startingPoint, destPoint, bumpDiameter, cloudPath);
        }
        // Top edge, right to left; with i = nBumpX - 1 the endpoint is boundary.left +
        // bumpDiameter, the starting corner.
        for (int i = 0; i < nBumpX; ++i) {
            startingPoint[0] = boundary.left + totalXDiff + bumpDiameter - (i * bumpDiameter);
            startingPoint[1] = boundary.top + bumpDiameter;
            destPoint[0] = startingPoint[0] - bumpDiameter;
            destPoint[1] = startingPoint[1];
            addCloudCurvePath(startingPoint, destPoint, bumpDiameter, cloudPath);
        }
    }

    private void addCloudCurvePath(float[] origin, float[] destination, float bumpDiameter, Path cloudPath) {
        float c1x, c1y, c2x, c2y; //control points.
        float bumpDir = bumpDiameter / 2;
        // Vertical segments are detected by exact x equality, which holds because callers copy the
        // start x into the destination.
        if (origin[0] == destination[0]) {
            // Going down the left edge, the bump moves to smaller x, outward. Going up the right
            // edge, it stays positive and moves to larger x, also outward.
            if (origin[1] < destination[1]) {
                bumpDir *= -1;
            }
            // Control points sit at one third and two thirds along the segment; for a vertical
            // segment the x delta is 0, so both control x values are origin x plus bumpDir.
            c1y = origin[1] + ((destination[1] - origin[1]) / 3);
            c2y = origin[1] + ((destination[1] - origin[1]) * 2 / 3);
            c1x = origin[0] + bumpDir + ((destination[0] - origin[0]) / 3);
            c2x = origin[0] + bumpDir + ((destination[0] - origin[0]) * 2 / 3);
        } else {
            // Left-to-right on the bottom edge pushes the bump to larger y, which is downward in
            // screen coordinates. Right-to-left on the top edge pushes it upward.
            if (origin[0] > destination[0]) {
                bumpDir *= -1;
            }
            c1x = origin[0] + ((destination[0] - origin[0]) / 3);
            c2x = origin[0] + ((destination[0] - origin[0]) * 2 / 3);
            c1y = origin[1] + bumpDir + ((destination[1] - origin[1]) / 3);
            c2y = origin[1] + bumpDir + ((destination[1] - origin[1]) * 2 / 3);
        }
        cloudPath.cubicTo(c1x, c1y, c2x, c2y, destination[0], destination[1]);
    }
}
