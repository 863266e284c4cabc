package app.survey.answer.repository

/**
 * Result state for reading or saving [SurveyAnswer]s.
 */
sealed class AnswerResult {
    data class Success(val answers: List<SurveyAnswer>) : AnswerResult()

    data class Error(val reason: Throwable) : AnswerResult()
}
