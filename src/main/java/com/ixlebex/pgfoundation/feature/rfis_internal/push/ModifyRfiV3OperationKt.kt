package com.ixlebex.pgfoundation.feature.rfis_internal.push
