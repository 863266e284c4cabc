package com.pritelor.library.feature.surveys.data.answer.remote

import app.survey.answer.repository.SurveyAnswer
import io.reactivex.Flowable

/**
 * The survey answers service; the version sent is the one the app holds, null when it has none.
 */
interface AnswerRemoteDataSource {
    fun getRemoteAnswers(currentVersion: String?): Flowable<AnswerRemoteSurveyResult>

    fun submitAnswers(surveyAnswers: List<SurveyAnswer>, currentVersion: String?): Flowable<AnswerRemoteSurveyResult>
}
