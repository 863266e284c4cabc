package base.core.plugin.model

import android.content.Context

/** The product as plug-ins get it. */
open class ProductModel(context: Context) : app.core.platform.registry.ProductModel(context)
