/*
 * Turns the createable-templates effect into a stream of carousel models by joining the user's
 * createable templates with the form thumbnail binaries through
 * CreateableTemplatesCarouselCombiner.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.FormTemplateCarouselDisplayModel
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

internal class CreateableTemplatesEffectToSource(
    private val processor: FormsHomeScreenProcessor
) : (FormsHomeScreenViewModel.Effect.ObserveAtAGlanceCreateableTemplates) -> ObservableSource<out FormTemplateCarouselDisplayModel> {

    /**
     * combineLatest emits nothing until both sources have emitted. After that, each emission from
     * either source runs the combiner again with the latest pair, so a finished download updates
     * the carousel.
     */
    override fun invoke(
        effect: FormsHomeScreenViewModel.Effect.ObserveAtAGlanceCreateableTemplates
    ): ObservableSource<out FormTemplateCarouselDisplayModel>
    = processor.formTemplateRepository
        .getAllCreateAbleFormTemplatesForUser(
            userUid = effect.currentUserAutodeskId
        )
        .let { formTemplateModel ->
            Observable.combineLatest(
                formTemplateModel.observableList(),
                processor
                    .binaryResourceDownloader
                    .binariesForType(type = BinaryType.FORM_THUMBNAIL)
                    .observableList(),
                BiFunction(CreateableTemplatesCarouselCombiner(processor))
            )
        }
}
