package com.brinedor.zlive.ext

import android.os.Bundle
import android.os.Handler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.GregorianCalendar

// Kotlin top-level forms of the Java facades HandlerExtKt, ErrorExtKt, BundleExtKt, TimeExtKt
// and RxExtKt of this package: Kotlin imports a top-level function only from Kotlin source, so
// each one here hands over to the Java facade, which Java callers keep using.

val uiHandler: Handler
    get() = HandlerExtKt.getUiHandler()

fun ui(action: () -> Unit) = HandlerExtKt.ui(action)

fun Handler.delay(timeout: Long, action: () -> Unit) = HandlerExtKt.delay(this, timeout, action)

@JvmName("delayOn")
fun delay(handler: Handler, timeout: Long, action: () -> Unit) = handler.delay(timeout, action)

fun safe(action: () -> Unit) = ErrorExtKt.safe(action)

fun Bundle.dump() = BundleExtKt.dump(this)

fun Calendar.compareTime(c2: Calendar): Int = TimeExtKt.compareTime(this, c2)

fun Calendar.compareTime(hour2: Int, min2: Int): Int = TimeExtKt.compareTime(this, hour2, min2)

fun parseTime(time: String): GregorianCalendar = TimeExtKt.parseTime(time)

fun Disposable?.safeDispose() = RxExtKt.safeDispose(this)

@JvmName("safeDisposeOf")
fun safeDispose(disposable: Disposable?) = disposable.safeDispose()

fun <T> Observable<T>.ioAsync(): Observable<T> = RxExtKt.ioAsync(this)

@JvmName("ioAsyncOf")
fun <T> ioAsync(observable: Observable<T>): Observable<T> = observable.ioAsync()

fun <T> Single<T>.ioAsync(): Single<T> = RxExtKt.ioAsync(this)

@JvmName("ioAsyncOf")
fun <T> ioAsync(single: Single<T>): Single<T> = single.ioAsync()

fun <T> Observable<T>.quitely() = RxExtKt.quitely(this)
