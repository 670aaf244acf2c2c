package com.mcxtzhang.indexlib.suspension;

/** Stand-in for SuspensionIndexBar's ISuspensionInterface (JitPack only): an item's group tag. */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
