/*
 * Assembles the full set of schema migration steps for the app's Room database. Constructing
 * PGMigrations gets the app object from the given Context and builds one DestructiveMigration per
 * entry of PGDatabase.UNSUPPORTED_VERSIONS. It also builds a fixed chain of 128 numbered steps
 * that covers version 58 up to 186. Both are exposed, joined, as the single array migrations. All
 * of this happens in property initializers, which Kotlin runs in declaration order, so app exists
 * before any step that needs it and both arrays exist before they are joined.
 */
package com.ixlebex.android.room

import android.content.Context

import androidx.room.migration.Migration

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.room.migrations.DestructiveMigration
import com.ixlebex.android.room.migrations.EmptyMigration
import com.ixlebex.android.room.migrations.Migration100To101
import com.ixlebex.android.room.migrations.Migration101To102
import com.ixlebex.android.room.migrations.Migration102To103
import com.ixlebex.android.room.migrations.Migration103To104
import com.ixlebex.android.room.migrations.Migration104To105
import com.ixlebex.android.room.migrations.Migration105To106
import com.ixlebex.android.room.migrations.Migration106To107
import com.ixlebex.android.room.migrations.Migration107To108
import com.ixlebex.android.room.migrations.Migration108To109
import com.ixlebex.android.room.migrations.Migration109To110
import com.ixlebex.android.room.migrations.Migration110To111Annotations
import com.ixlebex.android.room.migrations.Migration111To112AnnotationIssueView
import com.ixlebex.android.room.migrations.Migration112To113AddAnnCreatedBy
import com.ixlebex.android.room.migrations.Migration113To114AnnotationIssueView
import com.ixlebex.android.room.migrations.Migration114To115ClearFieldReportInstances
import com.ixlebex.android.room.migrations.Migration115To116Videos
import com.ixlebex.android.room.migrations.Migration116To117RestrictedUsers
import com.ixlebex.android.room.migrations.Migration117To118RestrictedUsers
import com.ixlebex.android.room.migrations.Migration118To119ProjectEntitlements
import com.ixlebex.android.room.migrations.Migration119To120ProjectRfiVersion
import com.ixlebex.android.room.migrations.Migration120To121AddIdToWeatherAndRemoveInstanceId
import com.ixlebex.android.room.migrations.Migration121To122CreateHourlyWeatherTable
import com.ixlebex.android.room.migrations.Migration122To123DropAvatarUploads
import com.ixlebex.android.room.migrations.Migration123To124ProjectRfiMode
import com.ixlebex.android.room.migrations.Migration124To125CreateSyncTokenTable
import com.ixlebex.android.room.migrations.Migration125To126OptionalsForHourlyWeatherTable
import com.ixlebex.android.room.migrations.Migration126To127ProjectUserOrGroup
import com.ixlebex.android.room.migrations.Migration127To128BimModelData
import com.ixlebex.android.room.migrations.Migration128To129AddPgfV3Fields
import com.ixlebex.android.room.migrations.Migration129To130DocumentSyncToken
import com.ixlebex.android.room.migrations.Migration130To131DocumentS3Key
import com.ixlebex.android.room.migrations.Migration131To132AddProfileToProject
import com.ixlebex.android.room.migrations.Migration132To133MoreOptionalsForHourlyWeatherTable
import com.ixlebex.android.room.migrations.Migration133To134AddVersionSetEntity
import com.ixlebex.android.room.migrations.Migration134To135AddFieldReportToEventTable
import com.ixlebex.android.room.migrations.Migration135To136DeletedUserGroups
import com.ixlebex.android.room.migrations.Migration136To137AddDateToPGFValuesRow
import com.ixlebex.android.room.migrations.Migration137To138AddTakenOnToPhotoEntity
import com.ixlebex.android.room.migrations.Migration138To139CreateWeatherRelationshipTable
import com.ixlebex.android.room.migrations.Migration139To140DropAttachments
import com.ixlebex.android.room.migrations.Migration140To141AddAcsUnified
import com.ixlebex.android.room.migrations.Migration141To142DropRfiV1SyncToken
import com.ixlebex.android.room.migrations.Migration142To143AddRootCause
import com.ixlebex.android.room.migrations.Migration143To144FieldReportInstanceAndTypeToRoom
import com.ixlebex.android.room.migrations.Migration144To145SummaryKeyOptionalForHourlyWeather
import com.ixlebex.android.room.migrations.Migration145To146RootCauseIssueLogFilter
import com.ixlebex.android.room.migrations.Migration146To147DropTasksSyncToken
import com.ixlebex.android.room.migrations.Migration147To148AddDraftVisibilityToReportType
import com.ixlebex.android.room.migrations.Migration148To149AddCoeditingEnabledToReportType
import com.ixlebex.android.room.migrations.Migration149To150RemovePhotoEntityMigration
import com.ixlebex.android.room.migrations.Migration150To151DropVersionSetsAndRedBadge
import com.ixlebex.android.room.migrations.Migration151To152AddLastFetchedAtToFieldReportInstance
import com.ixlebex.android.room.migrations.Migration152To153DropStripeLicenseTables
import com.ixlebex.android.room.migrations.Migration153To154AddUniqueIndexToPGFValueRows
import com.ixlebex.android.room.migrations.Migration154To155DropUniqueIndexPGFormValues
import com.ixlebex.android.room.migrations.Migration155To156AddDraftAssigneeValues
import com.ixlebex.android.room.migrations.Migration156To157ChangeWeatherRelationshipPrimaryKey
import com.ixlebex.android.room.migrations.Migration157To158ProjectOnDevicePreference
import com.ixlebex.android.room.migrations.Migration158To159ProjectDownloadPreference
import com.ixlebex.android.room.migrations.Migration160To161ProjectFeatureFlags
import com.ixlebex.android.room.migrations.Migration161to162AddFieldReportInstanceNum
import com.ixlebex.android.room.migrations.Migration162to163ResetFieldReportTokenReportInstanceNum
import com.ixlebex.android.room.migrations.Migration163to164AddSvgValToPGFormVals
import com.ixlebex.android.room.migrations.Migration164to165AddUpdatedAtToPGFormVals
import com.ixlebex.android.room.migrations.Migration165to166UserFlagStorageMigration
import com.ixlebex.android.room.migrations.Migration166to167DropCommentCounts
import com.ixlebex.android.room.migrations.Migration167to168DropComments
import com.ixlebex.android.room.migrations.Migration168To169RequiredTasks
import com.ixlebex.android.room.migrations.Migration169To170ForceRedBadgeDocuments
import com.ixlebex.android.room.migrations.Migration170To171AddTypeToFieldReportTypeEntity
import com.ixlebex.android.room.migrations.Migration171To172AddLocationToFieldReportInstanceEntity
import com.ixlebex.android.room.migrations.Migration172To173DropUnusedEventEntityAndEventJournalColumns
import com.ixlebex.android.room.migrations.Migration173To174ForceRedBadgeSheetsToRemoveDeletedTags
import com.ixlebex.android.room.migrations.Migration174To175MigrateEventsToProjectEventService
import com.ixlebex.android.room.migrations.Migration175to176AddCompaniesRolesToFieldReportTypeEntity
import com.ixlebex.android.room.migrations.Migration176To177CreateUserMappingTable
import com.ixlebex.android.room.migrations.Migration177to178AddAssigneeTypeToFieldReportTypeEntity
import com.ixlebex.android.room.migrations.Migration178to179AddAutodeskIdToProjectUser
import com.ixlebex.android.room.migrations.Migration179to180AddAssigneeTypeToFieldReportInstanceEntity
import com.ixlebex.android.room.migrations.Migration180to181AddWeatherProvider
import com.ixlebex.android.room.migrations.Migration181to182StatusExpansion
import com.ixlebex.android.room.migrations.Migration182to183AddSupportForFormLayoutV8
import com.ixlebex.android.room.migrations.Migration183to184AddFormDueDate
import com.ixlebex.android.room.migrations.Migration184to185AddFormUid
import com.ixlebex.android.room.migrations.Migration185to186AddFormNameToFieldReportInstanceEntity
import com.ixlebex.android.room.migrations.Migration59To60
import com.ixlebex.android.room.migrations.Migration60To61
import com.ixlebex.android.room.migrations.Migration61To62
import com.ixlebex.android.room.migrations.Migration62To63
import com.ixlebex.android.room.migrations.Migration63To64
import com.ixlebex.android.room.migrations.Migration64To65
import com.ixlebex.android.room.migrations.Migration65To66
import com.ixlebex.android.room.migrations.Migration66To67
import com.ixlebex.android.room.migrations.Migration67To68
import com.ixlebex.android.room.migrations.Migration68To69
import com.ixlebex.android.room.migrations.Migration69To70
import com.ixlebex.android.room.migrations.Migration70To71
import com.ixlebex.android.room.migrations.Migration71To72
import com.ixlebex.android.room.migrations.Migration72To73
import com.ixlebex.android.room.migrations.Migration73To74
import com.ixlebex.android.room.migrations.Migration74To75
import com.ixlebex.android.room.migrations.Migration75To76
import com.ixlebex.android.room.migrations.Migration76To77
import com.ixlebex.android.room.migrations.Migration77To78
import com.ixlebex.android.room.migrations.Migration78To79
import com.ixlebex.android.room.migrations.Migration79To80
import com.ixlebex.android.room.migrations.Migration80To81
import com.ixlebex.android.room.migrations.Migration81To82
import com.ixlebex.android.room.migrations.Migration82To83
import com.ixlebex.android.room.migrations.Migration83To84
import com.ixlebex.android.room.migrations.Migration84To85
import com.ixlebex.android.room.migrations.Migration85To86
import com.ixlebex.android.room.migrations.Migration86To87
import com.ixlebex.android.room.migrations.Migration87To88
import com.ixlebex.android.room.migrations.Migration88To89
import com.ixlebex.android.room.migrations.Migration89To90
import com.ixlebex.android.room.migrations.Migration90To91
import com.ixlebex.android.room.migrations.Migration91To92
import com.ixlebex.android.room.migrations.Migration92To93
import com.ixlebex.android.room.migrations.Migration94To95
import com.ixlebex.android.room.migrations.Migration95To96
import com.ixlebex.android.room.migrations.Migration96To97
import com.ixlebex.android.room.migrations.Migration97To98
import com.ixlebex.android.room.migrations.Migration98To99
import com.ixlebex.android.room.migrations.Migration99To100

