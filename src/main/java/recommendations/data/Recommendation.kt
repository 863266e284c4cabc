package recommendations.data

import java.io.Serializable

/**
 * POJO class containing info about single recommendation item.
 */
data class Recommendation(val objectId: String,
                          val objectType: RecommendationObjectType,
                          val recommendationType: String,
                          val recommendationPhrase: String? = null,
                          val recommendationIds: List<String> = listOf()) : Serializable
