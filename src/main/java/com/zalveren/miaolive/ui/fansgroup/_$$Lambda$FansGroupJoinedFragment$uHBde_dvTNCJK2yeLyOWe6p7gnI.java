package com.zalveren.miaolive.ui.fansgroup;

import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.OnError$_CC;

/**
 * Shared error handler used by FansGroupJoinedFragment. accept uses the OnError$_CC
 * default. onError returns whatever FansGroupJoinedFragment's matching method returns.
 */
public final class _$$Lambda$FansGroupJoinedFragment$uHBde_dvTNCJK2yeLyOWe6p7gnI implements OnError {
   public static final _$$Lambda$FansGroupJoinedFragment$uHBde_dvTNCJK2yeLyOWe6p7gnI INSTANCE =
      new _$$Lambda$FansGroupJoinedFragment$uHBde_dvTNCJK2yeLyOWe6p7gnI();

   @Override
   public void accept(Throwable e) throws Exception {
      OnError$_CC.$default$accept(this, e);
   }

   private _$$Lambda$FansGroupJoinedFragment$uHBde_dvTNCJK2yeLyOWe6p7gnI() {
   }

   @Override
   public final boolean onError(Throwable e) {
      return FansGroupJoinedFragment._lambda$uHBde_dvTNCJK2yeLyOWe6p7gnI(e);
   }
}
