package com.ixlebex.android.permissions

import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.helpers.rx.HelperFunctions
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/**
 * The returned [Flowable] checks to see if the user is associated in any way to the [Issue] with which the [Annotation]
 * is associated in order to report if the annotation will disappear!
 */
internal class AnnotationDisappearsPermissionFlow(private val engine: PrivilegeEngine,
                                                  private val membershipsFlow: Flowable<out List<GroupMembership>>,
                                                  private val assigneesFlow: Flowable<List<ProjectUserOrGroup>>,
                                                  private val followersFlow: Flowable<List<ProjectUserOrGroup>>) : () -> Flowable<Boolean> {
    override fun invoke(): Flowable<Boolean> {
        // combineLatest emits nothing until both assignees and followers have emitted; after that
        // every change to either yields the joined list, assignees first, duplicates kept. The
        // result is inverted, so true means not associated.
        return engine.areWeAssociatedFlow(membershipsFlow, Flowable.combineLatest(assigneesFlow, followersFlow,
                BiFunction { assignees: List<ProjectUserOrGroup>, followers: List<ProjectUserOrGroup> ->
            assignees + followers
        })).map(HelperFunctions::not)
    }
}
