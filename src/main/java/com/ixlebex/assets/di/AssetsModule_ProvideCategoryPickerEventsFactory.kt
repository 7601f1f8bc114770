package com.ixlebex.assets.di

import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.annotation.Generated
import kotlin.jvm.JvmStatic

@ScopeMetadata("com.ixlebex.android.domain.di.ActivityScope")
@QualifierMetadata("com.ixlebex.assets.di.CategoryPickerEvents")
@DaggerGenerated
@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "RedundantVisibilityModifier"
)
public object AssetsModule_ProvideCategoryPickerEventsFactory : Factory<NestedElementsPickerEvents> {
    public override fun `get`(): NestedElementsPickerEvents = provideCategoryPickerEvents()

    @JvmStatic
    public fun create(): AssetsModule_ProvideCategoryPickerEventsFactory = this

    @JvmStatic
    public fun provideCategoryPickerEvents(): NestedElementsPickerEvents = Preconditions.checkNotNull(AssetsModule.provideCategoryPickerEvents(), "Cannot return null from a non-@Nullable @Provides method")
}
