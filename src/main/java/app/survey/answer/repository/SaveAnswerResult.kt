/*
 * Outcome of saving one Answer. Success echoes the survey id, linked objects and answer that were
 * saved. Error holds a nullable cause.
 */
package app.survey.answer.repository

import com.pritelor.library.feature.surveys.data.LinkedObject

/**
 * Result state for saving an [Answer].
 */
sealed class SaveAnswerResult {
    data class Success(
        val surveyId: String,
        val linkedObjects: List<LinkedObject>,
        val answer: Answer<*>
    ) : SaveAnswerResult()

    data class Error(val reason: Throwable?) : SaveAnswerResult()
}
