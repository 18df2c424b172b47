package io.ktor.http.parsing

/** The app's own callbacks that R8 filed under this class: [classId] selects the body over [target]. */
class `ParserDslKt$$ExternalSyntheticLambda0`(private val classId: Int, private val target: Function<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (classId) {
        // The playlist picker's close button (6) and the new-playlist form's cancel (7) close it.
        6, 7 -> {
            (target as () -> Any?)()
            Unit
        }
        else -> throw IllegalArgumentException("ParserDslKt\$\$ExternalSyntheticLambda0: no body for id $classId")
    }
}
