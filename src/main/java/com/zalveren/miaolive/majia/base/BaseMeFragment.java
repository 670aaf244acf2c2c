package com.zalveren.miaolive.majia.base;

import androidx.databinding.ViewDataBinding;

/**
 * The profile ("me") tab base of the skins in this package: the shared base of com.tg.base, under
 * the name the home screen and the default skin's tab use.
 */
public abstract class BaseMeFragment<T extends ViewDataBinding> extends com.tg.base.base.BaseMeFragment<T> {
}
