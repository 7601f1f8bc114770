package com.ixlebex.android.components.references

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.ObservableSource

internal class FetchMarkupsEffectMapper(
        private val processor: ReferencesProcessor
) : (ReferencesMobius.Effect.FetchReferences) -> ObservableSource<out ReferencesMobius.Action> {

    override fun invoke(effect: ReferencesMobius.Effect.FetchReferences): ObservableSource<out ReferencesMobius.Action> {
        // One map per effect, shared by every emission of the link stream and cleared on each
        // emission.
        val sheetMap = mutableMapOf<String, MutableSet<AnnotationUid>>()

        return processor.linkRepository
                .byDestinationId(effect.referencerUid)
                .flowableList()
                .map(LinkModelsToSetMarkups(processor, sheetMap))
                .toObservable()

    }
}
