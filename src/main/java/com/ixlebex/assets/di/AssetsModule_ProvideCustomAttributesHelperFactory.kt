package com.ixlebex.assets.di

import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import javax.annotation.Generated
import kotlin.jvm.JvmStatic

@ScopeMetadata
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
public object AssetsModule_ProvideCustomAttributesHelperFactory : Factory<CustomAttributesHelper> {
    public override fun `get`(): CustomAttributesHelper = provideCustomAttributesHelper()

    @JvmStatic
    public fun create(): AssetsModule_ProvideCustomAttributesHelperFactory = this

    @JvmStatic
    public fun provideCustomAttributesHelper(): CustomAttributesHelper = Preconditions.checkNotNull(AssetsModule.provideCustomAttributesHelper(), "Cannot return null from a non-@Nullable @Provides method")
}
