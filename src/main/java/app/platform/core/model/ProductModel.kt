package app.platform.core.model

import android.content.Context

/** The product as platform features get it. */
open class ProductModel(context: Context) : base.core.plugin.model.ProductModel(context)
