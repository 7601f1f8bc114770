package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem

class AccProjectListMobius : MobiusViewModel<
    AccProjectListMobius.Action,
    AccProjectListMobius.Effect,
    AccProjectListMobius.State,
    AccProjectListMobius.RenderData,
    AccProjectListMobius.Event
    >() {

    // Effect is sealed, so a `when` expression over it must cover every subtype; adding an effect
    // here stops such handlers compiling until they handle it.
    sealed class Effect {
        /**
         * Init carries no data; as a data object it has a single instance and prints as "Init".
         */
        data object Init : Effect()
        data class FilterProjects(
            val query: String
        ) : Effect()

        // Group effects by logical categories using nested sealed classes.
        sealed class DispatchAnalyticsEvent : Effect() {
            data class ListView(
                val projects: List<AccProjectData>
            ) : DispatchAnalyticsEvent()

            data class MfaBlockPageViewed(
                val projectUid: String
            ) : DispatchAnalyticsEvent()

            /**
             * Each category is sealed too, so a handler can match a whole group such as `is
             * Search` or each leaf separately.
             */
            sealed class Search : DispatchAnalyticsEvent() {
                data class Complete(val query: String) : Search()
                data object Cancel : Search()
            }

            sealed class Sync : DispatchAnalyticsEvent() {
                data class DownUpdate(
                    val project: ProjectModel.Build,
                    val syncOrigin: ProjectSyncOrigin
                ) : Sync()
            }

            sealed class Project : DispatchAnalyticsEvent() {
                data class Select(
                    val project: ProjectModel.Build
                ) : Project()

                /**
                 * Data classes compare by fields, so two Remove effects with equal build and list
                 * item are equal.
                 */
                data class Remove(
                    val project: ProjectModel.Build,
                    val projectListItem: AccProjectListItem
                ) : Project()

                data class ViewErrors(
                    val project: ProjectModel.Build
                ) : Project()

                data class RefreshFromMenu(
                    val project: ProjectModel.Build,
                    val projectListItem: AccProjectListItem
                ) : Project()

                data class UpdateSkip(
                    val projectUid: String
                ) : Project()
            }
        }

    }

}
