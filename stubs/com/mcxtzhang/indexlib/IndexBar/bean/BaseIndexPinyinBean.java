package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (JitPack only): an item indexed by the
 * pinyin of its target text; the IndexBar fills the pinyin and the tag.
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the IndexBar should compute pinyin and tag for this item (a pinned item keeps its tag). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the item is indexed by. */
    public abstract String getTarget();
}
