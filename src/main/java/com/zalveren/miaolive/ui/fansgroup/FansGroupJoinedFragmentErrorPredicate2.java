/*
 * Adapts FansGroupJoinedFragment's static clean-error method to the OnError callback, so a request
 * can take it as its error consumer. accept hands the throwable to the interface's default body,
 * and onError forwards to the fragment.
 */
package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared error handler used by FansGroupJoinedFragment. accept uses the OnError$_CC
 * default. onError returns whatever FansGroupJoinedFragment's matching method returns.
 */
public final class FansGroupJoinedFragmentErrorPredicate2 implements OnError {
   /**
    * The constructor is private, so this stateless handler exists once and every subscription
    * shares it.
    */
   public static final FansGroupJoinedFragmentErrorPredicate2 INSTANCE =
      new FansGroupJoinedFragmentErrorPredicate2();

   @Override
   public void accept(Throwable e) throws Exception {
      OnError$_CC.$default$accept(this, e);
   }

   private FansGroupJoinedFragmentErrorPredicate2() {
   }

   @Override
   public final boolean onError(Throwable e) {
      // The handler holds no state, so the result depends only on the fragment's static method for
      // this throwable.
      return FansGroupJoinedFragment.onCleanError(e);
   }
}
