/*
 * A RecyclerView whose constructors hand straight to the superclass. Layout manager and adapter
 * come from outside, and initData can only clear the adapter, never set one.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtils;

/**
 * The seat list of the voice room (fragment_voice_talk). The room sets its layout manager and
 * adapter each time a seat list arrives; initData comes first, with the room's model.
 */
public class VoiceSeatRecyclerView extends RecyclerView {

    public VoiceSeatRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VoiceSeatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceSeatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes the room's current seats: a room without seats shows none, so the seats of an
     * earlier list do not stay on screen.
     */
    public void initData(RoomViewModel viewModel) {
        // viewModel must not be null. A list that CommonUtils.isListNotEmpty rejects drops the
        // adapter, while a non-empty one leaves the current adapter in place for the room to
        // replace.
        if (!CommonUtils.isListNotEmpty(viewModel.getAnchorList())) {
            setAdapter(null);
        }
    }
}
