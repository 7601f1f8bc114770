package com.evrinex.signaturepad.utils
