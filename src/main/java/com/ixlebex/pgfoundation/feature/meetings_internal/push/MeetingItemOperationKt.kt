package com.ixlebex.pgfoundation.feature.meetings_internal.push
