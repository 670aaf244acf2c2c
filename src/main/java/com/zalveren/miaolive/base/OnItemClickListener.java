package com.zalveren.miaolive.base;

/**
 * The name the gift pager of the multi-person room uses for {@link ItemClickListener}: the clicked
 * view with its row position.
 */
public interface OnItemClickListener extends ItemClickListener {
}
