package parser

/** Each playlist line that starts with [tag], joined with the line after it (its URI). */
fun String.findTagLines(tag: String): List<String> {
    val lines = lines()
    return lines.indices.filter { lines[it].startsWith(tag) }
        .map { lines[it] + "\n" + lines.getOrElse(it + 1) { "" } }
}
