// A stand-in for LinkedIn's sign-in and profile service: it signs in and answers profile and photo
// requests with what the caller last set, and counts the sign-ins it was asked for.
package linkedin.service

import java.io.IOException

object LinkedInService {

    /** A sign-in's answer: a token valid for expiresIn milliseconds, a cancel, or an error text. */
    class Answer(
        val token: String? = null,
        val expiresIn: Long = 3_600_000,
        val cancelled: Boolean = false,
        val error: String? = null
    )

    var answer = Answer()
    var profile: Map<String, String>? = null
    var photoUrl: String? = null
    var signIns = 0

    fun signIn(done: (Answer) -> Unit) {
        signIns++
        done(answer)
    }

    /** The member's profile fields; without a set profile the request fails. */
    fun profile(token: String?): Map<String, String> = profile ?: throw IOException("profile request failed")

    fun photoUrl(token: String?): String = photoUrl ?: throw IOException("photo request failed")
}
