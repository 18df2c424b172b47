package com.music.bitchord.data

/**
 * The step [intercept] runs. Nothing in the program hands the home load anything to intercept,
 * so there is nothing to do here.
 */
internal fun maybeIntercept() = Unit
