package com.zalveren.miaolive.ui.voiceroom.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.EmojiListItemBinding;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.multiwater.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter<EmojiBean, EmojiListItemBinding> {

    /**
     * Holds only its page of the list, so rows and taps both read that page's emojis. A null list
     * shows an empty page. Each page holds up to 15 emojis. With 40 emojis, page 2 shows
     * min(40 - 30, 15) = 10.
     */
    public EmojiAdapter(List<EmojiBean> list, int pageIndex) {
        super(list == null ? null : list.subList(Math.min(list.size(), pageIndex * 15),
                Math.min(list.size(), pageIndex * 15 + 15)), R.layout.emoji_list_item);
    }

    @Override
    protected void convert(EmojiListItemBinding viewBinding, EmojiBean emojiBean, int position) {
        viewBinding.icon.setImage(emojiBean.getPic());
        viewBinding.name.setText(emojiBean.getName());
        viewBinding.executePendingBindings();
    }
}
