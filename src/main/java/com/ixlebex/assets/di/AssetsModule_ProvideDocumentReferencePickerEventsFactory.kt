package com.ixlebex.assets.di

import com.ixlebex.android.components.documents.DocumentReferencePickerEvents
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.annotation.Generated
import kotlin.jvm.JvmStatic

@ScopeMetadata("com.ixlebex.android.domain.di.ActivityScope")
@QualifierMetadata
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
public object AssetsModule_ProvideDocumentReferencePickerEventsFactory : Factory<DocumentReferencePickerEvents> {
    public override fun `get`(): DocumentReferencePickerEvents = provideDocumentReferencePickerEvents()

    @JvmStatic
    public fun create(): AssetsModule_ProvideDocumentReferencePickerEventsFactory = this

    @JvmStatic
    public fun provideDocumentReferencePickerEvents(): DocumentReferencePickerEvents = Preconditions.checkNotNull(AssetsModule.provideDocumentReferencePickerEvents(), "Cannot return null from a non-@Nullable @Provides method")
}
