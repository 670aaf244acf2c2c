/*
 * Takes its posters from AdManager by type and shows them one at a time in a full-screen dialog,
 * with index pointing at the one on screen. The close button advances through showNext(), which
 * dismisses once index passes the end. A tap on the poster instead hands that poster and its index
 * to AdClickHelper and dismisses at once, skipping any posters left.
 */
package com.zalveren.miaolive.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.model.AdInfo;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报弹窗：首页（type 1）或直播间（type 2）当天第一次进入时展示的广告海报。
 * 展示后把当天日期记入 AdManager，同一天不再弹出；关闭后依次展示下一张，最后一张关闭时消失。
 */
public class PosterDF extends BaseDialogFragment {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DAY = "day";

    /**
     * Refilled from AdManager each time the view is created, so a recreated view starts again at
     * the first poster.
     */
    private final List<AdInfo> posters = new ArrayList<>();
    private int index;
    private PhotoView ivPoster;

    /**
     * @param type 1 首页海报，2 直播间海报
     * @param day  当天日期（月中的第几天），展示后保存
     */
    public static PosterDF newInstance(int type, int day) {
        PosterDF df = new PosterDF();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_DAY, day);
        df.setArguments(bundle);
        return df;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.df_popup, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type defaults to 1, the home list, when the arguments lack it; any value other than 1
        // picks the room list.
        int type = requireArguments().getInt(KEY_TYPE, 1);
        int day = requireArguments().getInt(KEY_DAY);
        posters.clear();
        posters.addAll(type == 1 ? AdManager.getInstance().getHomeWindowAds() : AdManager.getInstance().getRoomWindowAds());
        // Saved as soon as the poster opens, so the same day does not show it again.
        AdManager.getInstance().savePosterTime(type, day);

        ivPoster = view.findViewById(R.id.view_photo_popup);
        TextView tvTime = view.findViewById(R.id.tv_photo_time);
        tvTime.setVisibility(View.GONE);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> showNext());
        ivPoster.setOnClickListener(v -> {
            // Guards against a tap after the list has run out, e.g. index 2 with two posters.
            if (index < posters.size()) {
                AdClickHelper.onAdClick(requireActivity(), posters.get(index), index);
                dismiss();
            }
        });
        index = 0;
        // An empty list dismisses at once; the day has still been saved above.
        if (posters.isEmpty()) {
            dismiss();
        } else {
            ivPoster.setImage(posters.get(0).getImageUrl());
        }
    }

    /**
     * Moves to the next poster, or closes after the last one.
     */
    private void showNext() {
        // Example: with three posters, the first close shows index 1, the second shows index 2,
        // and the third makes index 3 and dismisses.
        index++;
        if (index < posters.size()) {
            ivPoster.setImage(posters.get(index).getImageUrl());
        } else {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window in onStart, once the dialog's window exists, so the poster fills the
        // screen.
        applyWindowParams(Gravity.CENTER, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
