/*
 * Declares a file-private alias of FormSectionUid, visible only within this file.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormSectionUid

private typealias ModifyBatchSectionKey = FormSectionUid
