/*
 * Maps each injection component class to a string key made from its fully qualified class name.
 */
package com.ixlebex.android.enums

import com.ixlebex.android.di.app.AppComponent
import com.ixlebex.android.di.environment.EnvironmentComponent
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.di.user.UserComponent
import kotlin.reflect.KClass

enum class ComponentsKeys(clazz: KClass<*>) {
    APP_COMPONENT(AppComponent::class),
    ENVIRONMENT_COMPONENT(EnvironmentComponent::class),
    USER_COMPONENT(UserComponent::class),
    PROJECT_COMPONENT(ProjectComponent::class);

    /**
     * A class with no qualified name, such as a local or anonymous one, gets an empty string.
     */
    val value: String = clazz.qualifiedName ?: ""
}
