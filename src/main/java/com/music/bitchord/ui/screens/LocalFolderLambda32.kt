/*
 * Click handler that copies its stored group, using the stored text as the copy's first argument,
 * and passes the copy to the LocalFolderLambda20 callback. Both classId branches behave alike.
 */
package com.music.bitchord.ui.screens

import com.music.bitchord.data.LocalGroup

class LocalFolderLambda32(
    private val lambda: LocalFolderLambda20,
    private val group: LocalGroup,
    private val text: String,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.classId) {
            0 -> {
                val group = this.group.copy(this.text)
                this.lambda.invoke(group)
            }
            else -> {
                val group = this.group.copy(this.text)
                this.lambda.invoke(group)
            }
        }
    }
}
