/*
 * Plugs the LinkedIn integration in as a product named "LinkedIn", with its version read from a
 * string resource, and exposes one LinkedInComponent built from the context and product model.
 */
package com.pritelor.integration.linkedin

import android.content.Context
import base.core.plugin.ProductComponent
import base.core.plugin.ProductPlugin
import base.core.plugin.model.ProductModel

class LinkedInProduct(
  private val context: Context,
  private val product: ProductModel
) : ProductPlugin {

  override val name: String = "LinkedIn"
  override val version: String =
    context.getString(R.string.linkedin_version)

  override fun getComponents() = arrayOf(
    ProductComponent(LinkedInComponent::class, LinkedInComponent(context, product))
  )
}
