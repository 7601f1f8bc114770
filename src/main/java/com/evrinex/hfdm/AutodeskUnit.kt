package com.evrinex.hfdm
