/*
 * Extension forms that pass a disposable to PresenterKt.attach, tied either to a presenter or to a
 * CompositeDisposable, returning what that call returns.
 */
package com.brinedor.zlive.screen

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

// Kotlin top-level forms of PresenterKt (Java): `disposable.attach(presenter)` from Kotlin.

fun Disposable.attach(presenter: Presenter<Screen>): Disposable = PresenterKt.attach(this, presenter)

fun Disposable.attach(bag: CompositeDisposable): Disposable = PresenterKt.attach(this, bag)

/**
 * The extension taking a presenter has this same JVM signature, so a distinct JVM name is needed
 * to avoid a clash.
 */
@JvmName("attachTo")
fun attach(disposable: Disposable, presenter: Presenter<Screen>): Disposable = PresenterKt.attach(disposable, presenter)
