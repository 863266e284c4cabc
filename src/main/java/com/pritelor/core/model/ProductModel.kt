package com.pritelor.core.model

import android.content.Context
import app.core.analytics.AnalyticsService
import app.core.beacon.BeaconService
import base.core.plugin.ProductPlugin
import com.selbero.azimov.Settings

/**
 * A product with its registry: modules and components are registered under a type when the product
 * is made, and looked up by it. The product made last is the running one.
 */
open class ProductModel(protected val mContext: Context) : app.core.data.model.ProductModel() {

    private val registry = HashMap<Class<*>, Any>()

    init {
        registerModules()
        registerAppComponents()
    }

    protected open fun registerModules() {}

    /** The base components: analytics and beacons. */
    protected open fun registerAppComponents() {
        registerAppComponent(AnalyticsService())
        registerAppComponent(BeaconService())
    }

    fun <T : Any> registerModule(type: Class<T>, module: T) {
        registry[type] = module
    }

    /** A plug-in's components go in under their types, any other component under its own class. */
    fun registerAppComponent(component: Any) {
        if (component is ProductPlugin) {
            component.getComponents().forEach { registry[it.type.java] = it.component }
        } else {
            registry[component.javaClass] = component
        }
    }

    /** @throws IllegalArgumentException when nothing is registered for the type */
    fun <T> get(type: Class<T>): T =
        type.cast(registry[type] ?: throw IllegalArgumentException("${type.name} is not registered"))

    fun <T> getComponent(type: Class<T>): T = get(type)

    override fun <T> getService(type: Class<T>): T = get(type)

    open fun getConfig() = Config()

    class Config {
        fun isAuthenticatorEnabled() = Settings.getBoolean("CONFIG_authenticator_enabled", true)
    }

    companion object {
        fun getInstance() = app.core.data.model.ProductModel.getInstance() as ProductModel
    }
}
