package com.music.bitchord.auth

/**
 * How the sign-in web view starts: SIGN_IN clears the Google cookies and opens the account
 * chooser; RESTORE loads the music site with the chosen account's cookies put back.
 */
enum class WebSessionMode {
    SIGN_IN,
    RESTORE,
}
