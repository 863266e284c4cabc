// A stand-in for the remote survey answers service: it keeps in memory the answers submitted to it
// and answers with all of them and a version that grows with each submission.
package survey.server

import app.survey.answer.repository.SurveyAnswer
import com.pritelor.library.feature.surveys.data.answer.remote.AnswerRemoteDataSource
import com.pritelor.library.feature.surveys.data.answer.remote.AnswerRemoteSurveyResult
import io.reactivex.Flowable

class SurveyAnswersServer : AnswerRemoteDataSource {

    private val answers = mutableListOf<SurveyAnswer>()
    private var version = 0

    /** The versions sent with each call, in order. */
    val receivedVersions = mutableListOf<String?>()

    /** When set, each call answers with this failure. */
    var failure: Throwable? = null

    override fun getRemoteAnswers(currentVersion: String?): Flowable<AnswerRemoteSurveyResult> =
        respond(currentVersion) {}

    override fun submitAnswers(
        surveyAnswers: List<SurveyAnswer>,
        currentVersion: String?
    ): Flowable<AnswerRemoteSurveyResult> = respond(currentVersion) { answers += surveyAnswers; version++ }

    private fun respond(currentVersion: String?, work: () -> Unit) =
        Flowable.fromCallable<AnswerRemoteSurveyResult> {
            receivedVersions += currentVersion
            failure?.let { AnswerRemoteSurveyResult.Error(it) } ?: run {
                work()
                AnswerRemoteSurveyResult.Success(answers.toList(), version.toString())
            }
        }
}
