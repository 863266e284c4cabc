package app.survey.answer.repository

/**
 * A submitted String value answer to a survey item.
 */
data class StringAnswer(
    override val surveyItemId: String,
    override val answerId: String?,
    override val value: String
) : Answer<String>
