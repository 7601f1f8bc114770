package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel

// Ignores the submittal reference it is given.
internal val ReferenceSubmittalBindCallback = { _: GGSubmittalReferenceModel -> }
