/*
 * Runs the user tab of a search screen: a cloud of the current user's past queries from KvStore, a
 * three-column grid of recommended anchors, and a paged list of matching users. Tapping a history
 * tag puts its text into SearchActivity's search view and submits it. search() resets paging and
 * calls requestSearch, the list's load-more listener calls it for later pages, and each reply is
 * shown only if it matches the current page and keyword before page advances. An error whose
 * message is "106" hides the results and shows the no-result view with recommendations.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.internal.FlowLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.zalveren.miaolive.databinding.FragmentSearchUserBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.model.Search;
import com.zalveren.miaolive.model.SearchData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SearchActivity;
import com.zalveren.miaolive.ui.adapter.SearchAdapter;
import com.zalveren.miaolive.ui.adapter.SearchAnchorAdapter;
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration;
import com.zalveren.miaolive.ui.view.DividerItemDecoration;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SearchUserFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSearchUserBinding binding;
    /**
     * Snapshot of stored history from which the tags were built; tag indexes point into it, and
     * saveSearchHistory does not refresh it.
     */
    private List<String> historyWords;
    private List<Search> searchResults;
    private SearchAdapter searchAdapter;
    /**
     * Backing list of anchorAdapter, filled in place by updateAnchors.
     */
    private List<CityAnchor> anchors;
    private SearchAnchorAdapter anchorAdapter;
    /**
     * Next page to request: reset to 1 by search() and raised after each accepted reply.
     */
    private int page = 1;
    /**
     * Updated from every accepted reply; loadMore stops once page passes it.
     */
    private int totalPage = 1;
    /**
     * Query of the latest search() call; loadMore reuses it, and replies for other queries are
     * dropped.
     */
    private String keyword;

    /**
     * Views bound by SearchUserFragment_ViewBinding.
     */
    LoadMoreRecyclerView recyclerView, recommendRecyclerView;
    LinearLayout noData, recommendView, searchUserContentView;
    ImageView searchDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists exist before onViewCreated hands them to the adapters.
        anchors = new ArrayList<>();
        searchResults = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_user, parent, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Without an activity neither adapter is created, and updateAnchors would then find
        // anchorAdapter null.
        if (activity == null) {
            return;
        }
        anchorAdapter = new SearchAnchorAdapter(anchors, activity);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        binding.recommendList.addItemDecoration(new DividerGridItemDecoration(activity));
        binding.recommendList.setLayoutManager(manager);
        binding.recommendList.setAdapter(anchorAdapter);
        // Any change in the recommendation grid's scroll state hides the soft keyboard.
        binding.recommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                KeyboardUtil.hideKeyboardActivity(activity);
            }
        });

        searchAdapter = new SearchAdapter(activity, searchResults);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.contentList.setLayoutManager(linearLayoutManager);
        binding.contentList.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
        binding.contentList.setAdapter(searchAdapter);
        // loadMore's boolean tells the list whether a request was started.
        binding.contentList.setOnLoadMoreListener(this::loadMore);

        showSearchHistory();
    }

    private boolean loadMore() {
        // Once page passes totalPage no request is made; e.g. with totalPage 2, page 3 stops
        // paging.
        if (page > totalPage) {
            return false;
        } else {
            requestSearch(keyword, page);
            return true;
        }
    }


    /**
     * Replaces the recommended anchors in place and redraws the grid.
     */
    public void updateAnchors(List<CityAnchor> list) {
        anchors.clear();
        anchors.addAll(list);
        anchorAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a new search from page 1; old results stay until page 1 of the new query arrives.
     */
    public void search(String querry) {
        keyword = querry;
        page = 1;
        requestSearch(querry, page);
    }

    private void requestSearch(String querry, int page) {
        String url;
        // The endpoint host depends on ChannelUtil.isMoreInLive(); the path is the same either
        // way, and the current user's idx is sent with the query and page.
        if (ChannelUtil.isMoreInLive()) {
            url = UrlConfig.getTwUrl("/UserInfo/SearchUser");
        } else {
            url = UrlConfig.getLiveUrl("/UserInfo/SearchUser");
        }
        RxHttpFactory.createParamRequest(url)
                .b("where", querry)
                .b("page", page)
                .b("useridx", User.get().getIdx())
                .b(SearchData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .to(RxLife.toMain(this))
                .subscribe(data -> onSearchSuccess(querry, page, data),
                        this::onSearchError);
    }

    private void hideLoading() throws Throwable {
        binding.contentList.setLoading(false);
    }

    private void onSearchSuccess(String word, int page, @NonNull SearchData data) throws Throwable {
        // Stale replies are dropped: a late reply for an earlier query or page changes nothing.
        if (page != this.page || !TextUtils.equals(word, keyword)) {
            return;
        }
        binding.searchUserList.setVisibility(View.GONE);
        binding.recommendContainer.setVisibility(View.GONE);
        binding.noResultView.noResultLayout.setVisibility(View.GONE);
        binding.contentList.setVisibility(View.VISIBLE);
        // History is saved only for accepted replies, so a query with no results is not stored.
        saveSearchHistory(word);
        this.totalPage = data.getTotalPage();
        // Page 1 replaces the results; later pages append.
        if (page == 1) {
            searchResults.clear();
        }
        searchResults.addAll(data.getList());
        searchAdapter.notifyDataSetChanged();
        nextPage();
    }

    /**
     * Error handler shared through SearchUserFragmentErrorPredicate: the same as onSearchError.
     */
    static boolean handleSearchError(SearchUserFragment fragment, Throwable throwable) throws Exception {
        // Delegates to the instance's onSearchError, so both give the same result.
        return fragment.onSearchError(throwable);
    }

    private boolean onSearchError(Throwable throwable) throws Exception {
        // Message "106" hides history and results and shows the no-result view with
        // recommendations; other errors only stop loading. Returns false in both cases.
        if ("106".equals(throwable.getLocalizedMessage())) {
            binding.searchUserList.setVisibility(View.GONE);
            binding.noResultView.noResultLayout.setVisibility(View.VISIBLE);

            binding.contentList.setVisibility(View.GONE);
            binding.recommendContainer.setVisibility(View.VISIBLE);
        } else {
            binding.contentList.setLoading(false);
        }
        return false;
    }

    private void nextPage() {
        // Called only after an accepted reply, so a failed page is requested again on the next
        // load-more.
        this.page++;
    }

    /**
     * Rebuilds the history cloud from storage, each tag holding its index as its view tag for
     * onClick; with no activity nothing is built.
     */
    private void showSearchHistory() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Load search history from storage
        historyWords = loadSearchHistory();

        // Container
        FlowLayout flTagContainer = binding.searchUserList.findViewById(R.id.flow_search_record);
        flTagContainer.removeAllViews();
        int count = historyWords.size();

        // No history: hide the history section
        if (count == 0) {
            // With no stored history the history section is hidden.
            binding.searchUserList.setVisibility(View.GONE);
            return;
        }

        // Add a tag view for each history word
        int margin10 = DeviceUtil2.dpToPx(10);
        int height = DeviceUtil2.dpToPx(40);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(margin10, 0, margin10, 0);
            textView.setBackgroundResource(R.drawable.selector_search_city_button);
            textView.setTextSize(14);
            textView.setText(historyWords.get(i));
            textView.setTextAppearance(activity, R.style.SearchUserButton);
            textView.setTag(i);
            textView.setOnClickListener(this);

            flTagContainer.addView(textView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        }
    }

    /**
     * Same move-to-front, ten-entry, comma-joined rule as the city tab: stored "x,y" and query "y"
     * gives "y,x". It is stored under the bare user idx, separate from the city key.
     */
    private void saveSearchHistory(String querry) {
        if (TextUtils.isEmpty(querry)) {
            return;
        }

        // Keep at most 10 words, stored as one comma-separated string
        int idx = User.get().getIdx();
        boolean found;
        List<String> searchRecordList = loadSearchHistory();
        if (searchRecordList.size() != 0) {
            found = false;
            for (int i = 0; i < searchRecordList.size(); i++) {
                String queryStr = searchRecordList.get(i);
                if (queryStr.equals(querry)) {// found the same string
                    // Delete the previous record
                    searchRecordList.remove(i);
                    // Put the new record to the front
                    searchRecordList.add(0, querry);
                    found = true;
                    break;
                }
            }
            if (!found) {
                searchRecordList.add(0, querry);
            }
        } else {
            searchRecordList.add(querry);
        }

        StringBuilder recordBuilder = new StringBuilder();
        int searchRecordListSize = searchRecordList.size();
        int size = searchRecordListSize > 10 ? 10 : searchRecordListSize;
        for (int j = 0; j < size; j++) {
            if (j > 0) {
                recordBuilder.append(",");
            }
            recordBuilder.append(searchRecordList.get(j));
        }
        KvStore.putString2(String.valueOf(idx), recordBuilder.toString());
    }

    /**
     * Loading search history from storage
     */

    private List<String> loadSearchHistory() {
        // An empty stored string yields an empty list; wrapping in an ArrayList lets
        // saveSearchHistory remove and insert.
        List<String> tagList = new ArrayList<>();
        String history = KvStore.getString2(String.valueOf(User.get().getIdx()), "");
        if (!TextUtils.isEmpty(history)) {
            tagList.addAll(Arrays.asList(history.split(",")));
        }
        return tagList;
    }


    /**
     * Clear search history
     */

    private void clearSearchHistory() {
        // Storing "" makes the next load return no history; historyWords is left as it was.
        KvStore.putString2(String.valueOf(User.get().getIdx()), "");
        ViewGroup flTagContainer = binding.searchUserList.findViewById(R.id.flow_search_record);
        flTagContainer.removeAllViews();
        binding.searchUserList.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // The delete button is checked first; any other view carrying an Integer tag is read as a
        // history tag.
        if (v.getId() == R.id.search_user_delete) {
            clearSearchHistory();
            return;
        }
        if (v.getTag() instanceof Integer) {
            int index = (int) v.getTag();
            if (index >= 0 && index <= historyWords.size() && getActivity() instanceof SearchActivity) {
                ((SearchActivity) getActivity()).getSearchView().setQuery(historyWords.get(index), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // searchAdapter is null if onViewCreated returned early without an activity, hence the
        // check.
        if (searchAdapter != null) {
            searchAdapter.stopLiveAnimation();
        }
    }
}
