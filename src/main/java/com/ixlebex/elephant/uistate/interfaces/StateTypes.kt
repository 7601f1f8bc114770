package com.ixlebex.elephant.uistate.interfaces
