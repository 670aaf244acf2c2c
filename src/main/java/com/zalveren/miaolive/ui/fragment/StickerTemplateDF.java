/*
 * Shows three sticker drawables in a three-column grid at the bottom of the screen. Tapping one
 * stores its drawable id under a key prefixed with the current user's idx, then closes the panel.
 * onDismiss posts StickerEvent 1 on every close, whether or not a sticker was picked.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.databinding.FragmentStickerTemplateBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.ui.adapter.StickerTemplateAdapter;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * The anchor's sticker panel: a grid of sticker templates. The template picked is stored per user
 * under "sticker_id_bg" (its drawable id), where the room's sticker view reads it; closing the
 * panel posts StickerEvent type 1.
 */
public class StickerTemplateDF extends BaseDialogFragment {

    /**
     * Grid order follows this list; what gets stored is the drawable id itself, not its position.
     */
    private static final List<Integer> TEMPLATES = Arrays.asList(
            R.drawable.sticker_template_1, R.drawable.sticker_template_2, R.drawable.sticker_template_3);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentStickerTemplateBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker_template, container, false);
        // The grid is added in code to the inflated layout's root, which therefore must be a
        // ViewGroup for the cast below.
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        StickerTemplateAdapter adapter = new StickerTemplateAdapter(TEMPLATES);
        adapter.setItemClickListener((parent, view, imageRes, position) -> onTemplatePicked(imageRes));
        recyclerView.setAdapter(adapter);
        ((ViewGroup) binding.getRoot()).addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }

    private void onTemplatePicked(Integer imageRes) {
        // The key is the idx followed by the suffix: idx 1024 gives "1024sticker_id_bg".
        KvStore.putInt2(User.get().getIdx() + "sticker_id_bg", imageRes);
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted after super on every close, including the dismiss that follows a pick.
        EventBus.getDefault().post(new StickerEvent(1));
    }
}
