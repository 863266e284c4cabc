package com.pritelor.proxy

import android.content.Context
import app.platform.core.model.ProductModel

/** The base of a customer's product on the proxy platform. */
open class ProxyProductCustom(context: Context) : ProductModel(context)
