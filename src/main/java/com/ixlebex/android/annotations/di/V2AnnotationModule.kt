/*
 * Supplies the activity-scoped annotation objects to the dependency graph: the repository, the
 * transformer provider that decides which actions an annotation allows, and the GlobalState that
 * the annotation editor starts from. GlobalState is built from the repository's user id and
 * feature flags. It reaches the transformer provider only through a Lazy, so that provider is not
 * created until the first edit check. Building GlobalState also writes feature flags into the
 * process-wide global settings, so later readers of those settings see what the most recent build
 * chose. Two fragments and an optional DocumentUid are bound through the nested interface.
 */
package com.ixlebex.android.annotations.di

import com.ixlebex.pgfoundation.OxygenUid
import android.app.Application
import android.view.ViewConfiguration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ixlebex.android.annotations.StringProvider
import com.ixlebex.android.annotations.V2AnnotationFeatureFlag
import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.fragments.ColorPickerDialogFragment
import com.ixlebex.android.annotations.fragments.DisambiguateBottomSheetFragment
import com.ixlebex.android.annotations.utils.ColorResourcesRGBParser
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.settings.FeatureFlag
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.managers.ToolManager
import com.ixlebex.av2foundation.state.managers.clientappmanager.ClientAppManager
import com.ixlebex.av2foundation.state.managers.events.PaletteEvent
import com.ixlebex.av2foundation.state.managers.palette.Palette
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProvider
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformerProviderImpl
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.repositories.progressTracking.PTPermissionRepository
import com.squareup.anvil.annotations.ContributesTo
import java.util.Optional
import javax.inject.Provider
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [V2AnnotationModule.FragmentFactoryBindings::class])
@ContributesTo(ActivityScope::class)
@Suppress("unused")
object V2AnnotationModule {

    @ActivityScope
    @Provides
    fun providesGlobalState(
        repository: V2AnnotationRepository,
        activity: AppCompatActivity,
        transformerProvider: dagger.Lazy<FeatureBoundAnnotationTransformerProvider>
    ): GlobalState {
        // scaledTouchSlop is in pixels and already scaled for the density of this activity's
        // display, so the hit tolerances below follow the screen that shows the editor.
        val touchSlop = ViewConfiguration
            .get(activity)
            .scaledTouchSlop

        // The current user is taken from the repository, so ownership checks in the state use the
        // same uid string that the repository was given.
        val clientAppManager = ClientAppManager(
            currentUserUid = repository.userId,
            surfaceContext = SurfaceContext.defaultContext,
            screenContext = ScreenContext(1f)
        )

        // This is a var because restoring a palette below does not change this state in place: the
        // event returns a result that holds a new state, and that new state replaces this one.
        var globalState = GlobalState(
            clientAppManager = clientAppManager,
            // The served ToolManager takes hit tolerances instead of a drag threshold and touch
            // slop; the display's touch slop is used for both.
            toolManager = ToolManager(
                bodyHitTolerance = touchSlop.scpt,
                handleHitTolerance = touchSlop.scpt,
                // An annotation may only be edited when it can be both edited and moved
                canEditMarkup = { annotation ->
                    transformerProvider.get().getTransformer(annotation).canPerform(AnnotationAction.EDIT, annotation) &&
                        transformerProvider.get().getTransformer(annotation).canPerform(AnnotationAction.MOVE, annotation)
                }
            ),
            // The served Palette has no Polaris mode switch, so the default palette is used
            // whatever isContextualEditMenuEnabled says.
            palette = Palette.default()
        )

        // The restore runs after construction, so the default palette is always the starting point
        // and only a stored palette overrides it.
        if (repository.v2AnnotationFeatureFlag.isPersistedPaletteEnabled) {
            // When nothing is stored and this returns null, the default palette stays.
            repository.getpersistedPalette()?.let { persistedState ->
                globalState = globalState.event(PaletteEvent.RestorePersistedPalette(persistedState)).globalState
            }
        }

        // These flags go into the shared global settings, not into globalState.
        // NEW_MEASUREMENT_TOOL_UI is only ever added here, so when the repository flag is off, any
        // earlier setting is left in place.
        if (repository.v2AnnotationFeatureFlag.isAdditionalMeasurementToolsEnabled) {
            global.featureFlagSettings.addFlag(FeatureFlag.NEW_MEASUREMENT_TOOL_UI)
        }

        // Unlike the flag above, this one is set both ways, so after each build the global setting
        // matches the repository flag.
        if (repository.v2AnnotationFeatureFlag.isMeasurementTextUpdatesEnabled) {
            global.featureFlagSettings.addFlag(FeatureFlag.MEASUREMENT_TEXT_UPDATES)
        } else {
            global.featureFlagSettings.removeFlag(FeatureFlag.MEASUREMENT_TEXT_UPDATES)
        }

        // MODES and ISSUE_LOCATION_MODE are added on every build, whatever the repository flags
        // say.
        global.featureFlagSettings.addFlag(FeatureFlag.MODES)
        global.featureFlagSettings.addFlag(FeatureFlag.ISSUE_LOCATION_MODE)
        // ASSET_LOCATION_MODE is added only when location inheritance is enabled. Like
        // NEW_MEASUREMENT_TOOL_UI, it is never removed here.
        if (repository.v2AnnotationFeatureFlag.isAssetsMarkupsLocationInheritanceEnabled) {
            global.featureFlagSettings.addFlag(FeatureFlag.ASSET_LOCATION_MODE)
        }

        return globalState
    }

