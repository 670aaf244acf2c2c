package com.zalveren.miaolive.ui.voiceroom.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.EmojiListItemBinding;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.multiwater.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter<EmojiBean, EmojiListItemBinding> {

    private int pageIndex;

    public EmojiAdapter(List<EmojiBean> list, int pageIndex) {
        super(list, R.layout.emoji_list_item);
        this.pageIndex = pageIndex;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty page.
        if (dataList == null) {
            return 0;
        }
        // Each page holds up to 15 emojis. With 40 emojis, page 2 shows min(40 - 30, 15) = 10.
        return Math.min(dataList.size() - pageIndex * 15, 15);
    }

    @Override
    protected void convert(EmojiListItemBinding viewBinding, EmojiBean emojiBean, int position) {
        emojiBean = dataList.get(pageIndex * 15 + position);
        viewBinding.icon.setImage(emojiBean.getPic());
        viewBinding.name.setText(emojiBean.getName());
        viewBinding.executePendingBindings();
    }
}
