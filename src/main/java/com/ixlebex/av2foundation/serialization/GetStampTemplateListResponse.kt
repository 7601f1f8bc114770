package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.annotations.stamps.StampTemplate

/**
 * Response holding a list of stamp templates.
 */
class GetStampTemplateListResponse(val templates: Array<StampTemplate>)
