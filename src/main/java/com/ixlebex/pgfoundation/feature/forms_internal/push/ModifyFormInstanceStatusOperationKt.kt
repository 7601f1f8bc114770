package com.ixlebex.pgfoundation.feature.forms_internal.push
