/*
 * Runs the city tab of a search screen: a cloud of hot-city tags fetched from the server, a cloud
 * of the current user's past city queries kept in KvStore, and a paged three-column grid of
 * anchors for the searched city. Tapping a tag only puts its text into SearchActivity's search
 * view and submits it. search() resets paging and calls requestSearch, and the grid's load-more
 * listener calls requestSearch for later pages. Each reply is checked against the current page and
 * searchWord before it is shown, after which page advances. An error whose message is "106" swaps
 * the grid for a no-result view and the recommendation grid that updateRecommend fills.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.google.android.material.internal.FlowLayout;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.net.callback.HttpCallback;
import com.zalveren.miaolive.databinding.FragmentSearchCityBinding;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.model.HotCity;
import com.zalveren.miaolive.model.SearchCityData;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.SearchActivity;
import com.zalveren.miaolive.ui.adapter.SearchAnchorAdapter;
import com.zalveren.miaolive.ui.view.DividerGridItemDecoration;
import com.zalveren.miaolive.ui.view.LoadMoreRecyclerView;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SearchCityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null until the hot-city request succeeds; onClick maps a hot-city tag's index back into this
     * list.
     */
    private List<HotCity> hotCities = null;
    /**
     * Snapshot taken when the history cloud is built, so tag indexes line up with it;
     * saveSearchHistory writes storage but refreshes neither this list nor the tags.
     */
    private List<String> searchHistory = null;
    private FragmentSearchCityBinding binding;
    private LinearLayout recommendLayout;
    private LoadMoreRecyclerView recommendList;
    private SearchAnchorAdapter recommendAdapter;
    /**
     * Backing list of recommendAdapter; it is filled in place so the adapter keeps seeing the same
     * list instance.
     */
    private List<CityAnchor> recommendAnchors;
    private LinearLayout noResultLayout;
    /**
     * Query of the latest search() call; loadMore reuses it, and replies for any other query are
     * dropped.
     */
    private String searchWord;

    /**
     * Views bound by SearchCityFragment_ViewBinding.
     */
    LinearLayout noData, cityContentView, searchCityContentView, recommendView;
    ImageView searchDelete;
    LoadMoreRecyclerView recommendRecyclerView, resultRecyclerView;

    private SearchAnchorAdapter cityAdapter;
    /**
     * Next page to request, starting at 1; search() resets it and nextPage raises it after each
     * accepted reply, so it holds 2 once page 1 is on screen.
     */
    private int page = 1;
    /**
     * Taken from the page-1 reply only; with totalPage 3, loadMore requests pages 2 and 3, then
     * returns false when page reaches 4.
     */
    private int totalPage = 1;
    /**
     * Backing list of cityAdapter: cleared for page 1, appended to for later pages.
     */
    private List<CityAnchor> cityAnchors = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists are created here so they already exist when onViewCreated hands them to the
        // adapters.
        recommendAnchors = new ArrayList<>();
        cityAnchors = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_city, parent, false);
        // Views the layout wires through its clickListener variable report to onClick.
        binding.setClickListener(this);
        recommendLayout = binding.getRoot().findViewById(R.id.ll_recommend);
        noResultLayout = binding.getRoot().findViewById(R.id.ll_no_result);
        recommendList = binding.getRoot().findViewById(R.id.recommend_list);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The recommendation section stays hidden until a search fails with message "106".
        recommendLayout.setVisibility(View.GONE);
        recommendAdapter = new SearchAnchorAdapter(recommendAnchors, getContext());
        GridLayoutManager recommendLayoutManager = new GridLayoutManager(getActivity(), 3);
        recommendList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        recommendList.setLayoutManager(recommendLayoutManager);
        recommendList.setAdapter(recommendAdapter);

        cityAdapter = new SearchAnchorAdapter(cityAnchors, getContext());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        binding.resultList.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        binding.resultList.setLayoutManager(manager);
        binding.resultList.setAdapter(cityAdapter);
        // loadMore's boolean tells the list whether a request was started.
        binding.resultList.setOnLoadMoreListener(this::loadMore);

        // History is drawn at once from storage, while hot cities arrive later and fill a separate
        // container.
        showSearchHistory();
        // The hot-city list is delivered to onHotCitiesLoaded on the main thread and bound to this
        // fragment's lifecycle through RxLife; errors pass through HttpCallback and then
        // ignoreError, which changes nothing on screen.
        RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Room/GetHotCity"))
                .c(HotCity.class)
                .doOnError(new HttpCallback())
                .to(RxLife.toMain(this))
                .subscribe(this::onHotCitiesLoaded, SearchCityFragment::ignoreError);
    }

    private boolean loadMore() {
        // Once page passes totalPage no request is made and the list is told so.
        if (page > totalPage) {
            return false;
        } else {
            requestSearch(searchWord, page);
            return true;
        }
    }

    /**
     * Takes a raw List; its elements are read as HotCity when the tags are built and when one is
     * tapped.
     */
    private void onHotCitiesLoaded(@NonNull List hotCities) throws Throwable {
        this.hotCities = hotCities;
        showHotCities();
    }

    /**
     * Error handler shared through SearchCityFragmentErrorPredicate2: the same as ignoreError.
     */
    static boolean onHotCitiesError(Throwable e) {
        // Delegates to ignoreError, so both give the same result.
        return ignoreError(e);
    }

    /**
     * Returns false for every error.
     */
    private static boolean ignoreError(Throwable throwable) {
        return false;
    }

    /**
     * Rebuilds the history cloud from storage; each tag carries its list index as its view tag so
     * onClick can map a tap back into searchHistory. Returns early without an activity because the
     * TextViews need it as their context.
     */
    private void showSearchHistory() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Load search history from storage
        searchHistory = loadSearchHistory();

        // Container
        FlowLayout flTagContainer = binding.cityListContainer.findViewById(R.id.search_content_city);
        flTagContainer.removeAllViews();
        int count = searchHistory.size();

        // No history: hide the history section
        if (count == 0) {
            // With no stored history the whole history section is hidden rather than left empty.
            binding.cityListContainer.setVisibility(View.GONE);
            return;
        }
        // 10dp sets the horizontal padding and 40dp the fixed tag height, both converted to
        // pixels.
        int margin10 = DeviceUtil2.dpToPx(10);
        int height = DeviceUtil2.dpToPx(40);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_search_city_button);
            textView.setTextSize(14);
            textView.setPadding(margin10, 0, margin10, 0);
            textView.setText(searchHistory.get(i));
            textView.setTextAppearance(activity, R.style.SearchUserButton);
            textView.setTag(i);
            textView.setOnClickListener(this);

            flTagContainer.addView(textView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        }

    }

    /**
     * Moves the query to the front, dropping an earlier equal entry, or prepends it; then keeps
     * the first 10 and stores them comma-joined. Example: stored "a,b,c" and query "b" gives
     * "b,a,c"; an eleventh distinct query drops the last entry. A query containing a comma comes
     * back as several entries on the next load. Empty queries are not stored.
     */
    private void saveSearchHistory(String querry) {
        if (TextUtils.isEmpty(querry)) {
            return;
        }

        // Keep at most 10 keywords, stored as one comma-separated string
        int idx = User.get().getIdx();
        boolean found;
        List<String> searchRecordList = loadSearchHistory();
        // An empty history just gets the query as its only entry.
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
        // Caps the stored list at 10 entries.
        int size = searchRecordListSize > 10 ? 10 : searchRecordListSize;
        for (int j = 0; j < size; j++) {
            if (j > 0) {
                recordBuilder.append(",");
            }
            recordBuilder.append(searchRecordList.get(j));
        }

        // The key is the user's idx plus "city", kept apart from SearchUserFragment's history,
        // which uses the bare idx.
        KvStore.putString2(idx + "city", recordBuilder.toString());
    }

    /**
     * Loading search history from storage
     */
    private List<String> loadSearchHistory() {
        // An empty stored string yields an empty list rather than one blank entry; wrapping the
        // split result in an ArrayList lets saveSearchHistory remove and insert.
        List<String> tagList = new ArrayList<>();
        int idx = User.get().getIdx();
        String history = KvStore.getString2(idx + "city", "");
        if (!TextUtils.isEmpty(history)) {
            tagList.addAll(Arrays.asList(history.split(",")));
        }
        return tagList;
    }


    /**
     * Clear search history
     */
    private void clearSearchHistory() {
        int idx = User.get().getIdx();
        // Storing "" makes loadSearchHistory return an empty list; the searchHistory field itself
        // is left as it was.
        KvStore.putString2(idx + "city", "");
        ViewGroup flTagContainer = binding.cityListContainer.findViewById(R.id.search_content_city);
        flTagContainer.removeAllViews();
        binding.cityListContainer.setVisibility(View.GONE);
    }

    /**
     * Builds the hot-city cloud the same way as the history cloud, with a different drawable and
     * style; each city's position is both the tag label and the query it submits.
     */
    private void showHotCities() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FlowLayout flTagContainer = binding.cityListLayout.findViewById(R.id.ll_content_city);
        flTagContainer.removeAllViews();
        int margin10 = DeviceUtil2.dpToPx(10);
        int height = DeviceUtil2.dpToPx(40);
        int count = hotCities.size();
        for (int i = 0; i < count; i++) {
            HotCity city = hotCities.get(i);
            TextView textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.selector_city_button);
            textView.setTextSize(14);
            textView.setPadding(margin10, 0, margin10, 0);
            textView.setText(city.getPosition());
            textView.setTextAppearance(activity, R.style.SearchCityButton);
            textView.setTag(i);
            textView.setOnClickListener(this);
            flTagContainer.addView(textView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        }

    }

    @Override
    public void onClick(View v) {
        // The delete button is handled first because it carries no index tag.
        if (v.getId() == R.id.search_city_delete) {
            clearSearchHistory();
            return;
        }

        // Which cloud a tag came from is told by its parent container's id; views without a tag
        // are ignored.
        ViewParent parent = v.getParent();
        if (parent != null && parent instanceof View) {
            int id = ((View) parent).getId();
            if (v.getTag() == null) {
                return;
            }
            String position = null;
            int index = (int) v.getTag();
            if (id == R.id.ll_content_city) {
                // If the index fits neither list, position stays null and null is passed to
                // setQuery.
                if (index < hotCities.size()) {
                    position = hotCities.get(index).getPosition();
                }
            } else if (id == R.id.search_content_city) {
                if (index >= 0 && index < searchHistory.size()) {
                    position = searchHistory.get(index);
                }
            }

            // Passing true to setQuery submits the query as well as showing it.
            if (getActivity() instanceof SearchActivity) {
                ((SearchActivity) getActivity()).getSearchView().setQuery(position, true);
            }
        }


    }

    /**
     * Replaces the recommended anchors in place and redraws the recommendation grid.
     */
    public void updateRecommend(@NonNull List<CityAnchor> anchors) {
        recommendAnchors.clear();
        recommendAnchors.addAll(anchors);
        recommendAdapter.notifyDataSetChanged();
    }


    /**
     * Starts a new search from page 1; the old results stay on screen until page 1 of the new
     * query arrives.
     */
    public void search(String querry) {
        searchWord = querry;
        page = 1;
        requestSearch(querry, page);
    }

    /**
     * querry and page are captured in the lambda so onSearchSuccess can match the reply to the
     * current state; doFinally runs hideLoading after both success and error.
     */
    private void requestSearch(String querry, int page) {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Room/SearchByPosition"))
                .b("where", querry)
                .b("page", page)
                .b(SearchCityData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .to(RxLife.toMain(this))
                .subscribe(data -> onSearchSuccess(querry, page, data),
                        this::onSearchError);
    }

    private void hideLoading() throws Throwable {
        // Hides the hot-city and history sections once any search finishes; the list's loading
        // flag is reset in onSearchSuccess or onSearchError instead.
        binding.cityListLayout.setVisibility(View.GONE);
        binding.cityListContainer.setVisibility(View.GONE);
    }

    private void onSearchSuccess(String querry, int page, @NonNull SearchCityData data) throws Throwable {
        // Drops stale replies: after search("A") then search("B"), a late reply for "A" fails the
        // searchWord check and changes nothing.
        if (page != this.page || !TextUtils.equals(querry, searchWord)) {
            return;
        }
        binding.resultList.setLoading(false);
        // History is saved only for replies that are accepted and shown.
        saveSearchHistory(querry);
        noResultLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.VISIBLE);
        // Page 1 clears old results and sets totalPage; later pages only append.
        if (page == 1) {
            cityAnchors.clear();
            totalPage = data.getTotalPage();
        }
        cityAnchors.addAll(data.getList());
        cityAdapter.notifyDataSetChanged();

        nextPage();
    }

    /**
     * Error handler shared through SearchCityFragmentErrorPredicate: the same as onSearchError.
     */
    static boolean handleSearchError(SearchCityFragment fragment, Throwable e) {
        return fragment.onSearchError(e);
    }

    private boolean onSearchError(Throwable throwable) {
        // Message "106" switches to the no-result view with recommendations; any other error only
        // stops the loading indicator. Returns false in both cases.
        if ("106".equals(throwable.getLocalizedMessage())) {
            noResultLayout.setVisibility(View.VISIBLE);

            binding.resultList.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            binding.resultList.setLoading(false);
        }
        return false;
    }

    private void nextPage() {
        // Called only after a reply is accepted, so a failed page is requested again on the next
        // load-more.
        this.page++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
