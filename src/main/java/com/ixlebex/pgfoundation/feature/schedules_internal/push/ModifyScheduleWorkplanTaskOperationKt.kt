package com.ixlebex.pgfoundation.feature.schedules_internal.push
