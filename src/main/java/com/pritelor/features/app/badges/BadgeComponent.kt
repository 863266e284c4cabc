package com.pritelor.features.app.badges

import android.content.Context
import com.pritelor.core.model.ProductModel

/** The badges feature of a product. */
class BadgeComponent(val context: Context, val product: ProductModel)
