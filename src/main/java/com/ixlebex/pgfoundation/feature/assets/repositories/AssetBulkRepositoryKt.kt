package com.ixlebex.pgfoundation.feature.assets.repositories
