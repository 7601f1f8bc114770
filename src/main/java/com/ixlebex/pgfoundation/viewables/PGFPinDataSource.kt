/*
 * Loads the 3D markup pins of one document from a repository, turns each into a serialized pin,
 * and keeps them in two lookup maps: one by pin key and one by bound entity uid. `pgfLoadPins`
 * replaces both maps with a fresh set. `pgfUpdatePins` refetches only pins that are already
 * indexed, drops those the repository no longer returns, and rebuilds the bound-entity map from
 * the key map. Until a load has run, both maps are empty, so updates, lookups and analytics
 * reporting find nothing. Selection and deletion events are reported to analytics along with a
 * file extension that is fetched once and then kept.
 */
package com.ixlebex.pgfoundation.viewables

import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.getGlobalOffsetFromPlacement3d
import com.ixlebex.av2foundation.geometry.DVector3
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.serialization.SceneSerializer
import com.ixlebex.av2foundation.state.managers.MarkupsManager
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider

class PGFPinDataSource(
  projectContext: ProjectContext,
  transformerProvider: FeatureBoundAnnotationTransformerProvider,
  val documentUid: DocumentUid,
  val analytics: PGFPinAnalytics
) {
  private val pgfPinRepository = PGFPinRepository(projectContext, transformerProvider)
  /**
   * Both indexes hold the same pins. When two pins share a key or a bound entity uid,
   * `associateBy` keeps the one that appears later in the list.
   */
  private var pins = mutableMapOf<PGFPinIdentity.PinKey, PGFMarkupPin>()
  private var pinsByBoundEntityUid = mutableMapOf<PGFPinIdentity.BoundEntityUid, PGFMarkupPin>()
  /**
   * Filled on the first selection or deletion. If the repository yields null, the lookup is
   * repeated on the next event and analytics receive an empty string.
   */
  private var fileExtension: String? = null

  private fun PgbsAnnotation.pinIdentity(): PGFPinIdentity.BoundEntityUid? =
    boundEntityId?.let { PGFPinIdentity.BoundEntityUid(it) }

  /**
   * Turns off `showStampMoveIcon` only while `block` runs, and restores the previous value in
   * `finally` even when serialization throws. Before that, it resets the markups manager's
   * text-bounds callback to the default.
   */
  private fun <T> disablingStampMoveIcon(block: () -> T): T {
    val currentShowStampMoveIcon = global.settings.showStampMoveIcon
    global.state = global.state.copy(
      markupsManager = global.state.markupsManager
        .copy(textBoundsCallbackFn = MarkupsManager.defaultTextBoundsCallbackFn))
    global.settings.showStampMoveIcon = false
    try {
      return block()
    } finally {
      global.settings.showStampMoveIcon = currentShowStampMoveIcon
    }
  }

  fun pgfLoadPins(
    viewableGuid: String,
    initialSelection: PGFPinIdentity?
  ): PGFPinLoadResult {
    return disablingStampMoveIcon {

      val markups = pgfPinRepository.retrieve3DMarkups(viewableGuid, documentUid)
      val added: MutableList<PGFMarkupPin> = mutableListOf()
      // A markup counts as selected when the initial selection matches either its bound-entity
      // identity or its pin key, so callers may pass either kind.
      markups.forEach { markup ->
        val selected = markup.pinIdentity() == initialSelection ||
          PGFPinIdentity.PinKey(markup.uid) == initialSelection
        val pgfMarkupPin = serializeMarkup(markup, selected)
        // Markups without `placement3d` serialize to null and are skipped.
        if (pgfMarkupPin != null) {
          added.add(pgfMarkupPin)
        }
      }

      pins =
        added.associateBy { it.pgfKey }
          .toMutableMap()
      pinsByBoundEntityUid =
        added.associateBy { it.pgfBoundEntityUid }
          .toMutableMap()

      // A full reload removes nothing, so the removed set is empty. The selected key is null when
      // the initial selection matches no loaded pin.
      PGFPinLoadResult(added, emptySet(), findPin(initialSelection)?.pgfKey)
    }
  }

  fun pgfUpdatePins(
    identities: List<PGFPinIdentity>,
    selection: PGFPinIdentity?
  ): PGFPinLoadResult {
    return disablingStampMoveIcon {

      val existing = findPins(identities)
      // Identities that are not yet indexed are silently ignored, so this method cannot add pins
      // that were never loaded.
      val markups = pgfPinRepository.byUid(existing.map { it.annotation.uid })

      Logging.debug("PGFElephabntPinLoader", "Updating pins; requesting selection $selection")
      val added: MutableList<PGFMarkupPin> = mutableListOf()
      // Transforms the markups just fetched by uid.
      val transformed = pgfPinRepository.transformAnnotations(markups)
      transformed.forEach { markup ->
        Logging.debug("PGFElephabntPinLoader", "Updating pin ${markup.pinIdentity()}")
        // The lookup here still uses the maps from before this update, because they are only
        // replaced further down.
        val selected = findPin(markup.pinIdentity()).isIdentifiedBy(selection)
        val pgfMarkupPin = serializeMarkup(markup, selected)
        if (pgfMarkupPin != null) {
          added.add(pgfMarkupPin)
        }
      }
      // Keys of the requested pins whose markups can no longer be found by uid.
      val notFound =
        identities.mapNotNull { findPin(it)?.pgfKey }.toSet() -
          markups.map { markup -> PGFPinIdentity.PinKey(markup.uid) }.toSet()

      // Stale keys are removed before the refreshed pins are added, so a refreshed pin replaces
      // the old entry with the same key.
      pins = (pins.filterKeys { it !in notFound } + added.associateBy { it.pgfKey })
        .toMutableMap() // look into making filterkeys return a mutable map
      // The bound-entity index is rebuilt here from the pins by key.
      pinsByBoundEntityUid.clear()
      pins.forEach { pgfMarkupPin ->
        pinsByBoundEntityUid[pgfMarkupPin.value.pgfBoundEntityUid] = pgfMarkupPin.value
      }

      // The selection is resolved after both maps are rebuilt, so it points at the refreshed pins.
      PGFPinLoadResult(added, notFound, findPin(selection)?.pgfKey)
    }
  }

  fun pgfPinSelected(identity: PGFPinIdentity) {
    if (fileExtension == null) fileExtension = pgfPinRepository.fileExtensionForDocument(documentUid)
    findPin(identity)?.also {
      analytics.pinWasSelected(
        it.annotation,
        documentUid.uidString,
        fileExtension.orEmpty())
    }
    Logging.info("PGFElephantPinLoader", "PinSelected: $identity")
  }

  fun pgfPinDeleted(identity: PGFPinIdentity) {
    if (fileExtension == null) fileExtension = pgfPinRepository.fileExtensionForDocument(documentUid)
    findPin(identity)?.also {
      analytics.pinWasDeleted(
        it.annotation,
        documentUid.uidString,
        fileExtension.orEmpty())
    }
    Logging.info("PGFElephantPinLoader", "PinDeleted: $identity")
  }

  /**
   * Retrieved a PGFMarkupPin by searching on the supplied identity, if set
   */
  internal fun findPin(identity: PGFPinIdentity?) = when (identity) {
    is PGFPinIdentity.PinKey -> pins[identity]
    is PGFPinIdentity.BoundEntityUid -> pinsByBoundEntityUid[identity]
    // A null identity finds nothing, which lets callers pass an optional selection straight
    // through.
    null -> null
  }

  internal fun findPins(identities: List<PGFPinIdentity>): List<PGFMarkupPin> {
    return identities.mapNotNull { findPin(it) }
  }

  /**
   * Returns null when the markup has no placement. Throws `IllegalArgumentException` when the
   * bound entity id or the viewer state is missing, and that exception propagates out of load or
   * update.
   */
  internal fun serializeMarkup(markup: PgbsAnnotation, isSelected: Boolean): PGFMarkupPin? {
    val placement3d = markup.placement3d ?: return null

    val serializedMarkup =
      SceneSerializer(ScreenContext(1.0f))
        .serializeAnnotationToString(markup, isSelected)
    val key = PGFPinIdentity.PinKey(markup.uid)
    val boundEntityUid =
      when (val boundEntityId = markup.boundEntityId) {
        null -> throw IllegalArgumentException("Pin markup arrived without boundEntityId huhhhh?")
        else -> PGFPinIdentity.BoundEntityUid(boundEntityId)
      }
    // The scene position is the placement location plus its global offset. For example, location
    // (1, 2, 3) with offset (10, 0, 0) gives (11, 2, 3).
    val scenePosition =
      DVector3(placement3d.location).add(getGlobalOffsetFromPlacement3d(placement3d))
        .run { PGFDVec3(x, y, z) }
    val viewerState = placement3d.viewerState ?: throw IllegalArgumentException("Pin without viewer state!")
    return PGFMarkupPin(
      key,
      boundEntityUid,
      markup,
      scenePosition,
      isSelected,
      serializedMarkup,
      viewerState
    )
  }
}