/**
 * The context is a plain constructor parameter, not a property, so it is used only while the
 * initializers run. It goes to getApp, to every DestructiveMigration and to the steps that take it
 * directly. Each new instance builds its own set of step objects, since every array element is a
 * constructor call. Each instance also reads the app's preference stores at that moment.
 */
class PGMigrations(context: Context) {
    /**
     * Several steps read app.preferences or app.appComponent.preferences in the property
     * initializers below. Whatever getApp returns must already expose those when this class is
     * constructed, not only when a migration runs.
     */
    private val app = IxleBexApp.getApp(context)

    /**
     * Builds one step per entry of PGDatabase.UNSUPPORTED_VERSIONS, each from the context and that
     * entry. If the collection is empty, this array is empty and migrations holds only the
     * numbered chain. The cast widens each element to Migration, so toTypedArray yields
     * Array<Migration>. Kotlin arrays are invariant, so an Array<DestructiveMigration> could not
     * take roomMigrations through the + at the bottom. For example, three unsupported entries give
     * three elements here.
     */
    private val destructiveMigration = PGDatabase.UNSUPPORTED_VERSIONS.map { DestructiveMigration(context, it) as Migration }.toTypedArray()

    /**
     * Each step carries its own start and end version, and Room walks these by version, not by
     * their position in this array. Keeping them in ascending order is for readers only. A device
     * on a given version runs every consecutive step from there up to the target, once each and in
     * version order. For example, a database at 180 runs 180to181, 181to182, 182to183, 183to184,
     * 184to185 and 185to186, six steps, to reach 186. The chain must stay unbroken from a
     * supported start version to the current one. EmptyMigration is given explicit version pairs,
     * 58 to 59, 93 to 94 and 159 to 160, so those links exist in the chain like any other step. A new schema
     * version needs a step appended here, named like its neighbours with both its start and end
     * version. Some steps take the context, the app or a preference store instead of nothing.
     * Those dependencies are resolved now, at construction, not when the step runs.
     */
    private val roomMigrations = arrayOf(
            EmptyMigration(58, 59),
            Migration59To60(),
            Migration60To61(),
            Migration61To62(),
            Migration62To63(),
            Migration63To64(),
            Migration64To65(),
            Migration65To66(),
            Migration66To67(),
            Migration67To68(),
            Migration68To69(context),
            Migration69To70(),
            Migration70To71(),
            Migration71To72(),
            Migration72To73(),
            Migration73To74(),
            Migration74To75(),
            Migration75To76(),
            Migration76To77(),
            Migration77To78(),
            Migration78To79(),
            Migration79To80(context),
            Migration80To81(),
            Migration81To82(),
            Migration82To83(),
            Migration83To84(),
            Migration84To85(),
            Migration85To86(),
            Migration86To87(),
            Migration87To88(),
            Migration88To89(),
            Migration89To90(),
            Migration90To91(),
            Migration91To92(),
            Migration92To93(),
            EmptyMigration(93, 94),
            Migration94To95(app.preferences.userPreferences),
            Migration95To96(),
            Migration96To97(),
            Migration97To98(),
            Migration98To99(),
            Migration99To100(context),
            Migration100To101(context),
            Migration101To102(),
            Migration102To103(app),
            Migration103To104(),
            Migration104To105(),
            Migration105To106(),
            Migration106To107(),
            Migration107To108(),
            Migration108To109(app),
            Migration109To110(),
            Migration110To111Annotations(),
            Migration111To112AnnotationIssueView(),
            Migration112To113AddAnnCreatedBy(),
            Migration113To114AnnotationIssueView(),
            Migration114To115ClearFieldReportInstances(app),
            Migration115To116Videos(),
            Migration116To117RestrictedUsers(),
            Migration117To118RestrictedUsers(),
            Migration118To119ProjectEntitlements(),
            Migration119To120ProjectRfiVersion(),
            Migration120To121AddIdToWeatherAndRemoveInstanceId(app),
            Migration121To122CreateHourlyWeatherTable(),
            Migration122To123DropAvatarUploads(),
            Migration123To124ProjectRfiMode(app),
            Migration124To125CreateSyncTokenTable(),
            Migration125To126OptionalsForHourlyWeatherTable(),
            Migration126To127ProjectUserOrGroup(),
            Migration127To128BimModelData(app),
            Migration128To129AddPgfV3Fields(),
            Migration129To130DocumentSyncToken(app),
            Migration130To131DocumentS3Key(),
            Migration131To132AddProfileToProject(),
            Migration132To133MoreOptionalsForHourlyWeatherTable(),
            Migration133To134AddVersionSetEntity(),
            Migration134To135AddFieldReportToEventTable(),
            Migration135To136DeletedUserGroups(app),
            Migration136To137AddDateToPGFValuesRow(),
            Migration137To138AddTakenOnToPhotoEntity(),
            Migration138To139CreateWeatherRelationshipTable(),
            Migration139To140DropAttachments(),
            Migration140To141AddAcsUnified(),
            Migration141To142DropRfiV1SyncToken(app),
            Migration142To143AddRootCause(),
            Migration143To144FieldReportInstanceAndTypeToRoom(),
            Migration144To145SummaryKeyOptionalForHourlyWeather(),
            Migration145To146RootCauseIssueLogFilter(),
            Migration146To147DropTasksSyncToken(app),
            Migration147To148AddDraftVisibilityToReportType(),
            Migration148To149AddCoeditingEnabledToReportType(),
            Migration149To150RemovePhotoEntityMigration(),
            Migration150To151DropVersionSetsAndRedBadge(context),
            Migration151To152AddLastFetchedAtToFieldReportInstance(),
            Migration152To153DropStripeLicenseTables(),
            Migration153To154AddUniqueIndexToPGFValueRows(),
            Migration154To155DropUniqueIndexPGFormValues(),
            Migration155To156AddDraftAssigneeValues(),
            Migration156To157ChangeWeatherRelationshipPrimaryKey(),
            Migration157To158ProjectOnDevicePreference(app),
            Migration158To159ProjectDownloadPreference(app),
            EmptyMigration(159, 160),
            Migration160To161ProjectFeatureFlags(app.appComponent.preferences),
            Migration161to162AddFieldReportInstanceNum(app),
            Migration162to163ResetFieldReportTokenReportInstanceNum(app),
            Migration163to164AddSvgValToPGFormVals(),
            Migration164to165AddUpdatedAtToPGFormVals(),
            Migration165to166UserFlagStorageMigration(app.appComponent.preferences),
            Migration166to167DropCommentCounts(),
            Migration167to168DropComments(),
            Migration168To169RequiredTasks(app, app.appComponent.preferences),
            Migration169To170ForceRedBadgeDocuments(app),
            Migration170To171AddTypeToFieldReportTypeEntity(app),
            Migration171To172AddLocationToFieldReportInstanceEntity(),
            Migration172To173DropUnusedEventEntityAndEventJournalColumns(),
            Migration173To174ForceRedBadgeSheetsToRemoveDeletedTags(app),
            Migration174To175MigrateEventsToProjectEventService(app),
            Migration175to176AddCompaniesRolesToFieldReportTypeEntity(app),
            Migration176To177CreateUserMappingTable(),
            Migration177to178AddAssigneeTypeToFieldReportTypeEntity(app),
            Migration178to179AddAutodeskIdToProjectUser(),
            Migration179to180AddAssigneeTypeToFieldReportInstanceEntity(),
            Migration180to181AddWeatherProvider(),
            Migration181to182StatusExpansion(),
            Migration182to183AddSupportForFormLayoutV8(),
            Migration183to184AddFormDueDate(),
            Migration184to185AddFormUid(),
            Migration185to186AddFormNameToFieldReportInstanceEntity()
    )

    /**
     * Destructive steps come first, then the numbered chain, in a new array whose length is the
     * sum of both. For example, three unsupported versions would give 3 + 128 = 131 entries. This
     * property must stay declared below both sources, because initializers run top to bottom and
     * both arrays must already be built when this one is created.
     */
    val migrations = destructiveMigration + roomMigrations
}
