package com.ixlebex.android.sheets

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.signedInApp
import com.ixlebex.av2foundation.annotations.AnnotationColorJson
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.RectMeta
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.featureflags.LDFlag
import com.ixlebex.pgfoundation.featureflags.LDFlags
import com.ixlebex.pgfoundation.projectVersion.PGProjectJson
import com.ixlebex.pgfoundation.projectVersion.ProjectVersionSyncResultManager
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.Project
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SheetHistoryBlobApplier
import com.ixlebex.pgfoundation.sync.project.blobAppliers.VersionSetBlobApplier
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.CurrentListJson
import com.ixlebex.pgfoundation.wire_internal.models.DeletedUidListJson
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetHistoryJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetJson
import com.ixlebex.pgfoundation.wire_internal.models.sheets.VersionSetJson
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.time.Duration
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper

/**
 * A Build project's sheets, stored as their syncs store them, for the Build sheet viewer's tests
 * (AcsSheetsJobTest, AcsSheetProgressTrackingJobTest).
 */
class AcsSheetsFixtures {
    internal val project = "7c1d2e3f-4a5b-4c6d-8e7f-9a0b1c2d3e4f"
    /** The colour of sheet-1's drawing (its tiles; one that their RGB 565 bitmaps hold exactly); its thumbnail is light grey. */
    internal val drawingColor = Color.rgb(0x31, 0x65, 0x9C)
    private val t = AbsoluteDateTime("2024-05-01T10:00:00Z")
    private val main by lazy { Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper()) }

    /**
     * The signed-in user's Build project with the SHEETS_DECOUPLE flag on, a version set and two sheets
     * stored as their syncs store them, and sheet-1's drawing (its tiles and thumbnail) as the downloader leaves it.
     */
    internal fun buildProjectWithSheets(): IxleBexApp {
        // a Build user's sign-in sets the app's mode first (BaseAutodeskAuthActivity), which clears the environment's
        // stored sign-in, then stores the sign-in's result
        signedInApp().run { setAppMode(AppMode.ACS_UNIFIED, preferences.environment) }
        val app = signedInApp()
        // Android makes the manifest's content providers when the process starts (Picasso.get() takes its context from
        // PicassoProvider's); Robolectric makes a provider only on first use
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close()
        val global = app.environmentComponent.globalObjectRepository as GlobalObjectRepositoryImpl
        // the project and its sheets entitlement, as the project-entitlements sync stores them, and its version, as
        // the project-version sync stores it
        global.internalProjectListRepository.upsert(Project(ProjectUid(project), "Tower C", listOf("b.scope-1"), null, null, null, null, false))
        ProjectVersionSyncResultManager(global).saveResponse(listOf(PGProjectJson(ProjectUid(project), 1)))
        global.internalEntitlementRepository.upsert(Entitlement(ProjectUid(project), "sheets"))
        global.internalCurrentUserRepository.upsert(CurrentUser(UserUid("user-1"), "ann@example.com", "Ann Lee", "Ann", "Lee", OxygenUid("OXY-user-1"), "analytics-1", null))
        app.preferences.setProjectOnDevice(project, true)
        val component = app.getProjectComponent(project)
        val context = component.projectContext
        val decouple = IxleBexProjectFeatureFlag.SHEETS_DECOUPLE
        context.objectRepository.projectFeatureFlagsRepositoryImpl.updateProjectFlags(
            FlagsResponse(listOf(LDFlags(decouple.projectName, emptyList(), listOf(LDFlag(decouple.booleanFlagName(), true)), emptyList()))))
        val objects = context.objectRepository
        VersionSetBlobApplier(objects).saveResponse(page(VersionSetJson("vs-1", "Issued for construction", t, t, updatedAt = t)))
        SheetHistoryBlobApplier(objects).saveResponse(page(SheetHistoryJson("hist-1", "A-101"), SheetHistoryJson("hist-2", "A-102")))
        SheetBlobApplier(global, objects, component.binaryResourceDownloader).saveResponse(page(sheetJson(1), sheetJson(2)))

        // the downloader's end for sheet-1: its tiles (a PUG archive of solid tiles of 512, named as the renderer asks for them:
        // level 100 (full size, 2 x 2 tiles of 512) and 50 (half size, 1 tile)) and its thumbnail written, both binaries
        // marked SUCCESS
        val brd = component.binaryResourceDownloader
        val tile = png(512, 512, drawingColor)
        val tiles = (listOf("100_0_0", "100_1_0", "100_0_1", "100_1_1", "50_0_0")).associate { "sheet-1_$it.png" to tile }
        for (binary in brd.binaryDataRepository.binariesForOwnerUidsAndTypes(listOf("sheet-1"), listOf(BinaryType.SHEET, BinaryType.SHEET_THUMBNAIL)).list()) {
            app.fileSystem.getLocalFile(binary.relativeFilePath).apply {
                parentFile!!.mkdirs()
                writeBytes(if (binary.type == BinaryType.SHEET) pug(tiles) else png(40, 30, Color.LTGRAY))
            }
            brd.binaryDataRepository.setBinaryDownloadStatus(binary, BinaryDownloadStatus.SUCCESS)
        }
        return app
    }

    /** Sheet-[n], a version (in [versionSet]) of sheet history hist-[history], A-10[history]. */
    internal fun sheetJson(n: Int, history: Int = n, versionSet: String = "vs-1", isCurrent: Boolean = true) =
        SheetJson(SheetUid("sheet-$n"), "A-10$history", "A-10$history", "Floor $history", emptyList(), isCurrent,
        URN("urn:adsk.viewing:fs.file:thumb-$n"), Size(400f, 300f), URN("urn:adsk.viewing:fs.file:pug-$n"), Size(DRAWING_WIDTH, 600f),
        t, null, null, t, null, null, SheetJson.VersionSetIdObject(versionSet), SheetHistoryUid("hist-$history"), Size(36f, 24f),
        "plans.pdf", URN("urn:adsk.objects:os.object:plans.pdf"), null, null)

    private fun png(width: Int, height: Int, color: Int): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** A PUG archive: header ("PUG", version 1, size, index offset), the entries' data, then the index. */
    private fun pug(entries: Map<String, ByteArray>): ByteArray {
        val names = entries.keys.map { it.toByteArray() }
        val indexAt = 24 + entries.values.sumOf { it.size }
        val size = indexAt + 8 + names.sumOf { 24 + (it.size + 7) / 8 * 8 }
        val pug = ByteBuffer.allocate(size).put("PUG".toByteArray()).put(4, 1).putLong(8, size.toLong()).putLong(16, indexAt.toLong())
        pug.position(24)
        entries.values.forEach { pug.put(it) }
        pug.putLong(entries.size.toLong())
        var at = 24L
        for ((name, data) in names.zip(entries.values)) {
            pug.putLong(at).putLong(data.size.toLong()).putLong(name.size.toLong()).put(name)
            pug.position(pug.position() + (8 - name.size % 8) % 8)
            at += data.size
        }
        return pug.array()
    }

    internal fun <T, U> page(vararg models: T): GGStandardDownloadSyncResponseJson<T, U> =
        GGStandardDownloadSyncResponseJson(CurrentListJson(models.toList()), DeletedUidListJson(emptyList()), "token-1", false)

    /**
     * A published rectangle markup of the signed-in user (created by their uid, as markups name their creator) of 100 x 50 with a red stroke of about 6 px at ([x], [y]) in sheet-1's drawing (800 x 600) on [sheetUid], stored
     * through the project's annotation repository (its placement, on a layer as synced markups are, and annotation root), its geometry in units of the
     * sheet's width as markups store it; [boundEntityType] and [boundEntityId] bind it to another feature's object
     * (e.g. "progress-tracking" and a progress-tracking object's uid); [createdBy] names another creator (a colleague).
     */
    internal fun storeMarkup(objects: ProjectObjectRepository, uid: String, sheetUid: String, x: Float, y: Float,
                             boundEntityType: String? = null, boundEntityId: String? = null, createdBy: String = "user-1") {
        val meta = RectMeta(fill = AnnotationColorJson.transparent, strokeWidth = 24.sfpt, stroke = AnnotationColorJson(1f, 0, 0, 255),
            width = 100 / DRAWING_WIDTH, height = 50 / DRAWING_WIDTH)
        objects.internalPlacementRepository.upsert(Annotation(AnnotationUid(uid), t, createdBy, false, null, LayerUid("layer-1"),
            SurfaceUid(sheetUid), PG_JSON.encodeToString(RectMeta.serializer(), meta), 1.0, true, PgbsType.RECT.value,
            Matrix.translate(x / DRAWING_WIDTH, y / DRAWING_WIDTH), null, boundEntityType, boundEntityId, null, null))
    }

    internal fun await(done: () -> Boolean) {
        repeat(100) { if (!done()) { Thread.sleep(20); main.poll(100); main.idleFor(Duration.ofMillis(100)) } }
    }

    internal fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private companion object {
        const val DRAWING_WIDTH = 800f
    }
}
