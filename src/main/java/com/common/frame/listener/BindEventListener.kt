package com.common.frame.listener

/** A screen with this annotation receives app bus events in `onReceiveEvent` from create to destroy. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventListener
