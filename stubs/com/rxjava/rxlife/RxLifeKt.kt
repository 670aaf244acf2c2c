@file:JvmName("RxLifeKt")

package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

/*
 * Stand-in for RxLife's Kotlin extensions (com.rxjava.rxlife, RxJava 3; JitPack only):
 * observable.life(owner) / lifeOnMain(owner), the same as to(RxLife.to(owner)) / to(RxLife.toMain(owner)).
 */

fun <T : Any> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = to(RxLife.to(owner))

fun <T : Any> Observable<T>.life(view: View): ObservableLife<T> = to(RxLife.to(view))

fun <T : Any> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = to(RxLife.toMain(owner))

fun <T : Any> Observable<T>.lifeOnMain(view: View): ObservableLife<T> = to(RxLife.toMain(view))
