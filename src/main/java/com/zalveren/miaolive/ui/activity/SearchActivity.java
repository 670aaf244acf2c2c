/*
 * Provides a search screen with two fragments sharing R.id.content: one searches users and one
 * searches cities. A radio button switches between them and the query hint. Submitted searches
 * arrive as ACTION_SEARCH intents and go to whichever fragment isUser selects. Suggestion picks
 * arrive as ACTION_VIEW intents: their text is read from the content provider and placed in the
 * SearchView, or held until the menu creates it. Separately, a random-anchor request, with
 * coordinates when LocationUtil has them, fills both fragments with the same list.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.permissionx.guolindev.PermissionX;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.SearchCityFragment;
import com.zalveren.miaolive.ui.fragment.SearchUserFragment;
import com.zalveren.miaolive.util.LocationUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import rxhttp.wrapper.h.w;

public class SearchActivity extends LocationActivity {
    private FragmentManager manager;
    private SearchUserFragment userFragment;
    private SearchCityFragment cityFragment;
    private SearchView searchView;
    /**
     * Holds the SearchView's own suggestions adapter so city mode can reattach it after user mode
     * has removed it.
     */
    private CursorAdapter suggestionsAdapter;
    /**
     * isUser selects the fragment that gets searches. isCheck is saved with the instance state; it
     * picks the query hint and restores isUser.
     */
    private boolean isUser = true;
    private boolean isCheck = true;
    /**
     * Holds a suggestion that arrived before onCreateOptionsMenu created the SearchView; it is
     * applied and cleared there.
     */
    private String pendingSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        manager = getSupportFragmentManager();
        // The transaction is begun before the lookup but committed only when both fragments are
        // new. After recreation, the fragment manager has already restored the tagged fragments,
        // and they are reused.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        cityFragment = (SearchCityFragment) manager.findFragmentByTag("SearchCityFragment");
        userFragment = (SearchUserFragment) manager.findFragmentByTag("SearchUserFragment");
        if (cityFragment == null && userFragment == null) {
            cityFragment = new SearchCityFragment();
            userFragment = new SearchUserFragment();
            fragmentTransaction.add(R.id.content, userFragment, "SearchUserFragment");
            fragmentTransaction.add(R.id.content, cityFragment, "SearchCityFragment");
            // The city fragment starts hidden, so a fresh screen opens in user mode to match
            // isUser's default.
            fragmentTransaction.hide(cityFragment);
            fragmentTransaction.commit();
        }
        fragmentTransaction.show(userFragment);
        // Restores the mode so searches route to the fragment that was showing; the hint picks it
        // up later from isCheck.
        if (savedInstanceState != null) {
            isCheck = savedInstanceState.getBoolean("isCheck");
            isUser = isCheck;
        }
        // Without the permission the anchor request goes out now, carrying coordinates only if
        // LocationUtil already holds a location. With it, the request waits for locationSuccess.
        if (!PermissionX.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
            startLocating();
        }
        // The launch intent is handled too, not just later ones from onNewIntent. A suggestion
        // here is parked in pendingSuggestion because the menu does not exist yet.
        handleIntent(getIntent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isCheck", isCheck);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (isUser) {
                userFragment.search(query);
            } else {
                cityFragment.search(query);
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // The suggestion URI is queried and column 1 of its first row is taken as the query
            // text. The cursor is closed before the text is used.
            Uri data = intent.getData();
            Cursor cursor = getContentResolver().query(data, null, null, null, null);
            cursor.moveToFirst();
            String suggest = cursor.getString(1);
            cursor.close();
            if (searchView == null) {
                pendingSuggestion = suggest;
            } else {
                // Passing true submits the text right away, which produces the same ACTION_SEARCH
                // flow as typing it.
                searchView.setQuery(suggest, true);
            }
        }
    }

    public SearchView getSearchView() {
        return searchView;
    }

    @Override
    protected void locationSuccess() {
        // Reissues the anchor request once the base class reports a location, so this time it can
        // include lat and lon.
        startLocating();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView = (SearchView) searchItem.getActionView();
        // Lifts SearchView's default width cap so the field spans the toolbar.
        // onActionViewExpanded opens it without a tap.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.onActionViewExpanded();
        suggestionsAdapter = searchView.getSuggestionsAdapter();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView launch its search intent from the searchable
                // info, which comes back through handleIntent.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Suggestions show only in city mode. In user mode the adapter is detached on each
                // keystroke, and it is reattached when the user switches back and types.
                if (isUser) {
                    searchView.setSuggestionsAdapter(null);
                } else {
                    searchView.setSuggestionsAdapter(suggestionsAdapter);
                }
                return true;
            }
        });
        // Uses isCheck, not isUser, so a restored instance gets the hint for the mode it was in.
        searchView.setQueryHint(isCheck ? getString(R.string.search_hint)
                : getString(R.string.search_city_hint));
        ((RadioButton) findViewById(R.id.user)).setOnCheckedChangeListener(SearchActivity.this::onSearchTypeChanged);
        // Applies a suggestion that handleIntent received before this menu existed, then clears it
        // so it is not submitted again.
        if (pendingSuggestion != null) {
            searchView.setQuery(pendingSuggestion, true);
            pendingSuggestion = null;
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Checked means user mode. isUser routes searches, the transaction swaps which fragment is
     * visible, and isCheck records the choice so onSaveInstanceState can keep it.
     */
    private void onSearchTypeChanged(CompoundButton buttonView, boolean isChecked) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        if (isChecked) {
            isUser = true;
            fragmentTransaction.show(userFragment);
            fragmentTransaction.hide(cityFragment);
            searchView.setQueryHint(getString(R.string.search_hint));
        } else {
            isUser = false;
            fragmentTransaction.show(cityFragment);
            fragmentTransaction.hide(userFragment);
            searchView.setQueryHint(getString(R.string.search_city_hint));
        }
        fragmentTransaction.commit();
        isCheck = isChecked;
    }

    /**
     * Builds a GET to /Room/GetRandomAnchor with the user's idx. lat and lon are added only when
     * LocationUtil has a location, so the request still goes out without coordinates.
     */
    private void startLocating() {
        w request = RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Room/GetRandomAnchor"))
                .b("useridx", User.get().getIdx());
        LocationUtil.LocationInfo locationInfo = LocationUtil.getLocation();
        if (locationInfo != null) {
            request.b("lat", locationInfo.getLatitude()).b("lon", locationInfo.getLongitude());
        }

        // Results are observed on the main thread because they update fragments. Both
        // addDisposable and RxLife tie the subscription to this activity.
        addDisposable(request.c(CityAnchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::showAnchors));
    }

    /**
     * The same list feeds both fragments: as anchors in the user search and as recommendations in
     * the city search.
     */
    private void showAnchors(List<CityAnchor> cityAnchors) throws Throwable {
        userFragment.updateAnchors(cityAnchors);
        cityFragment.updateRecommend(cityAnchors);
    }
}
