/*
 * Click handler that passes its stored group unchanged to the LocalFolderLambda20 callback; both
 * classId branches do the same thing.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.LocalGroup

class LocalFolderLambda29(
    private val lambda: LocalFolderLambda20,
    private val group: LocalGroup,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.classId) {
            0 -> {
                this.lambda.invoke(this.group)
            }
            else -> {
                this.lambda.invoke(this.group)
            }
        }
    }
}
