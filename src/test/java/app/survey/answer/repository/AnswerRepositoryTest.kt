/*
 * Exercises the answer repository against a fake answers server and the event database: saving
 * answers locally, fetching remote answers and storing them along with the server's version, and
 * submitting answers. Local reads are filtered by linked objects. Failures in the data store, the
 * version persistence or the server come back as AnswerResult.Error values carrying their message
 * rather than as stream errors.
 */
package app.survey.answer.repository

import com.pritelor.library.feature.surveys.data.LinkedObject
import com.pritelor.library.feature.surveys.data.PreferenceSurveyVersionPersistence
import com.pritelor.library.feature.surveys.data.SurveyVersionPersistence
import com.selbero.azimov.core.EventDatabase
import io.reactivex.Completable
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import survey.server.SurveyAnswersServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class AnswerRepositoryTest {

    private val server = SurveyAnswersServer()
    private val repository = createAnswerRepository(RuntimeEnvironment.getApplication(), server)
    private val session = listOf(LinkedObject("session", "s1"))
    private val answer = SurveyAnswer("survey", session, "q1", "a1", "4")
    private val versions = PreferenceSurveyVersionPersistence(RuntimeEnvironment.getApplication())
    /**
     * Delegates to the real preference persistence, except that saving a version fails with an
     * IOException.
     */
    private val failingVersions = object : SurveyVersionPersistence by versions {
        override fun saveVersion(version: String) = Completable.error(IOException())
    }
    /**
     * A getter, so each use wraps whichever EventDatabase is current at that time.
     */
    private val store get() = DatabaseAnswerDataSource(EventDatabase.getCurrent())

    private fun <T> Flowable<T>.all() = toList().blockingGet()
    private fun local() = repository.getLocalAnswers("survey", session).blockingFirst()
    /**
     * Casts to Error, so a Success where an error is expected fails the test with a cast
     * exception.
     */
    private fun error(result: AnswerResult) = (result as AnswerResult.Error).reason.message

    @Test fun savedAnswersComeBackForTheirSurveyAndLinkedObjects() {
        val number = NumberAnswer("q1", null, 4)
        assertEquals(listOf(SaveAnswerResult.Success("survey", session, number)), repository.saveAnswer("survey", session, number).all())
        repository.saveAnswer("survey", session, StringAnswer("q2", "a2", "Good")).all()
        repository.saveAnswer("survey", listOf(LinkedObject("session", "s2")), number).all()
        // Only the s1 answers come back: the number 4 is stored as the string "4", and the null
        // answer id is kept.
        assertEquals(AnswerResult.Success(listOf(answer.copy(answerId = null), SurveyAnswer("survey", session, "q2", "a2", "Good"))), local())
    }

    @Test fun remoteAnswersAreSavedWithTheirVersion() {
        server.submitAnswers(listOf(answer), null).all()
        assertEquals(listOf(AnswerResult.Success(listOf(answer))), repository.getRemoteAnswers().all())
        assertEquals(AnswerResult.Success(listOf(answer)), local())
        // The server saw one null version per call, since none had been stored yet.
        assertEquals(listOf(null, null), server.receivedVersions)

        server.submitAnswers(listOf(answer), null).all()
        val failingStore = object : AnswerDataSource by store {
            override fun saveSurvey(survey: SurveyAnswer) = Flowable.just<AnswerResult>(AnswerResult.Error(IOException("full")))
        }
        // A failing local save ends up as an Error carrying the store's message.
        assertEquals(listOf("full"), DefaultAnswerRepository(failingStore, server, versions).getRemoteAnswers().all().map(::error))
        // The server's version is stored even though saving the answers failed.
        assertEquals("1", versions.getAnswersVersion().blockingGet())
        assertEquals(listOf("Unable to save version"), DefaultAnswerRepository(store, server, failingVersions).getRemoteAnswers().all().map(::error))

        server.failure = IOException("offline")
        assertEquals(listOf("offline"), repository.getRemoteAnswers().all().map(::error))
    }

    @Test fun savedAndSubmittedAnswersComeBackLocallyAndRemotely() {
        repository.saveAnswer("survey", session, NumberAnswer("q1", "a1", 4)).all()
        val saved = (local() as AnswerResult.Success).answers
        assertEquals(listOf(AnswerResult.Success(saved)), repository.submitAnswers(saved).all())
        assertEquals(AnswerResult.Success(listOf(answer)), local())
        assertEquals(listOf(AnswerResult.Success(saved)), repository.getRemoteAnswers().all())
        // The submit sent no version; the later fetch sent the "1" stored after the submit.
        assertEquals(listOf(null, "1"), server.receivedVersions)

        // A failing version save is reported first and does not stop the Success for the submitted
        // answers from following.
        val results = DefaultAnswerRepository(store, server, failingVersions).submitAnswers(saved).all()
        assertEquals("Unable to save version", error(results[0]))
        assertEquals(listOf(AnswerResult.Success(saved)), results.drop(1))
    }
}
