package com.pritelor.core.ext

import com.pritelor.core.model.ProductModel
import kotlin.reflect.KClass

/** The product's component of the given type. */
fun <T : Any> component(product: ProductModel, type: KClass<T>): T = product.getComponent(type.java)
