/*
 * Creates annotation model objects from type strings, wraps them in display objects, and parses
 * them from JSON. Every model object handed out, whether made by build or read by the Jackson
 * mapper in fromJson, has had postInit run on it first. getDisplayAnnotation picks a display
 * wrapper by the model's exact runtime class and refreshes the wrapper's paint color before
 * returning it.
 */
package com.ixlebex.android.annotations

import com.fasterxml.jackson.databind.ObjectMapper
import com.ixlebex.android.annotations.display.DisplayAnnotation
import com.ixlebex.android.annotations.display.DisplayArrow
import com.ixlebex.android.annotations.display.DisplayCloud
import com.ixlebex.android.annotations.display.DisplayEllipse
import com.ixlebex.android.annotations.display.DisplayLine
import com.ixlebex.android.annotations.display.DisplayLink
import com.ixlebex.android.annotations.display.DisplayPen
import com.ixlebex.android.annotations.display.DisplayPhotoGroup
import com.ixlebex.android.annotations.display.DisplayPunch
import com.ixlebex.android.annotations.display.DisplayRectArea
import com.ixlebex.android.annotations.display.DisplayRectangle
import com.ixlebex.android.annotations.display.DisplayRuler
import com.ixlebex.android.annotations.display.DisplayRulerPen
import com.ixlebex.android.annotations.display.DisplayRulerPenArea
import com.ixlebex.android.annotations.display.DisplayText
import com.ixlebex.android.annotations.display.DisplayXAnn
import com.ixlebex.android.io.json.JsonHelper
import timber.log.Timber
import java.io.IOException

object AnnotationFactory {
    /**
     * Each branch builds the model and then calls postInit. For "high", "ruler" and "calibration",
     * penMode or calibration is set first, so postInit already sees it. For example, "calibration"
     * yields a Ruler with calibration true. Any type string not listed, including a differing
     * case, throws IllegalStateException.
     */
    @JvmStatic
    fun build(type: String): Annotation = when (type) {
        "arrow" -> Arrow().also { it.postInit() }
        "cloud" -> Cloud().also { it.postInit() }
        "ellipse" -> Ellipse().also { it.postInit() }
        "line" -> Line().also { it.postInit() }
        "link_cloud" -> Link.cloud().also { it.postInit() }
        "link_ellipse" -> Link.ellipse().also { it.postInit() }
        "link_rect" -> Link.rectangle().also { it.postInit() }
        "pen" -> Pen().also { it.postInit() }
        "high" -> Pen().also { it.penMode = "HIGH" }.also { it.postInit() }
        "photo" -> PhotoGroup().also { it.postInit() }
        "rect" -> Rectangle().also { it.postInit() }
        "ruler_freeform" -> RulerPen().also { it.postInit() }
        "ruler_pen" -> RulerPenArea().also { it.postInit() }
        "ruler" -> Ruler().also { it.calibration = false }.also { it.postInit() }
        "calibration" -> Ruler().also { it.calibration = true }.also { it.postInit() }
        "stamp" -> Punch().also { it.postInit() }
        "text" -> Text().also { it.postInit() }
        "x" -> Xann().also { it.postInit() }
        "area_rect" -> RectArea().also { it.postInit() }
        else -> throw IllegalStateException("Invalid annotation type: $type")
    }

    @JvmStatic
    fun getDisplayAnnotation(
        annotation: Annotation,
        issueStatus: String?,
        issueCategoryAcronym: String?,
        issueCreatedBy: String?
    ): DisplayAnnotation {
        // The match compares exact classes, not instanceof, so Arrow, Cloud and Ellipse need their
        // own entries even though they extend Line or Rectangle; a subclass without an entry falls
        // to else and makes the method throw.
        val display: DisplayAnnotation? = when (annotation::class) {
            Arrow::class -> DisplayArrow(annotation as Arrow)
            Cloud::class -> DisplayCloud(annotation as Cloud)
            Ellipse::class -> DisplayEllipse(annotation as Ellipse)
            Line::class -> DisplayLine(annotation as Line)
            Link::class -> DisplayLink(annotation as Link)
            Pen::class -> DisplayPen(annotation as Pen)
            PhotoGroup::class -> DisplayPhotoGroup(annotation as PhotoGroup)
            // Only Punch receives the issue details; a null status becomes "open", while a null
            // acronym or creator is passed through unchanged.
            Punch::class -> DisplayPunch(
                annotation as Punch,
                issueStatus ?: "open",
                issueCategoryAcronym,
                issueCreatedBy
            )
            Rectangle::class -> DisplayRectangle(annotation as Rectangle)
            RectArea::class -> DisplayRectArea(annotation as RectArea)
            Ruler::class -> DisplayRuler(annotation as Ruler)
            RulerPen::class -> DisplayRulerPen(annotation as RulerPen)
            RulerPenArea::class -> DisplayRulerPenArea(annotation as RulerPenArea)
            Text::class -> DisplayText(annotation as Text)
            Xann::class -> DisplayXAnn(annotation as Xann)
            else -> null
        }
        // Every wrapper returned has had updatePaintColor called once, right after it was
        // constructed.
        return (display ?: throw IllegalStateException("Invalid annotation type")).also {
            it.updatePaintColor()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun fromJson(json: String, mapper: ObjectMapper = JsonHelper.getMapper()): Annotation? {
        // Stays null if readValue throws, so malformed JSON, which Jackson reports as an
        // IOException subtype, is logged and yields null rather than an exception; exceptions of
        // other types propagate.
        var result: Annotation? = null
        try {
            result = mapper.readValue(json, Annotation::class.java)
            result!!.postInit()
        } catch (e: IOException) {
            Timber.e(e)
        }
        return result
    }
}
