/*
 * Five constants with lowercase rawValue strings, START_TRIAL giving "start_trial".
 */
package com.evrinex.analyticslib

enum class OnBoardingCarouselPage(val rawValue: String) {
    MAIN("main"),
    SHEETS("sheets"),
    ISSUES("issues"),
    MARKUPS("markups"),
    START_TRIAL("start_trial");
}
