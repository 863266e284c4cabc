package com.pritelor.features.app.game.leaderboard

import android.content.Context
import com.pritelor.core.model.ProductModel

/** The leaderboard feature of a product. */
class LeaderboardComponent(val context: Context, val product: ProductModel)
