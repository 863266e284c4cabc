package app.survey.answer.repository

import com.pritelor.library.feature.surveys.data.LinkedObject
import io.reactivex.Flowable

/**
 * The local store of survey answers.
 */
interface AnswerDataSource {
    fun getLocalAnswers(surveyId: String, linkedObjects: List<LinkedObject>): Flowable<AnswerResult>

    fun saveAnswer(surveyId: String, linkedObjects: List<LinkedObject>, answer: Answer<*>): Flowable<SaveAnswerResult>

    /** Stores an answer as the service returned it. */
    fun saveSurvey(survey: SurveyAnswer): Flowable<AnswerResult>

    /** Records the answer id a survey item was submitted with. */
    fun saveSurveyAnswer(surveyItemId: String, answerId: String?): Flowable<AnswerResult>
}
