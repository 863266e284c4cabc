package com.pritelor.library.feature.surveys.data.answer.remote

import app.survey.answer.repository.SurveyAnswer

/**
 * What the survey answers service answered: its answers with their version, or why it failed.
 */
sealed class AnswerRemoteSurveyResult {
    data class Success(val surveys: List<SurveyAnswer>, val version: String) : AnswerRemoteSurveyResult()

    data class Error(val reason: Throwable) : AnswerRemoteSurveyResult()
}
