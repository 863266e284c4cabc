package app.survey.answer.repository

/**
 * A submitted integer answer to a survey item.
 */
data class NumberAnswer(
    override val surveyItemId: String,
    override val answerId: String?,
    override val value: Int) : Answer<Int>