    /**
     * The repository is scoped, so GlobalState and every other consumer within one activity scope
     * share this single instance, along with its flags and persisted palette.
     */
    @ActivityScope
    @Provides
    fun providesV2AnnotationRepository(
        userId: UserUid,
        projectContext: ProjectContext,
        userRepository: UserRepository,
        projectMode: ProjectMode,
        v2AnnotationFeatureFlag: V2AnnotationFeatureFlag,
        transformerProvider: dagger.Lazy<FeatureBoundAnnotationTransformerProvider>,
        preferences: Preferences,
        getOxygenUid: () -> OxygenUid,
        activity: AppCompatActivity,
        syncOperationStringProvider: SyncOperationStringProvider
    ): V2AnnotationRepository {
        // userId is passed as its uid string. The same syncOperationStringProvider goes in twice:
        // once directly, and once wrapped with the activity in a StringProvider.
        return V2AnnotationRepository(
            projectContext = projectContext,
            userId = userId.uidString,
            userRepository = userRepository,
            projectMode = projectMode,
            v2AnnotationFeatureFlag = v2AnnotationFeatureFlag,
            transformerProvider = transformerProvider,
            preferences = preferences,
            getOxygenUid = getOxygenUid,
            stringProvider = StringProvider(activity, syncOperationStringProvider),
            syncOperationStringProvider = syncOperationStringProvider
        )
    }

    /**
     * This provider is scoped, so the values passed to it are captured once per activity scope and
     * later DocumentUid values are not picked up.
     */
    @ActivityScope
    @Provides
    fun providesAnnotationFeatureBoundAnnotationTransformerProvider(
        pgFoundationContext: PGFoundationContext,
        projectContext: ProjectContext,
        userId: UserUid,
        app: Application,
        documentUidProviderOpt: Optional<Provider<DocumentUid>>
    ): FeatureBoundAnnotationTransformerProvider {
        // The Optional comes from the @BindsOptionalOf declaration below. When the graph has no
        // DocumentUid binding, the Optional is empty and currentDocumentId is null; otherwise its
        // Provider is called once here.
        return FeatureBoundAnnotationTransformerProviderImpl(
            globalObjectRepository = pgFoundationContext.globalContext.globalObjectRepository,
            projectObjectRepository = projectContext.objectRepository,
            currentUserPGId = userId.uidString,
            currentDocumentId = documentUidProviderOpt.map { it.get() }.orElse(null),
            annotationColorParser = ColorResourcesRGBParser(app)
        )
    }

    /**
     * This method is unscoped, so each injection reads ptProgressPermissionRepository from the
     * project object repository again.
     */
    @Provides
    fun providesPTPermissionRepository(
        projectObjectRepository: ProjectObjectRepository
    ): PTPermissionRepository {
        return projectObjectRepository.ptProgressPermissionRepository
    }

    /**
     * These declarations have no bodies; Dagger generates their implementations from the
     * annotations.
     */
    @Module
    interface FragmentFactoryBindings {
        @IntoMap
        @Binds
        @FragmentKey(ColorPickerDialogFragment::class)
        fun bindColorPickerDialogFragment(fragment: ColorPickerDialogFragment): Fragment

        @IntoMap
        @Binds
        @FragmentKey(DisambiguateBottomSheetFragment::class)
        fun bindDisambiguateBottomSheetFragment(fragment: DisambiguateBottomSheetFragment): Fragment

        /**
         * Declares DocumentUid as optional. This lets the graph compile without a DocumentUid
         * binding and supplies the Optional<Provider<DocumentUid>> that the transformer provider
         * reads.
         */
        @BindsOptionalOf
        fun documentUidOptionalBinding(): DocumentUid
    }
}
