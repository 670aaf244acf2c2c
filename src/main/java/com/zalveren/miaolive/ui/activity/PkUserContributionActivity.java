package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.PkUserContributionActivityBinding;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.PkContriDetailAdapter;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contribution ranking of a PK, opened from the PK bar of the live room: both sides'
 * contributors, rank by rank, as seen from anchor toUserIdx.
 */
public class PkUserContributionActivity extends BaseActivity {

    private static final String EXTRA_TO_USER_IDX = "toUserIdx";
    private static final String EXTRA_PK_STATE = "pkState";
    private static final String EXTRA_PK_ID = "pkId";

    PkUserContributionActivityBinding mBinding;
    private PkContriDetailAdapter mAdapter;
    private final List<PkContributionAllUser> contributions = new ArrayList<>();

    public static void startActivity(Context context, int toUserIdx, int pkState, long pkId) {
        Intent intent = new Intent(context, PkUserContributionActivity.class);
        intent.putExtra(EXTRA_TO_USER_IDX, toUserIdx);
        intent.putExtra(EXTRA_PK_STATE, pkState);
        intent.putExtra(EXTRA_PK_ID, pkId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindingInflate(R.layout.pk_user_contribution_activity);
        setTitle(R.string.title_pk_contribution);
        mAdapter = new PkContriDetailAdapter(this, contributions);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mAdapter);
        loadContribution();
    }

    private void loadContribution() {
        Intent intent = getIntent();
        LiveApi.getPkContribution(intent.getIntExtra(EXTRA_TO_USER_IDX, 0),
                intent.getIntExtra(EXTRA_PK_STATE, 0), intent.getLongExtra(EXTRA_PK_ID, 0L))
                .to(RxLife.toMain(this))
                .subscribe(this::showContribution, PkUserContributionErrorHandler.INSTANCE);
    }

    private void showContribution(List<PkContributionAllUser> list) throws Throwable {
        contributions.clear();
        if (list != null) {
            contributions.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves the list empty; false lets the error's message show as a toast.
     */
    static boolean onRequestError(Throwable th) {
        return false;
    }
}
