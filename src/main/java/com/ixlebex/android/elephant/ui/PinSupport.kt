/*
 * Converts pin data between the PGF viewables types and the uistate interface types. Incoming pins
 * and load results are rebuilt as MarkupPinShim and PinLoadResultShim. Identities are mapped in
 * both directions between two hierarchies with matching PinKey and BoundEntityUid cases.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.elephant.uistate.interfaces.DVec3D
import com.ixlebex.elephant.uistate.interfaces.MarkupPin
import com.ixlebex.elephant.uistate.interfaces.PinIdentity
import com.ixlebex.elephant.uistate.interfaces.PinLoadResult
import com.ixlebex.pgfoundation.viewables.PGFMarkupPin
import com.ixlebex.pgfoundation.viewables.PGFPinIdentity
import com.ixlebex.pgfoundation.viewables.PGFPinLoadResult

/**
 * Builds one MarkupPinShim per pin in list order. The position is copied component by component
 * into a new DVec3D, and json and viewerStateBlob are passed along as they are.
 */
fun List<PGFMarkupPin>.toMarkupPins(): List<MarkupPin> = map { pgfPin ->

    MarkupPinShim(
        key = pgfPin.pgfKey.toPinIdentity(),
        boundEntityUid = pgfPin.pgfBoundEntityUid.toPinIdentity(),
        isSelected = pgfPin.isSelected,
        position = DVec3D(pgfPin.pgfPosition.x, pgfPin.pgfPosition.y, pgfPin.pgfPosition.z),
        json = pgfPin.json,
        viewerStateBlob = pgfPin.viewerStateBlob
    )
}

fun PGFPinLoadResult.toPinLoadResult(): PinLoadResult {
    val markupPins = pgfLoadedPins.toMarkupPins()

    // Each removed pin is rebuilt as a key from its key field and collected into a set, so entries
    // that PinKey treats as equal collapse into one.
    val removedPins = pgfRemovedPins.map { PinIdentity.PinKey(it.key) }.toSet()

    // A null selection from the source stays null in the result.
    val selectedPin = pgfSelectedPinId?.toPinIdentity()

    val pinLoadResult =
        PinLoadResultShim(markupPins, removedPins, selectedPin)

    return pinLoadResult
}

fun PinIdentity.toPGFPinIdentity(): PGFPinIdentity {
    // With no else branch, this when must cover every PinIdentity case, so a new case stops
    // compilation until it gets a branch here.
    return when (this) {
        is PinIdentity.PinKey -> PGFPinIdentity.PinKey(key)
        is PinIdentity.BoundEntityUid -> PGFPinIdentity.BoundEntityUid(boundEntityUid)
    }
}

/**
 * These narrower overloads keep the exact subtype, so toMarkupPins gets a PinKey and a
 * BoundEntityUid rather than the general PinIdentity.
 */
fun PGFPinIdentity.PinKey.toPinIdentity() = PinIdentity.PinKey(key)

fun PGFPinIdentity.BoundEntityUid.toPinIdentity() = PinIdentity.BoundEntityUid(boundEntityUid)

fun PGFPinIdentity.toPinIdentity(): PinIdentity {
    return when (this) {
        is PGFPinIdentity.BoundEntityUid -> PinIdentity.BoundEntityUid(this.boundEntityUid)
        is PGFPinIdentity.PinKey -> PinIdentity.PinKey(this.key)
    }
}
