package app.platform.library.util

/** The JSON text without the blank space around it. */
fun trimJson(json: String): String = json.trim()
