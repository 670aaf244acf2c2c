/*
 * Hosts a LotteryDetailFragment in R.id.content and passes it either a lottery id string or a
 * serialized LotteryDetailModel from the launch intent, under the same key names.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.ui.fragment.lottery.LotteryDetailFragment;
import com.zalveren.multiwater.R;

public class LotteryDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lottery);
        setTitle("抽奖详情");
        // After recreation the fragment manager restores the earlier fragment, so adding one here
        // would put a second fragment in the container.
        if (savedInstanceState != null) {
            // The restored fragment stays.
            return;
        }
        Intent intent = getIntent();
        // An id extra takes priority; lotData is read only without it, and it is null when that
        // extra is missing too.
        if (intent.hasExtra("id")) {
            String id = intent.getStringExtra("id");
            LotteryDetailFragment fragment = new LotteryDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        } else {
            LotteryDetailModel lotData = (LotteryDetailModel) intent.getSerializableExtra("lotData");

            LotteryDetailFragment fragment = new LotteryDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("lotData", lotData);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }


    }
}
