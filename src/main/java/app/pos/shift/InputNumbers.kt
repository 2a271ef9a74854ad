package app.pos.shift

/** The whole rupiah typed into a field; null when the text is not a number. */
fun parseInputNumber(text: String): Long? = text.toLongOrNull()
