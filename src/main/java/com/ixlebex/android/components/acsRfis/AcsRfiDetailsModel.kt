/*
 * Converts foundation RFI models (locations, the current user, responses and their statuses) into
 * the ACS domain types, and bundles one RFI's details with its resolved users, responses and
 * official-response attachment count. Status text is looked up through Android Resources, so
 * callers need a Resources instance to convert. Both sorted-response properties go through one
 * helper that copies the responses, pulls out the viewer's own direct response, sorts the rest by
 * name and puts that response back in front.
 */
package com.ixlebex.android.components.acsRfis

import android.content.res.Resources
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiOfficialResponseStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseStatus
import com.ixlebex.pgfoundation.feature.rfis.models.RfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import java.util.Locale

/**
 * A null receiver still yields a DomainLocation, with a null uid and an empty parent text.
 */
fun GGLocationModel?.toRFIDomain() = DomainLocation(
    this?.uid?.uidString,
    this?.formattedParent() ?: ""
)

fun RfiUserMeModel.toAcsDomain() = AcsDomainUserMeModel(
    userId = userId,
    workflowRole = workflowRole,
    userRole = userRole
)

/**
 * Users arrive already resolved from the caller rather than being read from the model, and the
 * same currentUserOxygen and rfiCustomId are copied into every converted response.
 */
fun RfiResponseModel.toAcsDomain(
    createdBy: UserModel.Build.User,
    onBehalf: UserModel.Build.User? = null,
    updatedBy: UserModel.Build.User? = null,
    res: Resources,
    currentUserOxygen: String,
    rfiCustomId: String
) = AcsDomainRfiResponse(
    uid = uid,
    text = text,
    createdBy = createdBy,
    onBehalf = onBehalf,
    rfiUid = rfiUid,
    status = status.toAcsDomain(res),
    createdAt = createdAt,
    updatedAt = updatedAt,
    isEdditable = isEditable,
    state = state,
    updatedBy = updatedBy,
    currentUserOxygen = currentUserOxygen,
    rfiCustomId = rfiCustomId
)

/**
 * A null receiver passes null through to the lookup in AcsRfiResponseStatus.
 */
fun RfiOfficialResponseStatus?.toAcsDomain(res: Resources) =
    AcsRfiResponseStatus.getCorrectStringForOR(this?.status, res)

fun RfiResponseStatus?.toAcsDomain(res: Resources) =
    AcsRfiResponseStatus.getCorrectString(this?.statusName, res)

data class AcsRfiDetailsModel(
    val rfiDetailsModel: RfiDetailsModel,
    val rfiCustomAttributesList: List<RfiCustomAttributeModel>,
    val userBallInCourt: UserModel.Build.User? = null,
    val userClosedBy: UserModel.Build.User? = null,
    val userArchitect: UserModel.Build.User? = null,
    val userConstructionManager: UserModel.Build.User? = null,
    // user who created the RFI
    val userCreatedBy: UserModel.Build.User? = null,
    val userManager: UserModel.Build.User? = null,
    // the responder
    val userResponseBy: UserModel.Build.User? = null,
    val userDistributionList: List<UserModel.Build.User>? = null,
    val userCoreviewers: List<UserModel.Build.User>? = null,
    val coreviewersCollection: List<UserModel.Build>? = null,
    val distributionListCollection: List<UserModel.Build>? = null,
    val allowedBallInCourtUsers: List<UserModel.Build.User>? = null,
    val locations: List<DomainLocation> = emptyList(),
    val projectTimeZone: String? = null,
    val dueDateConvertedWithPTZ: AbsoluteDateTime? = null,
    val useProjectTimeZoneFlag: Boolean = false,

    val mrUsersBallInCourt: List<UserModel.Build.User> = emptyList(),
    val domainResponses: List<AcsDomainRfiResponse> = emptyList(),
    val officialResponseActorsUsers: List<UserModel.Build.User> = emptyList(),
    val notRespondedResponses: List<AcsDomainRfiResponse> = emptyList(),
    val architects: List<UserModel.Build> = emptyList(),
    val numberOfORAttachments: Int = 0,
) {
    /**
     * Returns a copy of [domainResponses] sorted by name.
     * - The current user's own response (not on behalf of someone) always comes first
     * - the rest alphabetical by response name, ignoring case
     */
    val sortedRespondedResponses: List<AcsDomainRfiResponse>
        get() {
            // Builds and sorts a new list on every read, so repeated reads repeat the work.
            return sortedResponses(onlyRespondedResponses = true)
        }

    /**
     * Returns a copy of [domainResponses] AND [notRespondedResponses] sorted by name.
     * - The current user's own response (not on behalf of someone) always comes first
     * - the rest alphabetical by response name, ignoring case
     */
    val sortedAllResponses: List<AcsDomainRfiResponse>
        get() {
            // Responded entries come before not-responded ones ahead of sorting.
            return sortedResponses(onlyRespondedResponses = false)
        }

    private fun sortedResponses(onlyRespondedResponses: Boolean): List<AcsDomainRfiResponse> {
        // Copying first leaves domainResponses itself unchanged by the removal, sort and insertion
        // below.
        val list = domainResponses.toMutableList()
        if (!onlyRespondedResponses) {
            list.addAll(notRespondedResponses)
        }
        // Each response carries its own currentUserOxygen, and only the first direct match is
        // lifted out; any later match is sorted with the rest.
        val currentUserResponse = list.firstOrNull {
            it.createdBy.autodeskId == it.currentUserOxygen && it.onBehalf == null
        }
        if (currentUserResponse != null) {
            // remove deletes the first equal element, which is the match just found, because any
            // earlier equal element would have matched first.
            list.remove(currentUserResponse)
        }
        if (list.size > 1) {
            // sortBy is stable, so responses with equal names keep their input order; for names
            // bob, Alice and carl the order becomes Alice, bob, carl.
            list.sortBy {
                it.name.lowercase(Locale.ROOT)
            }
        }
        if (currentUserResponse != null) {
            // Inserting at index 0 puts the viewer's own response ahead of the alphabetical rest
            // even when its name sorts later.
            list.add(0, currentUserResponse)
        }
        return list
    }
}
