package com.ixlebex.assetspt.mobius.sheetviewing
