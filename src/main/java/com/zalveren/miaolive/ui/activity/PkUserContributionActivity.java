/*
 * Reads the opponent, the PK state and the PK id from the intent, requests the contributors once
 * in onCreate, and shows them through an adapter that reads the same list the reply is copied
 * into. The list is cleared and refilled on success; on failure it stays empty.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.PkUserContributionActivityBinding;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.PkContriDetailAdapter;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contributors of a PK, both sides side by side, opened from the PK bar in the room.
 */
public class PkUserContributionActivity extends BaseActivity {

    private static final String EXTRA_TO_USER_IDX = "toUserIdx";
    private static final String EXTRA_PK_STATE = "pkState";
    private static final String EXTRA_PK_ID = "pkId";

    private final List<PkContributionAllUser> contributions = new ArrayList<>();
    private PkContriDetailAdapter adapter;

    /**
     * A null activity opens nothing.
     */
    public static void startActivity(Activity activity, int toUserIdx, int pkState, long pkId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PkUserContributionActivity.class);
        intent.putExtra(EXTRA_TO_USER_IDX, toUserIdx);
        intent.putExtra(EXTRA_PK_STATE, pkState);
        intent.putExtra(EXTRA_PK_ID, pkId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindingInflate builds the toolbar frame and puts this layout below it.
        PkUserContributionActivityBinding binding = bindingInflate(R.layout.pk_user_contribution_activity);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list, so onContributionsLoaded changes it in place rather than
        // replacing it.
        adapter = new PkContriDetailAdapter(this, contributions);
        recyclerView.setAdapter(adapter);
        loadContributions();
    }

    private void loadContributions() {
        Intent intent = getIntent();
        // Missing extras are sent as 0.
        LiveApi.getPkContribution(intent.getIntExtra(EXTRA_TO_USER_IDX, 0),
                        intent.getIntExtra(EXTRA_PK_STATE, 0), intent.getLongExtra(EXTRA_PK_ID, 0L))
                .to(RxLife.toMain(this))
                .subscribe(this::onContributionsLoaded, PkUserContributionErrorHandler.INSTANCE);
    }

    private void onContributionsLoaded(List<PkContributionAllUser> list) {
        contributions.clear();
        // A null reply clears the list and shows it empty.
        if (list != null) {
            contributions.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /** A failed request leaves the list empty; the error is not shown. */
    static boolean onRequestError(Throwable throwable) {
        return false;
    }
}
