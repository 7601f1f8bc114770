/*
 * Checks that an AnnotationSet of rectangle markups survives a round trip through JSON and still
 * draws as a rectangle, and that a move edit shifts an unlocked markup but leaves a READONLY one
 * in place. Both tests build their markups with rect(), so the markups differ only in uid, z and
 * lock.
 */
package com.ixlebex.av2foundation

import com.ixlebex.av2foundation.annotations.AnnotationColorJson
import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.MoveEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.PlacementLock
import com.ixlebex.av2foundation.annotations.RectMeta
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.serialization.AnnotationSetSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnotationSetTest {

    /**
     * Every markup starts at translate(10, 20) with the same rectangle metadata, which gives the
     * move test a known starting position.
     */
    private fun rect(uid: String, z: Double, lock: PlacementLock = PlacementLock.UNLOCKED) = PgbsAnnotation(
        transform = Matrix.translate(10f, 20f),
        z = z,
        uid = uid,
        meta = RectMeta(
            fill = AnnotationColorJson(Color(0, 0, 255, 0.5f)),
            strokeWidth = 4.sfpt,
            stroke = AnnotationColorJson(Color(255, 0, 0, 1f)),
            width = 0.2f,
            height = 0.1f,
            content = "Door"
        ),
        type = PgbsType.RECT,
        isPublished = false,
        createdBy = "user-1",
        createdAt = Timestamp(1_700_000_000_000),
        updatedBy = "user-1",
        updatedAt = Timestamp(1_700_000_000_000),
        placementLock = lock
    )

    @Test
    fun markupsGoToJsonAndBackAndDrawAsARectangle() {
        val set = AnnotationSet.from(listOf(rect("a", 1.0), rect("b", 2.0)))

        val json = DEFAULT_JSON_CONFIG.encodeToString(AnnotationSetSerializer, set)
        // from(json) can return null, and the !! makes the test fail at this line if the JSON does
        // not parse back.
        val readBack = AnnotationSet.from(json)!!

        // Comparing the lists checks both which uids came back and their order.
        assertEquals(set.uids().toList(), readBack.uids().toList())
        assertEquals(set["b"]!!.meta, readBack["b"]!!.meta)
        assertEquals(set["b"]!!.transform, readBack["b"]!!.transform)
        // Drawing must produce at least one PgbsRect among the render nodes.
        val drawn = readBack["a"]!!.toSceneGroup(ScreenContext(1f), false).renderNodes
        assertTrue(drawn.any { it is PgbsRect })
    }

    @Test
    fun aMoveIsIgnoredForAReadOnlyPlacement() {
        val move = MoveEdit(Vector(5f, 5f))

        // Moving translate(10, 20) by (5, 5) gives translate(15, 25).
        assertEquals(Matrix.translate(15f, 25f), rect("a", 1.0).applyEdit(move).transform)
        // A READONLY lock keeps the starting translate(10, 20).
        assertEquals(Matrix.translate(10f, 20f), rect("a", 1.0, PlacementLock.READONLY).applyEdit(move).transform)
    }
}
