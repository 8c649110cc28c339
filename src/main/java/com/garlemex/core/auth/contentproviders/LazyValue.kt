package com.garlemex.core.auth.contentproviders

import app.rx.RxOptional

/**
 * A stored value read once through [sessionLoader] and then kept in memory. Whatever goes through
 * [sessionSaver] (directly or by [setValue]) is written out and becomes the value in memory.
 */
class LazyValue<T>(private val sessionLoader: () -> T, sessionSaver: Saver<T>) {
    private var current: T? = null
    private var loaded = false

    interface Saver<T> {
        fun save(value: RxOptional<T>)
    }

    val sessionSaver: Saver<T> = object : Saver<T> {
        override fun save(value: RxOptional<T>) {
            // The value in memory first: the saver tells the observers, who read it back at once.
            current = value.value
            loaded = true
            sessionSaver.save(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val value: T
        get() {
            if (!loaded) initialize()
            return current as T
        }

    fun initialize() {
        current = sessionLoader()
        loaded = true
    }

    fun setValue(newValue: T) {
        sessionSaver.save(RxOptional.of(newValue))
    }
}
