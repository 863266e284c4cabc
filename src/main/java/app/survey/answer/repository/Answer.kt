package app.survey.answer.repository

/**
 * An answer to a survey item.
 */
interface Answer<T> {
    val surveyItemId: String
    val answerId: String?
    val value: T
}
