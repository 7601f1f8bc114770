/*
 * Converts a PgbsAnnotation to and from any kotlinx structured format through a hand-built
 * descriptor of nineteen elements, each addressed by its position from 0 to 18. serialize writes
 * the fourteen required elements in index order, then each of the five nullable ones only when it
 * is non-null. deserialize takes elements in whatever order the decoder reports them, parks each
 * in a local nullable holder, and only then builds the annotation, insisting on every required
 * value. The meta element has no fixed serializer: Meta.getDeserializer picks one from the
 * annotation's type, so on reading the type must already be known when meta arrives. Timestamps
 * travel as bare Long values and are wrapped again on reading.
 */
package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.LayerInfo
import com.ixlebex.av2foundation.annotations.Meta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsLink
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.Placement3d
import com.ixlebex.av2foundation.annotations.PlacementLock
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.MatrixSerializer
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.measurements.CalibrationContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializes a PgbsAnnotation field by field; the serializer for its meta
 * is chosen from the annotation's type.
 */
@ExperimentalSerializationApi
object PgbsAnnotationSerializer : KSerializer<PgbsAnnotation> {

    /**
     * Element names registered in the descriptor; formats that key by name, such as JSON, use
     * these strings as the field keys, so renaming one changes the wire format.
     */
    private const val TRANSFORM = "transform"
    private const val Z = "z"
    private const val TYPE = "type"
    private const val UID = "uid"
    private const val META = "meta"
    private const val IS_PUBLISHED = "isPublished"
    private const val CREATED_BY = "createdBy"
    private const val CREATED_AT = "createdAt"
    private const val UPDATED_BY = "updatedBy"
    private const val UPDATED_AT = "updatedAt"
    private const val SURFACE_CONTEXT = "surfaceContext"
    private const val CALIBRATION_CONTEXT = "calibrationContext"
    private const val LINKS = "links"
    private const val PLACEMENT_LOCK = "placementLock"
    private const val LINK_BADGE_PLACEMENT = "linkBadgePlacement"
    private const val BOUND_ENTITY_TYPE = "boundEntityType"
    private const val BOUND_ENTITY_ID = "boundEntityId"
    private const val PLACEMENT3D = "placement3d"
    private const val LAYER_INFO = "layerInfo"

    /**
     * Positions of the nullable elements in the descriptor, for example linkBadgePlacement is the
     * fifteenth element and so index 14. Elements 0 to 13 are written as bare literals in both
     * methods, so inserting or reordering an element in the descriptor means updating those
     * literals and these constants together.
     */
    private const val LINK_BADGE_PLACEMENT_INDEX = 14
    private const val BOUND_ENTITY_TYPE_INDEX = 15
    private const val BOUND_ENTITY_ID_INDEX = 16
    private const val PLACEMENT3D_INDEX = 17
    private const val LAYER_INFO_INDEX = 18

