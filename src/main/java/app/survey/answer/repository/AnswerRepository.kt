package app.survey.answer.repository

import com.pritelor.library.feature.surveys.data.LinkedObject
import io.reactivex.Flowable

/**
 * Survey answers, kept locally and exchanged with the survey answers service.
 */
interface AnswerRepository {
    fun getLocalAnswers(surveyId: String, linkedObjects: List<LinkedObject>): Flowable<AnswerResult>

    fun getRemoteAnswers(): Flowable<AnswerResult>

    fun saveAnswer(surveyId: String, linkedObjects: List<LinkedObject>, answer: Answer<*>): Flowable<SaveAnswerResult>

    fun submitAnswers(surveyAnswers: List<SurveyAnswer>): Flowable<AnswerResult>
}
