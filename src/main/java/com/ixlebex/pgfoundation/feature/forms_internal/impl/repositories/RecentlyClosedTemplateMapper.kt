/*
 * Wraps one FormInstanceRepositoryImpl so that its recentlyClosedTemplateMapper can be passed
 * wherever a three-argument function is expected. The function turns a template uid, name and type
 * into a RecentlyClosedFormTemplate. The superclass receives arity 3, the owner class, the method
 * name and its JVM signature, and the object reports these about itself.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateType
import com.ixlebex.pgfoundation.forms.models.RecentlyClosedFormTemplate
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RecentlyClosedTemplateMapper(
    receiver: Any,
) : FunctionReferenceImpl(3, receiver, FormInstanceRepositoryImpl::class.java, "recentlyClosedTemplateMapper", "recentlyClosedTemplateMapper(Lcom/ixlebex/pgfoundation/FormTemplateUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;)Lcom/ixlebex/pgfoundation/forms/models/RecentlyClosedFormTemplate;", 0), Function3<FormTemplateUid, @ParameterName(name = "name") String?, @ParameterName(name = "type") DbEnum<FormTemplateType>?, Any?> {

    /**
     * receiver is the constructor argument, held by the superclass. Each call casts it, so
     * anything other than a FormInstanceRepositoryImpl throws ClassCastException. name and type
     * are passed on even when null.
     */
    override fun invoke(
        uid: FormTemplateUid,
        name: String?,
        type: DbEnum<FormTemplateType>?
    ): RecentlyClosedFormTemplate = (receiver as FormInstanceRepositoryImpl).recentlyClosedTemplateMapper(uid, name, type)
}
