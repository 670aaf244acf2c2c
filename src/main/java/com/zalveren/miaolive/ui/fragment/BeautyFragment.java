/*
 * Bottom panel that edits beauty settings and pushes them to whatever applier is set. It loads the
 * saved settings as JSON from KvStore key "beauty_params", falling back to a fresh
 * AnchorBeautyType. Each callback from the beauty view then updates that one object and passes the
 * whole object to the applier. setListener, setBeautyTarget and init set or clear that applier.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.callback.BeautyApplier;
import com.zalveren.miaolive.callback.BeautyParamCallback;
import com.zalveren.miaolive.databinding.BeautyLayoutBinding;
import com.zalveren.miaolive.listener.BeautyTarget;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

public class BeautyFragment extends BaseDialogFragment implements BeautyParamCallback {

    private BeautyApplier listener;
    private BeautyLayoutBinding binding;
    private AnchorBeautyType beautyParams;

    @Override
    public void onStart() {
        super.onStart();
        // Full width, 250dp tall and anchored to the bottom; this runs after super.onStart so the
        // dialog window exists.
        applyWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil2.dpToPx(250.0F));
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // No dim, so what lies behind the panel is not darkened.
        window.setDimAmount(0.0F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.beauty_layout, container, false);
        beautyParams = JsonUtil.fromJson(KvStore.getString2("beauty_params", ""), AnchorBeautyType.class);
        if (beautyParams == null) {
            beautyParams = new AnchorBeautyType();
        }

        // Pushes the loaded settings at once, so an applier set before the view is built matches
        // them as soon as the panel opens; with no applier nothing happens.
        applyParams();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.beautyView.show();
        binding.beautyView.setSenceBeautyCallBack(this);
    }

    private void applyParams() {
        if (listener != null) {
            listener.apply(beautyParams);
        }
    }

    public void setListener(@NonNull BeautyApplier listener) {
        this.listener = listener;
    }

    /**
     * Called before each showing of this reused panel: the previous target is forgotten, and
     * setBeautyTarget names the current one.
     */
    public void init() {
        listener = null;
    }

    /** The pusher that takes the changes; null leaves the panel without one. */
    public void setBeautyTarget(BeautyTarget target) {
        // Wraps the target's applyBeauty as the applier; the method reference holds the target
        // until it is replaced.
        listener = target == null ? null : target::applyBeauty;
    }

    @Override
    public void setBeautyParam(int key, float value) {
        // Overwrites any earlier value for the same key, then re-applies the full parameter set,
        // not just this key.
        beautyParams.getBeautyArray().put(key, value);
        applyParams();
    }

    @Override
    public void setFilterStrength(float value) {
        beautyParams.setFilterValue(value);
        applyParams();
    }

    @Override
    public void setFilterStyle(String name, String zipPath) {
        // The zip path is stored as the filter mode, with the display name beside it.
        beautyParams.setFilterMode(zipPath);
        beautyParams.setFilterName(name);
        applyParams();
    }
}
