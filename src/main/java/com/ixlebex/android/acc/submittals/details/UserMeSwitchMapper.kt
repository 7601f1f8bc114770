package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.acc.submittals.details.GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor
import com.ixlebex.pgfoundation.GGSubmittalRolesUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalUserMeModel
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Maps the submittal user-me entries to the current user's submittal roles.
 */
internal class UserMeSwitchMapper(
  private val processor: SubmittalDetailsProcessor,
) : Function<List<GGSubmittalUserMeModel>, Publisher<List<GGSubmittalRolesModel>>> {
  override fun apply(models: List<GGSubmittalUserMeModel>): Publisher<List<GGSubmittalRolesModel>> {
    val uid = processor.getOxygenUid().uidString
    // Only the current user's entry counts, and only if its roles text is not blank.
    val roles = models.firstOrNull { it.uid == uid && !it.roles.isNullOrBlank() }?.roles
    return if (roles != null) {
      // Roles are stored as comma-separated uids, so "a,b" looks up two role uids.
      processor.rolesRepository.getRoles(roles.split(',').map { GGSubmittalRolesUid(it) })
        .flowableList(processor.dbScheduler)
    } else {
      // With no usable roles the stream still emits, as an empty list.
      Flowable.just(emptyList())
    }
  }
}
