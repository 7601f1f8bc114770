package com.ixlebex.pgfoundation.wire_internal.models.role
