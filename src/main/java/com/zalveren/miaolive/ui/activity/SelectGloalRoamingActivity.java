/*
 * Lets the user pick a region number from a list built from the cities_data string array. Each
 * entry is split at its last '+', so "Example+1" gives the name "Example" and the number "+1". The
 * first seven entries are copied to the top under the always_use tag, followed by the full list,
 * so those seven appear twice. The adapter, item decoration and IndexBar all read the same
 * roamList. A tap returns the chosen number in the "data" extra with result code 100.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.zalveren.miaolive.model.GloalRoam;
import com.zalveren.miaolive.ui.adapter.SelectGlobalRoamAdapter;
import com.zalveren.miaolive.ui.view.ItemDecoration;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区选择
 */

public class SelectGloalRoamingActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private IndexBar indexBar;
    private TextView sideBarHint;
    private SelectGlobalRoamAdapter adapter;
    /**
     * Shared by reference with the adapter and ItemDecoration at construction, so it is changed in
     * place and never reassigned.
     */
    private List<GloalRoam> roamList = new ArrayList<>();
    private ItemDecoration itemDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gloal_roam);
        recyclerView = findViewById(R.id.rv);
        indexBar = findViewById(R.id.indexBar);
        sideBarHint = findViewById(R.id.tvSideBarHint);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SelectGlobalRoamAdapter(roamList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(SelectGloalRoamingActivity.this::onRoamItemClick);
        itemDecoration = new ItemDecoration(this, roamList);
        recyclerView.addItemDecoration(itemDecoration);
        indexBar.setmPressedShowTextView(sideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);
        loadCityList();
    }

    private void onRoamItemClick(ViewGroup group, View view, GloalRoam data, int position) {
        onClickInfo(data);
    }

    /**
     * 加载城市列表数据
     */
    private void loadCityList() {
        roamList.clear();

        List<GloalRoam> tempList = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.cities_data);

        // Every entry must contain a '+': lastIndexOf would return -1 and substring(0, -1) would
        // throw. The number keeps its '+'.
        for (String city : stringArray) {
            String cityName = city.substring(0, city.lastIndexOf("+"));
            String cityNum = city.substring(city.lastIndexOf("+"), city.length());
            tempList.add(new GloalRoam(cityName, cityNum));
        }

        // The array must hold at least seven entries or get(i) throws. Fresh objects are built so
        // the top flag and tag land only on the copies, not on the entries re-added below.
        for (int i = 0; i < 7; i++) {
            roamList.add((GloalRoam) new GloalRoam(tempList.get(i).getGloalName(), tempList.get(i).getGloalNum())
                    .setTop(true)
                    .setBaseIndexTag(getString(R.string.always_use)));

        }

        roamList.addAll(tempList);

        adapter.notifyDataSetChanged();
        // The index bar and decoration are given the finished list only after it is complete, so
        // their section tags include the always_use group ahead of the rest.
        indexBar.setmSourceDatas(roamList)
                .invalidate();

        itemDecoration.setData(roamList);
    }


    public void onClickInfo(GloalRoam entry) {
        Intent intent = new Intent();
        intent.putExtra("data", entry.getGloalNum());
        // Returns the number without its name; a caller must check result code 100 and read the
        // "data" extra.
        setResult(100, intent);
        finish();
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.gloal_roam);
    }
}