    /**
     * Declaration order fixes each element's index, and both methods address elements only by that
     * index, so this list and the two methods must agree element for element.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("PgbsAnnotation") {
            element<Matrix>(TRANSFORM)
            element<Double>(Z)
            element<PgbsType>(TYPE)
            element<String>(UID)
            element<Meta>(META)
            element<Boolean>(IS_PUBLISHED)
            element<String>(CREATED_BY)
            element<Long>(CREATED_AT)
            element<String>(UPDATED_BY)
            element<Long>(UPDATED_AT)
            element<SurfaceContext>(SURFACE_CONTEXT)
            element<CalibrationContext>(CALIBRATION_CONTEXT)
            element<List<PgbsLink>>(LINKS)
            element<PlacementLock>(PLACEMENT_LOCK)
            element<Vector?>(LINK_BADGE_PLACEMENT)
            element<BoundEntityType?>(BOUND_ENTITY_TYPE)
            element<String?>(BOUND_ENTITY_ID)
            element<Placement3d?>(PLACEMENT3D)
            element<LayerInfo?>(LAYER_INFO)
        }

    /**
     * Covers the casts that hand non-null serializers to decodeNullableSerializableElement as
     * strategies for nullable types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PgbsAnnotation {
        return decoder.decodeStructure(descriptor) {
            // Every holder starts as null, so an element that never appears in the input stays
            // null: required ones are rejected after the loop, optional ones are passed through as
            // null.
            var typeValue: PgbsType? = null
            var transformValue: Matrix? = null
            var zValue: Double? = null
            var uidValue: String? = null
            var metaValue: Meta? = null
            var isPublishedValue: Boolean? = null
            var createdByValue: String? = null
            var createdAtValue: Long? = null
            var updatedByValue: String? = null
            var updatedAtValue: Long? = null
            var surfaceContext: SurfaceContext? = null
            var calibrationContext: CalibrationContext? = null
            var links: List<PgbsLink>? = null
            var placementLock: PlacementLock? = null
            var linkBadgePlacement: Vector? = null
            var boundEntityType: BoundEntityType? = null
            var boundEntityId: String? = null
            var placement3d: Placement3d? = null
            var layerInfo: LayerInfo? = null

            // Reads until DECODE_DONE in the order the input supplies elements; a repeated index
            // overwrites the earlier value, and any index not matched below is skipped by the else
            // branch.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> transformValue = decodeSerializableElement(descriptor, index, MatrixSerializer)
                    1 -> zValue = decodeDoubleElement(descriptor, index)
                    2 -> typeValue = decodeSerializableElement(descriptor, index, PgbsType.serializer())
                    3 -> uidValue = decodeStringElement(descriptor, index)
                    4 -> {
                        // The meta serializer depends on the type, so the type must come first
                        val metaSerializer = Meta.getDeserializer(typeValue!!)!!
                        // The lookup's result type is not Meta, so the decoded value is cast
                        // before storing.
                        metaValue = decodeSerializableElement(descriptor, index, metaSerializer) as Meta
                    }
                    5 -> isPublishedValue = decodeBooleanElement(descriptor, index)
                    6 -> createdByValue = decodeStringElement(descriptor, index)
                    7 -> createdAtValue = decodeLongElement(descriptor, index)
                    8 -> updatedByValue = decodeStringElement(descriptor, index)
                    9 -> updatedAtValue = decodeLongElement(descriptor, index)
                    10 -> surfaceContext = decodeSerializableElement(descriptor, index, SurfaceContext.serializer())
                    11 -> calibrationContext = decodeSerializableElement(descriptor, index, CalibrationContext.serializer())
                    12 -> links = decodeSerializableElement(descriptor, index, ListSerializer(PgbsLink.serializer()))
                    13 -> placementLock = decodeSerializableElement(descriptor, index, PlacementLock.serializer())
                    // These decodes also accept an explicit null in the input, leaving the field
                    // null just as if the element had been left out.
                    LINK_BADGE_PLACEMENT_INDEX -> linkBadgePlacement =
                        decodeNullableSerializableElement(descriptor, index, Vector.Companion.NullableVectorSerializer)
                    BOUND_ENTITY_TYPE_INDEX -> boundEntityType =
                        decodeNullableSerializableElement(descriptor, index, BoundEntityType.serializer() as DeserializationStrategy<BoundEntityType?>)
                    BOUND_ENTITY_ID_INDEX -> boundEntityId =
                        decodeNullableSerializableElement(descriptor, index, String.serializer() as DeserializationStrategy<String?>)
                    PLACEMENT3D_INDEX -> placement3d =
                        decodeNullableSerializableElement(descriptor, index, Placement3d.serializer() as DeserializationStrategy<Placement3d?>)
                    LAYER_INFO_INDEX -> layerInfo =
                        decodeNullableSerializableElement(descriptor, index, LayerInfo.serializer() as DeserializationStrategy<LayerInfo?>)
                    else -> {}
                }
            }

            // requireNotNull throws IllegalArgumentException for any required element that never
            // arrived; for example, input lacking uid fails here instead of producing a partial
            // annotation.
            PgbsAnnotation(
                transform = requireNotNull(transformValue),
                z = requireNotNull(zValue),
                uid = requireNotNull(uidValue),
                meta = requireNotNull(metaValue),
                type = requireNotNull(typeValue),
                isPublished = requireNotNull(isPublishedValue),
                createdBy = requireNotNull(createdByValue),
                createdAt = Timestamp(requireNotNull(createdAtValue)),
                updatedBy = requireNotNull(updatedByValue),
                updatedAt = Timestamp(requireNotNull(updatedAtValue)),
                surfaceContext = requireNotNull(surfaceContext),
                calibrationContext = requireNotNull(calibrationContext),
                linkBadgePlacement = linkBadgePlacement,
                boundEntityType = boundEntityType,
                boundEntityId = boundEntityId,
                links = requireNotNull(links),
                placementLock = requireNotNull(placementLock),
                placement3d = placement3d,
                layerInfo = layerInfo
            )
        }
    }

    /**
     * Elements are written in index order, so type at 2 always precedes meta at 4, which is the
     * order deserialize needs to pick the meta serializer.
     */
    override fun serialize(encoder: Encoder, value: PgbsAnnotation) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, MatrixSerializer, value.transform)
            encodeDoubleElement(descriptor, 1, value.z)
            encodeSerializableElement(descriptor, 2, PgbsType.serializer(), value.type)
            encodeStringElement(descriptor, 3, value.uid)
            @Suppress("UNCHECKED_CAST")
            encodeSerializableElement(descriptor, 4, Meta.getDeserializer(value.type)!! as KSerializer<Meta>, value.meta)
            encodeBooleanElement(descriptor, 5, value.isPublished)
            encodeStringElement(descriptor, 6, value.createdBy)
            // Only the Long inside each Timestamp is written, matching decodeLongElement on the
            // reading side.
            encodeLongElement(descriptor, 7, value.createdAt.value)
            encodeStringElement(descriptor, 8, value.updatedBy)
            encodeLongElement(descriptor, 9, value.updatedAt.value)
            encodeSerializableElement(descriptor, 10, SurfaceContext.serializer(), value.surfaceContext)
            encodeSerializableElement(descriptor, 11, CalibrationContext.serializer(), value.calibrationContext)
            encodeSerializableElement(descriptor, 12, ListSerializer(PgbsLink.serializer()), value.links)
            encodeSerializableElement(descriptor, 13, PlacementLock.serializer(), value.placementLock)
            // Optional elements are only written when present
            value.linkBadgePlacement?.let {
                encodeSerializableElement(descriptor, LINK_BADGE_PLACEMENT_INDEX, Vector.serializer(), it)
            }
            // A skipped element never reaches the decoder, so the matching holder in deserialize
            // stays null and the round trip still yields null.
            value.boundEntityType?.let {
                encodeSerializableElement(descriptor, BOUND_ENTITY_TYPE_INDEX, BoundEntityType.serializer(), it)
            }
            value.boundEntityId?.let {
                encodeSerializableElement(descriptor, BOUND_ENTITY_ID_INDEX, String.serializer(), it)
            }
            // Like the other nullable elements, placement3d and layerInfo use their index
            // constants, so these writes stay in step with the reading branches.
            value.placement3d?.let {
                encodeSerializableElement(descriptor, PLACEMENT3D_INDEX, Placement3d.serializer(), it)
            }
            value.layerInfo?.let {
                encodeSerializableElement(descriptor, LAYER_INFO_INDEX, LayerInfo.serializer(), it)
            }
        }
    }
}
