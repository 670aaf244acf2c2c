/*
 * Adapts FansGroupJoinedFragment's static joined-groups error method to the OnError callback, so a
 * request can take it as its error consumer. accept hands the throwable to the interface's default
 * body, and onError forwards to the fragment.
 */
package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared error handler used by FansGroupJoinedFragment. accept uses the OnError$_CC
 * default. onError returns whatever FansGroupJoinedFragment's matching method returns.
 */
public final class FansGroupJoinedFragmentErrorPredicate implements OnError {
   /**
    * The constructor is private, so this stateless handler exists once and every subscription
    * reuses it.
    */
   public static final FansGroupJoinedFragmentErrorPredicate INSTANCE =
      new FansGroupJoinedFragmentErrorPredicate();

   @Override
   public void accept(Throwable e) throws Exception {
      OnError$_CC.$default$accept(this, e);
   }

   private FansGroupJoinedFragmentErrorPredicate() {
   }

   @Override
   public final boolean onError(Throwable e) {
      // The handler holds no state, so the result depends only on the fragment's static method for
      // this throwable.
      return FansGroupJoinedFragment.onJoinedGroupsError(e);
   }
}
