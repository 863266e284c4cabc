package com.pritelor.multievent.data

class Clock {
    fun getNowMillis(): Long = System.currentTimeMillis()
}
