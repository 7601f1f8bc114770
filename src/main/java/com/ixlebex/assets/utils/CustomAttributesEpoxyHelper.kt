package com.ixlebex.assets.utils
