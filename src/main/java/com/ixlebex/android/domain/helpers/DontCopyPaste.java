package com.ixlebex.android.domain.helpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that is left out when an item is copied through JSON
 * ({@link CopyPasteAnnotationIntrospector} makes Jackson ignore it).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface DontCopyPaste {
}
