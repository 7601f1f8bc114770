package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/** Default row mapper; kept as a lambda because classes cannot implement function types above 22 parameters. */
internal val SelectDocumentAndGuidByAnnotationUidMapper: (DocumentUid, URN, URN?,
    String, String, String, String, Long, String?, FolderUid, Long,
    Long?, DocumentVersionUid, AbsoluteDateTime, String, String,
    AbsoluteDateTime, String, String, DbEnum<DocumentDerivativeState>, String?,
    String?, BinaryType?, String?) -> SelectDocumentAndGuidByAnnotationUid = {
    p1,
    p2,
    p3,
    p4,
    p5,
    p6,
    p7,
    p8,
    p9,
    p10,
    p11,
    p12,
    p13,
    p14,
    p15,
    p16,
    p17,
    p18,
    p19,
    p20,
    p21,
    p22,
    p23,
    p24 ->
  SelectDocumentAndGuidByAnnotationUid(
    p1,
    p2,
    p3,
    p4,
    p5,
    p6,
    p7,
    p8,
    p9,
    p10,
    p11,
    p12,
    p13,
    p14,
    p15,
    p16,
    p17,
    p18,
    p19,
    p20,
    p21,
    p22,
    p23,
    p24,
  )
}
