/*
 * Renders one row of a PK contribution ranking in which each item carries two contributors side by
 * side: the plain fields describe one side and the o-prefixed fields the other. Row position
 * decides the rank styling, with the first three rows showing the top text, background and badge,
 * later rows showing the plain rank text and badge, and the rank number always being position plus
 * one. Each side independently swaps its name, amount and level for a no-data view when its
 * have-data flag is false.
 */
package com.zalveren.miaolive.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemPkContriBinding;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import java.util.List;

public class PkContriDetailAdapter extends BaseAdapter<PkContributionAllUser, ItemPkContriBinding> {
    private Activity activity;

    public PkContriDetailAdapter(Activity activity, List<PkContributionAllUser> data) {
        super(data, R.layout.item_pk_contri);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemPkContriBinding binding, PkContributionAllUser item, int position) {
        // A null item is skipped without touching the row.
        if (item == null) {
            return;
        }

        // Positions 0 to 2 count as the top three, e.g. position 3 hides the top views and shows
        // the rank text "4".
        int topVisibility = position < 3 ? View.VISIBLE : View.GONE;
        int otherVisibility = position < 3 ? View.GONE : View.VISIBLE;
        int haveDataVisibility = item.isHaveData() ? View.VISIBLE : View.GONE;
        int oHaveDataVisibility = item.isoHaveData() ? View.VISIBLE : View.GONE;

        binding.rankTopText.setVisibility(topVisibility);
        binding.topBackground.setVisibility(topVisibility);
        binding.rankOtherText.setVisibility(otherVisibility);
        binding.topBadge.setVisibility(topVisibility);
        binding.rankBackground.setVisibility(topVisibility);
        binding.otherBadge.setVisibility(otherVisibility);

        binding.nameView.setVisibility(haveDataVisibility);
        binding.moneyView.setVisibility(haveDataVisibility);
        binding.levelView.setVisibility(haveDataVisibility);
        binding.noDataView.setVisibility(item.isHaveData() ? View.GONE : View.VISIBLE);

        binding.oNameView.setVisibility(oHaveDataVisibility);
        binding.oMoneyView.setVisibility(oHaveDataVisibility);
        binding.oLevelView.setVisibility(oHaveDataVisibility);
        binding.oNoDataView.setVisibility(item.isoHaveData() ? View.GONE : View.VISIBLE);

        // Positions 0 and 2 get the first background and position 1 the second; later rows also
        // get a background, but on a view that is hidden for them.
        binding.topBackground.setBackgroundResource(position == 0 || position == 2 ? R.drawable.pk_contri_first : R.drawable.pk_contri_second);
        binding.rankTopText.setText(String.valueOf(position + 1));
        binding.rankOtherText.setText(String.valueOf(position + 1));
        binding.avatarView.setImage(item.getSmallPic());
        binding.nameView.setText(item.getName());
        // The total is formatted with decimals by TextFormat before it is placed into the
        // contribution string.
        binding.moneyView.setText(activity.getString(R.string.pk_contribution_mb, TextFormat.formatCountWithDecimals(activity, item.getTotal())));
        binding.levelView.initLevelRes(item.getLevel(), item.getGrade());

        binding.rankBackground.setBackgroundResource(position == 0 || position == 2 ? R.drawable.pk_contri_first : R.drawable.pk_contri_second);
        binding.topBadge.setText(String.valueOf(position + 1));
        binding.otherBadge.setText(String.valueOf(position + 1));
        // Avatars are set even for a side without data, because only name, amount and level are
        // hidden.
        binding.oAvatarView.setImage(item.getoSmallPic());
        binding.oNameView.setText(item.getoName());
        binding.oMoneyView.setText(activity.getString(R.string.pk_contribution_mb, TextFormat.formatCountWithDecimals(activity, item.getoTotal())));
        binding.oLevelView.initLevelRes(item.getoLevel(), item.getoGrade());
    }
}
