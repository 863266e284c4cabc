/*
 * Gives access to locally saved answers and syncs answers with a remote source. Local reads and
 * single-answer saves go straight to the local data source. Remote fetch and submit first read the
 * stored answers version and send it to the remote source, with an empty version sent as null.
 * Surveys that come back are saved locally one by one, and those results are folded into a single
 * AnswerResult. The new version is stored only when every survey saved successfully.
 */
package app.survey.answer.repository

import com.pritelor.library.feature.surveys.data.LinkedObject
import com.pritelor.library.feature.surveys.data.SurveyVersionPersistence
import com.pritelor.library.feature.surveys.data.answer.remote.AnswerRemoteDataSource
import com.pritelor.library.feature.surveys.data.answer.remote.AnswerRemoteSurveyResult
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction
import org.reactivestreams.Publisher

/**
 * Access to local persistence of [SurveyAnswer] as well as remote actions.
 */
class DefaultAnswerRepository(
    private val localDataSource: AnswerDataSource,
    private val remoteDataSource: AnswerRemoteDataSource,
    private val versionPersistence: SurveyVersionPersistence
) : AnswerRepository {

    override fun getLocalAnswers(
        surveyId: String,
        linkedObjects: List<LinkedObject>
    ): Flowable<AnswerResult> {
        return localDataSource.getLocalAnswers(surveyId, linkedObjects)
    }

    override fun getRemoteAnswers(): Flowable<AnswerResult> {
        return versionPersistence.getAnswersVersion()
            .toFlowable()
            .flatMap {
                // An empty stored version is passed to the remote source as null.
                remoteDataSource.getRemoteAnswers(it.ifEmpty { null })
                    .compose(remoteResultsTransformer())
            }
    }

    override fun saveAnswer(
        surveyId: String,
        linkedObjects: List<LinkedObject>,
        answer: Answer<*>
    ): Flowable<SaveAnswerResult> {
        return localDataSource.saveAnswer(
            surveyId = surveyId,
            linkedObjects = linkedObjects,
            answer = answer
        )
    }


    override fun submitAnswers(
        surveyAnswers: List<SurveyAnswer>
    ): Flowable<AnswerResult> {
        // Reads the version before the remote call, so the submit carries the same version that
        // getRemoteAnswers would send.
        return versionPersistence.getAnswersVersion()
            .toFlowable()
            .flatMap { version ->
                remoteDataSource.submitAnswers(
                    surveyAnswers = surveyAnswers,
                    currentVersion = version.ifEmpty { null }
                )
                    .compose(remoteAnswersTransformer(surveyAnswers))
            }
    }

    private fun remoteAnswersTransformer(surveyAnswers: List<SurveyAnswer>) =
        FlowableTransformer<AnswerRemoteSurveyResult, AnswerResult> {
            it.flatMap { result ->
                when (result) {
                    is AnswerRemoteSurveyResult.Success -> {
                        // Saves the returned surveys and stores the version first, and only then
                        // marks each submitted answer as saved locally.
                        val remoteResult = handleRemoteSuccess(result)
                        // The local marking runs even when saving the surveys failed. An Error
                        // from that step is emitted ahead of the local result. A Success from it
                        // is dropped, so only the reduced local result is emitted.
                        remoteResult.flatMap { remoteResultState ->
                            val localSaveFlowable = Flowable.fromIterable(surveyAnswers)
                                .flatMap { localDataSource.saveSurveyAnswer(it.surveyItemId, it.answerId) }
                                .compose(buildSaveResultsTransformer())
                            if (remoteResultState is AnswerResult.Error) {
                                localSaveFlowable.startWith(remoteResultState)
                            } else {
                                localSaveFlowable
                            }
                        }
                    }
                    is AnswerRemoteSurveyResult.Error -> handleRemoteError(result)
                }
            }
        }

    private fun remoteResultsTransformer() =
        FlowableTransformer<AnswerRemoteSurveyResult, AnswerResult> {
            it.flatMap { result ->
                when (result) {
                    is AnswerRemoteSurveyResult.Success -> handleRemoteSuccess(result)
                    is AnswerRemoteSurveyResult.Error -> handleRemoteError(result)
                }
            }
        }

    /**
     * An empty surveys list reduces to Success(emptyList()), so the version is still saved.
     */
    private fun handleRemoteSuccess(result: AnswerRemoteSurveyResult.Success): Flowable<AnswerResult> =
        Flowable.fromIterable(result.surveys)
            .flatMap { localDataSource.saveSurvey(it) }
            .compose(buildSaveResultsTransformer())
            .flatMap { saveResult ->
                if (saveResult is AnswerResult.Success) {
                    // This runs only when all survey saves reduced to Success, so the stored
                    // version never moves past a failed local save. A failed version write becomes
                    // an Error instead of failing the stream.
                    versionPersistence.saveVersion(result.version)
                        .andThen(Flowable.just<AnswerResult>(saveResult))
                        .onErrorReturnItem(AnswerResult.Error(Throwable("Unable to save version")))
                } else {
                    Flowable.just(saveResult)
                }
            }

    private fun handleRemoteError(result: AnswerRemoteSurveyResult.Error): Flowable<AnswerResult> =
        Flowable.just(AnswerResult.Error(result.reason))

    /**
     * Returns a transformer for an [AnswerResult] [Flowable].
     */
    private fun buildSaveResultsTransformer() = SaveResultsReducer(SaveResultMerger())

    /**
     * Subscribes and reduces results with the given [BiFunction].
     */
    private class SaveResultsReducer(private val merger: BiFunction<AnswerResult, AnswerResult, AnswerResult>) :
        FlowableTransformer<AnswerResult, AnswerResult> {
        override fun apply(upstream: Flowable<AnswerResult>): Publisher<AnswerResult> {
            // The seed makes an empty upstream emit Success(emptyList()). For example,
            // Success([a]) followed by Success([b]) becomes Success([a, b]).
            return upstream.reduce(AnswerResult.Success(emptyList()), merger).toFlowable()
        }
    }

    /**
     * A [BiFunction] that merges multiple [AnswerResult] into a single object.
     */
    private class SaveResultMerger : BiFunction<AnswerResult, AnswerResult, AnswerResult> {
        /**
         * The first Error wins. Error(x) then Success([a]) gives Error(x). Success([a]) then
         * Error(y) gives Error(y), and later items are still consumed but ignored. The else branch
         * covers any other subtype of AnswerResult.
         */
        override fun apply(accumulated: AnswerResult, next: AnswerResult) = when {
            accumulated is AnswerResult.Error -> accumulated
            next is AnswerResult.Error -> next
            accumulated is AnswerResult.Success && next is AnswerResult.Success ->
                AnswerResult.Success(accumulated.answers + next.answers)
            else -> AnswerResult.Error(IllegalStateException("Unknown error saving SurveyAnswers"))
        }
    }
}
