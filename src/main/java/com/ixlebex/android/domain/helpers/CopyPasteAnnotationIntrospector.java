/*
 * A Jackson annotation introspector that reports a member as ignored when Jackson's default rules
 * already ignore it, or when the member carries DontCopyPaste; such properties are skipped
 * wherever this introspector is installed.
 */
package com.ixlebex.android.domain.helpers;

import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

@SuppressWarnings("deprecation")
public class CopyPasteAnnotationIntrospector extends JacksonAnnotationIntrospector {

    @Override
    public boolean hasIgnoreMarker(AnnotatedMember member) {
        return super.hasIgnoreMarker(member) || member.hasAnnotation(DontCopyPaste.class);
    }

}
