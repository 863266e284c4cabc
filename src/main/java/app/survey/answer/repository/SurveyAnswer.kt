package app.survey.answer.repository

import com.pritelor.library.feature.surveys.data.LinkedObject

/**
 * A stored answer: the survey and linked objects it belongs to, its item, answer id and value.
 */
data class SurveyAnswer(
    val surveyId: String,
    val linkedObjects: List<LinkedObject>,
    val surveyItemId: String,
    val answerId: String?,
    val value: String
)
