// ObjectSerializer and the annotated SealedClassSerializer constructor are published-internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixlebex.alloydomain.components.tablerow.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Builds the polymorphic serializer of the sealed TableRowRightAccessory hierarchy.
@OptIn(InternalSerializationApi::class)
internal object TableRowRightAccessoryCompanionSerializer : () -> KSerializer<TableRowRightAccessory> {
    /**
     * Each call builds a new SealedClassSerializer. The library pairs subclasses and
     * subclassSerializers by position and rejects arrays of unequal length, so a new subclass must
     * go into both arrays at the same index; Switch, for example, is 14th in each. On encoding,
     * the value's runtime class picks its serializer, and that serializer's serial name is written
     * as the type discriminator. On decoding, the name is looked up, so an unknown name fails and
     * renaming any string here breaks data written earlier. Every subclass is an object with no
     * elements, so only the discriminator carries information.
     */
    override fun invoke(): KSerializer<TableRowRightAccessory> = SealedClassSerializer<TableRowRightAccessory>(
        serialName = "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory",
        baseClass = TableRowRightAccessory::class,
        subclasses = arrayOf(TableRowRightAccessory.BadgeDisclosure::class,
            TableRowRightAccessory.BadgeOutline::class,
            TableRowRightAccessory.BadgeSubStatus::class,
            TableRowRightAccessory.ButtonFlat::class,
            TableRowRightAccessory.ButtonLink::class,
            TableRowRightAccessory.ButtonOutline::class,
            TableRowRightAccessory.Date::class,
            TableRowRightAccessory.Disclosure::class,
            TableRowRightAccessory.Icon::class,
            TableRowRightAccessory.Label::class,
            TableRowRightAccessory.LabelDisclosure::class,
            TableRowRightAccessory.MetaIcons::class,
            TableRowRightAccessory.None::class,
            TableRowRightAccessory.Switch::class),
        subclassSerializers = arrayOf(
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.BadgeDisclosure",
                TableRowRightAccessory.BadgeDisclosure, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.BadgeOutline",
                TableRowRightAccessory.BadgeOutline, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.BadgeSubStatus",
                TableRowRightAccessory.BadgeSubStatus, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.ButtonFlat",
                TableRowRightAccessory.ButtonFlat, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.ButtonLink",
                TableRowRightAccessory.ButtonLink, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.ButtonOutline",
                TableRowRightAccessory.ButtonOutline, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Date",
                TableRowRightAccessory.Date, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Disclosure",
                TableRowRightAccessory.Disclosure, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Icon",
                TableRowRightAccessory.Icon, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Label",
                TableRowRightAccessory.Label, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.LabelDisclosure",
                TableRowRightAccessory.LabelDisclosure, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.MetaIcons",
                TableRowRightAccessory.MetaIcons, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.None",
                TableRowRightAccessory.None, emptyArray()),
            ObjectSerializer(
                "com.ixlebex.alloydomain.components.tablerow.model.TableRowRightAccessory.Switch",
                TableRowRightAccessory.Switch, emptyArray())),
        classAnnotations = emptyArray(),
    )
}
