/*
 * Adapts JoinFansGroupDF's static anchor-list error method to the OnError callback, so the request
 * can take it as its error consumer. accept uses the interface's default body, and onError
 * forwards to the dialog.
 */
package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared error handler for the anchor list request. accept uses the OnError$_CC
 * default. onError delegates to JoinFansGroupDF, which returns false.
 */
public final class JoinFansGroupDFErrorPredicate implements OnError {
   /**
    * The constructor is private, so this stateless handler exists once and every subscription
    * shares it.
    */
   public static final JoinFansGroupDFErrorPredicate INSTANCE =
      new JoinFansGroupDFErrorPredicate();

   @Override
   public void accept(Throwable e) throws Exception {
      OnError$_CC.$default$accept(this, e);
   }

   private JoinFansGroupDFErrorPredicate() {
   }

   @Override
   public final boolean onError(Throwable e) {
      // Nothing is added here.
      return JoinFansGroupDF.onAnchorListError(e);
   }
}
