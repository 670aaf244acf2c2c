/*
 * Inflates the lottery info layout through bindingInflate and sets the lottery info title; nothing
 * else happens here.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.zalveren.multiwater.R;

public class LotteryInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingInflate(R.layout.activity_lottery_info);
        setTitle(getResources().getString(R.string.title_lottery_info));
    }
}
