/*
 * Shows a web page chosen from a slide-out list of ranking menus. onCreate wires the two arrow
 * buttons and requests the menu list. onMenusLoaded stores the list and, when it is not empty,
 * setupViews builds the list, loads the first entry, opens the drawer briefly and closes it again
 * after five seconds. Menu taps go through selectMenu, arrow clicks go through onClick, and a
 * drawer listener keeps only one arrow visible: the close arrow while the drawer is open, the open
 * arrow while it is closed.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tencent.smtt.sdk.DownloadListener;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.model.RankingMenu;
import com.zalveren.miaolive.ui.adapter.RankSlideAdapter;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WebRankingActivity extends WebActivity implements View.OnClickListener, DownloadListener {
    private DrawerLayout drawerLayout;
    private PhotoView contentArrow, rankArrow;
    private RecyclerView rankList;
    private RankSlideAdapter slideAdapter;
    private List<RankingMenu> menus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentArrow = findViewById(R.id.pv_content_arrow);
        rankArrow = findViewById(R.id.pv_rank_arrow);
        rankList = findViewById(R.id.rcv_rank);
        drawerLayout = findViewById(R.id.drawer_layout);
        contentArrow.setOnClickListener(this);
        rankArrow.setOnClickListener(this);
        contentArrow.setWebpAnim(R.drawable.ic_rank_arrow_right);
        rankArrow.setWebpAnim(R.drawable.ic_rank_arrow_left);
        // The menus arrive asynchronously. Until they do, the list stays empty, but the arrow
        // clicks can still open and close the drawer.
        loadRankConfig();
    }

    private void loadRankConfig() {
        // Results are delivered on the main thread and tied to this activity's lifecycle through
        // RxLife, so onMenusLoaded can touch views directly. Failures go to
        // WebRankingErrorHandler, whose result is always true.
        addDisposable(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Rank/GetRankConfig"))
            .c(RankingMenu.class)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .to(RxLife.toMain(this))
            .subscribe(this::onMenusLoaded, WebRankingErrorHandler.INSTANCE));
    }

    private void onMenusLoaded(List<RankingMenu> list) {
        menus = list;
        // A null or empty list returns early and leaves slideAdapter null. selectMenu must not run
        // in that case, because it dereferences both slideAdapter and menus.
        if (menus == null || menus.size() <= 0) {
            return;
        }
        setupViews();
    }

    private void setupViews() {
        slideAdapter = new RankSlideAdapter(menus);
        rankList.setLayoutManager(new LinearLayoutManager(this));
        rankList.setAdapter(slideAdapter);
        // Must run after setAdapter. It marks row 0 as selected and loads menus.get(0), which
        // exists because the list was checked to be non-empty.
        selectMenu(0);
        slideAdapter.setItemClickListener(this::onMenuItemClick);
        // Scrim colour 0 is fully transparent, so the page is not dimmed while the drawer is open.
        drawerLayout.setScrimColor(0);
        drawerLayout.openDrawer(GravityCompat.START);
        // Timer runs its task on its own background thread, so closing the drawer is posted
        // through runOnUiThread. The drawer opened just above closes 5000 ms later.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(this::closeDrawer);
            }

            private void closeDrawer() {
                drawerLayout.closeDrawers();
            }
        }, 5000);
        // Swaps the arrows on open and close, so only the arrow for the next possible action is
        // shown.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {
            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                rankArrow.setVisibility(View.VISIBLE);
                contentArrow.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                rankArrow.setVisibility(View.GONE);
                contentArrow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
    }

    private void onMenuItemClick(ViewGroup viewGroup, View view, RankingMenu rankingMenu, int position) {
        selectMenu(position);
    }

    private void selectMenu(int selectedPosition) {
        slideAdapter.setSelectedPosition(selectedPosition);
        // notifyDataSetChanged rebinds every row, so the old selection is cleared as well as the
        // new one drawn.
        slideAdapter.notifyDataSetChanged();
        // The position must lie within menus. For example, a tap on row 2 selects menus.get(2),
        // copies its link and title into the inherited url and title fields, and loads that link
        // in web.
        RankingMenu menu = menus.get(selectedPosition);
        url = menu.getLinkUrl();
        title = menu.getTitle();
        web.loadUrl(url);
    }

    // Errors of the rank config request need no further handling.
    public static boolean onRequestError(Throwable e) {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.web_ranking_activity;
    }


    @Override
    public void onClick(View v) {
        // Any other clicked view id falls through without action.
        switch (v.getId()) {
            case R.id.pv_content_arrow: {
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            }
            case R.id.pv_rank_arrow: {
                drawerLayout.closeDrawers();
                break;
            }
        }
    }
}
