/*
 * Converts any PgbsElement to and from one flat kotlinx.serialization structure with fifteen named
 * fields, and reads it back as the right concrete subclass. serialize writes the class's simple
 * name as the type, then the transform, the stroke params and the key when it is present. It then
 * writes every shape field, using neutral defaults for fields the element lacks. deserialize
 * collects whatever fields arrive, in any order, and looks up the type name in elementTypeMap to
 * get a companion object. It then builds the matching subclass, requiring only the fields that
 * subclass uses. The *_INDEX constants must match the order of elements in descriptor.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.annotations.FillElement
import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.annotations.PgbsEllipse
import com.ixlebex.av2foundation.annotations.PgbsLine
import com.ixlebex.av2foundation.annotations.PgbsPolygon
import com.ixlebex.av2foundation.annotations.PgbsPolyline
import com.ixlebex.av2foundation.annotations.PgbsRect
import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.annotations.PointsElement
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.annotations.TextParams
import com.ixlebex.av2foundation.annotations.WidthHeightElement
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.MatrixSerializer
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.transparent

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PgbsElementSerializer : KSerializer<PgbsElement> {
    private const val TYPE = "type"
    private const val TRANSFORM = "transform"
    const val STROKE_PARAMS = "stroke_params"
    private const val KEY = "key"
    private const val TEXT_PARAMS = "text_params"
    private const val FILL = "fill"
    private const val WIDTH = "width"
    private const val HEIGHT = "height"
    private const val POINTS = "points"
    private const val X1 = "x1"
    private const val Y1 = "y1"
    private const val X2 = "x2"
    private const val Y2 = "y2"
    private const val RX = "rx"
    private const val RY = "ry"

    /**
     * Each index is the position of its element in descriptor (TYPE is declared first, so it is 0,
     * and RY is declared fifteenth, so it is 14); reordering the descriptor without renumbering
     * would route values into the wrong branch of deserialize.
     */
    private const val TYPE_INDEX = 0
    private const val TRANSFORM_INDEX = 1
    const val STROKE_PARAMS_INDEX = 2
    private const val KEY_INDEX = 3
    private const val TEXT_PARAMS_INDEX = 4
    private const val FILL_INDEX = 5
    private const val WIDTH_INDEX = 6
    private const val HEIGHT_INDEX = 7
    private const val POINTS_INDEX = 8
    private const val X1_INDEX = 9
    private const val Y1_INDEX = 10
    private const val X2_INDEX = 11
    private const val Y2_INDEX = 12
    private const val RX_INDEX = 13
    private const val RY_INDEX = 14

    //Map of PgbsElement class Name Strings to companion objects
    //It is IMPORTANT that this map be immutable
    //Modifying this Map outside of the definition is a bug!
    val elementTypeMap: Map<String?, Any> = mapOf(
        PgbsRect::class.simpleName to PgbsRect,
        PgbsText::class.simpleName to PgbsText,
        PgbsLine::class.simpleName to PgbsLine,
        PgbsPolyline::class.simpleName to PgbsPolyline,
        PgbsPolygon::class.simpleName to PgbsPolygon,
        PgbsEllipse::class.simpleName to PgbsEllipse
    )

    /**
     * KEY, X1, Y1, X2, Y2, RX and RY are marked optional, so a decoder may leave them out; every
     * other element is expected in the input.
     */
    override val descriptor = buildClassSerialDescriptor("PgbsElementSerializer") {
        element<String>(TYPE)
        element(TRANSFORM, MatrixSerializer.descriptor)
        element(STROKE_PARAMS, StrokeParams.serializer().descriptor)
        element<String>(KEY, isOptional = true)
        element(TEXT_PARAMS, TextParams.serializer().descriptor)
        element(FILL, Color.serializer().descriptor)
        element<Float>(WIDTH)
        element<Float>(HEIGHT)
        element(POINTS, ListSerializer(Vector.serializer()).descriptor)
        element<Float?>(X1, isOptional = true)
        element<Float?>(Y1, isOptional = true)
        element<Float?>(X2, isOptional = true)
        element<Float?>(Y2, isOptional = true)
        element(RX, SurfacePoints.serializer().descriptor, isOptional = true)
        element(RY, SurfacePoints.serializer().descriptor, isOptional = true)
    }


    /**
     * Decoding runs in two phases: gather fields into nullable locals, then choose a constructor
     * from the type. This keeps the result independent of field order in the input.
     */
    override fun deserialize(decoder: Decoder): PgbsElement {
        val dec = decoder.beginStructure(descriptor)
        // Stays null if the type field is absent or names a class not in elementTypeMap, which
        // sends the final when into its throwing else branch.
        var typeObject: Any? = null
        var width: Float? = null
        var height: Float? = null
        var transform: Matrix? = null
        var strokes: StrokeParams? = null
        var key: String? = null
        var textParams: TextParams? = null
        var fill: Color? = null
        var points: List<Vector>? = null
        var x1: Float? = null
        var y1: Float? = null
        var x2: Float? = null
        var y2: Float? = null
        var rx: SurfacePoints? = null
        var ry: SurfacePoints? = null

        // Loops until the decoder reports DECODE_DONE; a field that appears twice simply
        // overwrites the earlier value, and an absent field stays null.
        loop@ while (true) {
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // The string is matched against simple class names, so "PgbsRect" yields the
                // PgbsRect companion and any other spelling yields null.
                TYPE_INDEX -> typeObject = elementTypeMap[dec.decodeStringElement(descriptor, i)]
                TRANSFORM_INDEX -> transform = dec.decodeSerializableElement(descriptor,i, MatrixSerializer)
                STROKE_PARAMS_INDEX -> strokes = dec.decodeSerializableElement(descriptor,i,
                    StrokeParams.serializer())
                KEY_INDEX -> key = dec.decodeNullableSerializableElement(descriptor,
                    i,String.serializer())
                TEXT_PARAMS_INDEX -> textParams = dec.decodeSerializableElement(descriptor,i,TextParams.serializer())
                FILL_INDEX -> fill = dec.decodeSerializableElement(descriptor,i,Color.serializer())
                // Numbers are read as Double and narrowed to Float, mirroring serialize, which
                // widens Float to Double before writing.
                WIDTH_INDEX -> width = dec.decodeDoubleElement(descriptor,i).toFloat()
                HEIGHT_INDEX -> height = dec.decodeDoubleElement(descriptor,i).toFloat()
                POINTS_INDEX -> points = dec.decodeSerializableElement(descriptor,i,ListSerializer(Vector.serializer()))
                X1_INDEX -> x1 = dec.decodeDoubleElement(descriptor,i).toFloat()
                Y1_INDEX -> y1 = dec.decodeDoubleElement(descriptor,i).toFloat()
                X2_INDEX -> x2 = dec.decodeDoubleElement(descriptor,i).toFloat()
                Y2_INDEX -> y2 = dec.decodeDoubleElement(descriptor,i).toFloat()
                RX_INDEX -> rx = dec.decodeNullableSerializableElement(descriptor,i,SurfacePoints.serializer())
                RY_INDEX -> ry = dec.decodeNullableSerializableElement(descriptor,i,SurfacePoints.serializer())
            }
        }
        // Must follow the loop so the decoder can close the structure before any object is built.
        dec.endStructure(descriptor)

        // Matches on the companion object by equality, not by type. requireNotNull throws
        // IllegalArgumentException when a field the chosen type needs is missing. For example,
        // with type "PgbsLine" only x1, y1, x2, y2, strokes and transform must be present, and
        // width, fill or points are ignored even if sent.
        return when (typeObject) {
            // rx and ry are passed as they are, so a rectangle without them is built with null
            // corner values.
            PgbsRect -> PgbsRect(requireNotNull(width),requireNotNull(height),rx,ry,requireNotNull(fill),requireNotNull(strokes),requireNotNull(transform),key)
            PgbsText -> PgbsText(requireNotNull(width), requireNotNull(height), requireNotNull(textParams), requireNotNull(strokes), requireNotNull(transform), key)
            PgbsLine -> PgbsLine(requireNotNull(x1), requireNotNull(y1), requireNotNull(x2), requireNotNull(y2),requireNotNull(strokes),requireNotNull(transform), key)
            PgbsPolyline -> PgbsPolyline(requireNotNull(points),requireNotNull(strokes),requireNotNull(transform), key)
            PgbsPolygon -> PgbsPolygon(requireNotNull(points),requireNotNull(fill),requireNotNull(strokes),requireNotNull(transform), key)
            PgbsEllipse -> PgbsEllipse(requireNotNull(width),requireNotNull(height),requireNotNull(fill),requireNotNull(strokes),requireNotNull(transform), key)
            else -> throw IllegalArgumentException("We have hit a type I don't recognize : $typeObject")
        }
    }

    /**
     * Writes the common fields first, then gathers the type-specific values into locals, then
     * writes all remaining fields so the output always has the same shape apart from key.
     */
    override fun serialize(encoder: Encoder, value: PgbsElement) {
        val comp = encoder.beginStructure(descriptor)
        // A class with no simple name is written as "Unknown", which is not a key in
        // elementTypeMap, so such output cannot be read back.
        comp.encodeStringElement(descriptor, TYPE_INDEX, value::class.simpleName ?: "Unknown")
        comp.encodeSerializableElement(descriptor,TRANSFORM_INDEX, MatrixSerializer,value.transform)
        comp.encodeSerializableElement(descriptor,
            STROKE_PARAMS_INDEX,
            StrokeParams.serializer(),
            value.strokeParams
        )
        // A null key is skipped entirely; on reading, an absent key leaves the local null, which
        // round-trips to the same value.
        value.key?.let { comp.encodeStringElement(descriptor,KEY_INDEX,it) }

        // These defaults fill fields the element does not use; for a PgbsPolyline, for instance,
        // width and height are written as 0.0 and fill as transparent().
        var textParams: TextParams = TextParams()
        var fill: Color = transparent()
        var width = 0.0
        var height = 0.0
        var points: List<Vector> = listOf()
        var x1 = 0.0
        var y1 = 0.0
        var x2 = 0.0
        var y2 = 0.0
        var rx: SurfacePoints? = null
        var ry: SurfacePoints? = null

        //Interface properties. Elements all implement these interfaces at different times
        //if they do, we should set the serializable properties from the ones in the interfaces
        if (value is WidthHeightElement) {
            // Widened to Double to match the double encoding used for all numeric fields below.
            width = value.width.toDouble()
            height = value.height.toDouble()
        }
        if (value is FillElement) {
            fill = value.fill
        }
        if (value is PointsElement) {
            points = value.points
        }

        // Subtype branches add the fields no shared interface covers; types not listed keep only
        // the interface-derived values set above.
        when (value) {
            is PgbsRect -> {
                rx = value.rx
                ry = value.ry
            }

            is PgbsText -> {
                textParams = value.textParams
            }

            is PgbsLine -> {
                x1 = value.x1.toDouble()
                y1 = value.y1.toDouble()
                x2 = value.x2.toDouble()
                y2 = value.y2.toDouble()
            }

            else -> {
            }
        }

        //Always encode the textparams. The type tells us the deserialized
        // class so we will know whether or not we are interested in it.
        comp.encodeSerializableElement(descriptor, TEXT_PARAMS_INDEX,
            TextParams.serializer(), textParams)
        // Written for every element, and deserialize only consumes it for the fill-bearing types
        // (rect, polygon, ellipse).
        comp.encodeSerializableElement(descriptor,
            FILL_INDEX,
            Color.serializer(),
            fill
        )
        // Encoded as doubles even though the descriptor declares Float, matching the
        // decodeDoubleElement calls in deserialize.
        comp.encodeDoubleElement(descriptor,WIDTH_INDEX,width)
        comp.encodeDoubleElement(descriptor,HEIGHT_INDEX,height)
        comp.encodeSerializableElement(descriptor,
            POINTS_INDEX,
            ListSerializer(Vector.serializer()),
            points
        )
        // The line endpoints are always written; for non-line elements they are all 0.0 and
        // deserialize ignores them.
        comp.encodeDoubleElement(descriptor,X1_INDEX,x1)
        comp.encodeDoubleElement(descriptor,Y1_INDEX,y1)
        comp.encodeDoubleElement(descriptor,X2_INDEX,x2)
        comp.encodeDoubleElement(descriptor,Y2_INDEX,y2)

        // Written through the nullable encoder, so a null rx or ry is emitted as null and decodes
        // back to null.
        comp.encodeNullableSerializableElement(descriptor,RX_INDEX,
            SurfacePoints.serializer(),rx)
        comp.encodeNullableSerializableElement(descriptor,RY_INDEX,
            SurfacePoints.serializer(),ry)

        // Closes the structure; it has to come after every element has been encoded.
        comp.endStructure(descriptor)
    }
}
