/*
 * Binds suggested-follow entries into rows showing the nickname, the photo and a select mark.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemSuggestFollowBinding;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.multiwater.R;

import java.util.List;

public class SuggestFollowAdapter extends BaseAdapter<SuggestFollowBean,ItemSuggestFollowBinding> {

    public SuggestFollowAdapter(List<SuggestFollowBean> list) {
        super(list, R.layout.item_suggest_follow);
    }


    @Override
    protected void convert(ItemSuggestFollowBinding binding, SuggestFollowBean suggestFollowBean, int position) {
        // The enabled flag is the inverse of isSelect: a selected entry disables ivSelect, and an
        // unselected one enables it.
        binding.ivSelect.setEnabled(!suggestFollowBean.isSelect());
        binding.tvNickname.setText(suggestFollowBean.getNickname());
        binding.ivHead.setImage(suggestFollowBean.getPhoto());

    }



}
