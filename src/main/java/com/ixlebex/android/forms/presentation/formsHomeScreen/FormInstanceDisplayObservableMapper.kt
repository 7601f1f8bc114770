/*
 * Turns a list of form instances into a stream of display rows. It queries the users who last
 * updated each instance and the location graphs of the instances that have a location, then
 * rebuilds the rows with FormListItemDisplayModelMapper whenever either query emits.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable

internal class FormInstanceDisplayObservableMapper(
    private val processor: FormsHomeScreenProcessor
) : (List<FormInstanceModel>) -> Observable<List<FormListItemDisplayModel>> {
    override fun invoke(
        listFormInstanceModel: List<FormInstanceModel>
    ): Observable<List<FormListItemDisplayModel>> =
        Observable.combineLatest(
            processor.userRepository
                .usersByOxygenUids(listFormInstanceModel.map { it.updatedBy })
                .observableList(),
            processor.locationsRepository
                .graphForLocations(
                    locations = listFormInstanceModel.mapNotNull { it.locationUid },
                    graphSeparator = ""
                )
                .observableList(),
            FormListItemDisplayModelMapper(listFormInstanceModel)
        )
}
