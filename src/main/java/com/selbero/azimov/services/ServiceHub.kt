package com.selbero.azimov.services

import com.selbero.azimov.util.EventBus

/**
 * The app's bus ([EventBus]) as services reach it.
 */
object ServiceHub {

    @JvmStatic
    fun getInstance() = this

    fun register(subscriber: Any) = EventBus.register(subscriber)
}
