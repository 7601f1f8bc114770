package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories
