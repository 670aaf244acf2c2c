/*
 * Multi-layout adapter whose view type for each row is the item's getItemType, which picks the
 * layout registered under that type with putLayoutId.
 */
package com.zalveren.miaolive.base;

import com.tg.base.base.MultiTypeItem;

import java.util.List;

abstract public class MultiItemAdapter<T extends MultiTypeItem> extends BaseMultiItemAdapter<T> {

    public MultiItemAdapter(List<T> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position) {
        return ((T) dataList.get(position)).getItemType();
    }
}
