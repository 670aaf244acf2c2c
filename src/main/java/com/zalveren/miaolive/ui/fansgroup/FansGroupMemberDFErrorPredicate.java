/*
 * Adapts FansGroupMemberDF's static members-error method to the OnError callback, so a member
 * request can take it as its error consumer. accept uses the interface's default body, and onError
 * forwards.
 */
package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared error handler used by FansGroupMemberDF. accept uses the OnError$_CC
 * default. onError returns whatever FansGroupMemberDF's matching method returns.
 */
public final class FansGroupMemberDFErrorPredicate implements OnError {
   /**
    * The constructor is private, so this stateless handler exists once and every subscription
    * shares it.
    */
   public static final FansGroupMemberDFErrorPredicate INSTANCE =
      new FansGroupMemberDFErrorPredicate();

   @Override
   public void accept(Throwable e) throws Exception {
      OnError$_CC.$default$accept(this, e);
   }

   private FansGroupMemberDFErrorPredicate() {
   }

   @Override
   public final boolean onError(Throwable e) {
      // The result comes straight from the dialog's static method.
      return FansGroupMemberDF.onMembersError(e);
   }
}
