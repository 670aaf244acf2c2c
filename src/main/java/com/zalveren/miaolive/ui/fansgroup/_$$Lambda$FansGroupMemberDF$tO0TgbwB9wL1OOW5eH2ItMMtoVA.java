package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared error handler used by FansGroupMemberDF. accept uses the OnError$_CC
 * default. onError returns whatever FansGroupMemberDF's matching method returns.
 */
public final class _$$Lambda$FansGroupMemberDF$tO0TgbwB9wL1OOW5eH2ItMMtoVA implements OnError {
   public static final _$$Lambda$FansGroupMemberDF$tO0TgbwB9wL1OOW5eH2ItMMtoVA INSTANCE =
      new _$$Lambda$FansGroupMemberDF$tO0TgbwB9wL1OOW5eH2ItMMtoVA();

   @Override
   public void accept(Throwable e) throws Exception {
      OnError$_CC.$default$accept(this, e);
   }

   private _$$Lambda$FansGroupMemberDF$tO0TgbwB9wL1OOW5eH2ItMMtoVA() {
   }

   @Override
   public final boolean onError(Throwable e) {
      return FansGroupMemberDF._lambda$tO0TgbwB9wL1OOW5eH2ItMMtoVA(e);
   }
}
