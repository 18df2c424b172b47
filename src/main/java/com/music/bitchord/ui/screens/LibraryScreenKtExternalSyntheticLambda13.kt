/*
 * Calling it with no arguments passes the captured HomeShelf to onShelfClick and returns Unit.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.model.HomeShelf

class LibraryScreenKtExternalSyntheticLambda13(
    @JvmField val onShelfClick: Function1<HomeShelf, *>,
    @JvmField val shelf: HomeShelf,
    @JvmField val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        onShelfClick.invoke(shelf)
        return Unit
    }
}
