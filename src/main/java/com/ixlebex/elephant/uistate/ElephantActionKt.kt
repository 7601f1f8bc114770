package com.ixlebex.elephant.uistate
