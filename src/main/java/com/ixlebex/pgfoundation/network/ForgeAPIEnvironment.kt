package com.ixlebex.pgfoundation.network

// NOTE: serviceSuffix currently works as the QA suffix.

enum class ForgeAPIEnvironment(val domainSuffix: String, val serviceSuffix: String, val serviceSuffixQaStg: String, val serviceSuffixDevOnly: String) {
  /**
   * QA shares the -stg domain suffix with STG; service suffixes differ.
   */
  QA("-stg", "-qa", "-qa", "-dev"),
  STG("-stg", "", "-stg", ""),
  PROD("", "", "", "")
}
