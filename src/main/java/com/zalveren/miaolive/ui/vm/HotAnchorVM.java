/*
 * Loads the hot tab of the home screen and posts it as a single HotAnchorData. initData chains the
 * tab list, the first live-list page, ads and optional recommended anchors with concat. refresh
 * chains only the live list and ads, and loadMore fetches just the next live-list page. Every
 * emission goes to dispatchResult, which fills the matching part of the data object by the type of
 * the value. postResult then adds built-in tabs if none arrived, posts the object and advances
 * page only after a load that did not fail.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.model.Advertisement;
import com.tg.base.model.Anchor;
import com.tg.base.model.DataHomeTab;
import com.tg.base.model.HomeTab;
import com.tg.base.model.Multiplay;
import com.tg.base.model.PageList;
import com.tg.base.model.VoiceItem;
import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.ResponseTransformer;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.manager.AdManager;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.HotAnchorData;
import com.zalveren.miaolive.model.HotRecAnchor;
import com.zalveren.miaolive.model.RecommendedAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.wrapper.h.w;

public class HotAnchorVM extends ListViewModel {

    /**
     * Receives one HotAnchorData per load through postValue, so each post replaces the previous
     * one.
     */
    private MutableLiveData<HotAnchorData> hotData = new MutableLiveData<>();

    public MutableLiveData<HotAnchorData> getHotData() {
        return hotData;
    }

    public HotAnchorVM(Application application) {
        super(application);
    }

    @Override
    public void initData() {
        // Paging restarts at 1; postResult moves it to 2 once this load completes without error.
        this.page = 1;
        HotAnchorData hotAnchorData = new HotAnchorData(1);
        // concat subscribes to each source only after the previous one completes, so the results
        // arrive in this order; an error stops the chain and the later sources are never
        // requested.
        Observable<?> concat = Observable.concat(loadHotTabs(), loadLiveList(page), AdManager.getInstance().loadAds(), loadRecommended());
        subscribe(concat, hotAnchorData);
    }

    private Observable<List<RecommendedAnchor>> loadRecommended() {
        // Recommended anchors are requested only when ChannelUtil.shouldShowFirstInHome() is true;
        // otherwise an empty Observable completes at once and concat moves on.
        return ChannelUtil.shouldShowFirstInHome() ? LiveApi.getRecommendedAnchors()
                .filter(HotAnchorVM::isNotEmpty)
                .compose(new ResponseTransformer()) : Observable.empty();
    }

    private static boolean isNotEmpty(List<RecommendedAnchor> recommendedAnchors) throws Throwable {
        return recommendedAnchors.size() > 0;
    }

    @Override
    public boolean loadMore() {
        // page already points at the next page to fetch. For example, with totalPage 3, after page
        // 3 loads page becomes 4 and the next call shows the toast instead.
        if (page > totalPage) {
            ToastUtils.showToast(R.string.already_bottom);
            return false;
        }
        HotAnchorData hotAnchorData = new HotAnchorData(3);
        return subscribe(loadLiveList(page), hotAnchorData);
    }

    @Override
    public void refresh() {
        this.page = 1;
        HotAnchorData hotAnchorData = new HotAnchorData(2);
        // Tabs and recommended anchors are not requested again here, so postResult falls back to
        // the built-in tabs for this result.
        Observable<?> concat = Observable.concat(loadLiveList(page), AdManager.getInstance().loadAds());
        subscribe(concat, hotAnchorData);
    }

    private boolean subscribe(Observable<?> concat, HotAnchorData hotAnchorData) {
        // Only one load runs at a time, so a refresh cancels a pending loadMore and the reverse.
        clearDisposable();
        return addDisposable(concat.observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onResult(hotAnchorData, o), (OnError) e -> onError(hotAnchorData, e), () -> onFinish(hotAnchorData)));
    }

    private void onResult(HotAnchorData hotAnchorData, Object o) throws Throwable {
        dispatchResult(o, hotAnchorData);
    }

    /**
     * onError and onFinish are mutually exclusive in RxJava, so postResult runs exactly once per
     * load.
     */
    private boolean onError(HotAnchorData hotAnchorData, Throwable e) {
        postResult(true, hotAnchorData);
        return false;
    }

    private void onFinish(HotAnchorData hotAnchorData) throws Throwable {
        postResult(false, hotAnchorData);
    }


    /**
     * Lists are told apart by the type of their first element. The filters on tabs,
     * recommendations and live pages drop empty lists before they reach this point.
     */
    private void dispatchResult(Object o, HotAnchorData hotAnchorData) {
        if (o instanceof List) {
            List datas = (List) o;
            Object data0 = datas.get(0);
            if (data0 instanceof Advertisement) {
                hotAnchorData.setAdvertisements(datas);
            } else if (data0 instanceof HomeTab) {
                hotAnchorData.setHomeTabs(datas);
            } else if (data0 instanceof RecommendedAnchor) {
                hotAnchorData.setAnchorMaoYin(datas);
            }
        } else if (o instanceof PageList) {
            PageList pageList = (PageList) o;
            // Only a page whose items are Anchor updates totalPage and the hot list.
            Object data0 = pageList.getList().get(0);
            if (data0 instanceof Anchor) {
                totalPage = pageList.getTotalPage();
                final List<Anchor> list = pageList.getList();
                // 多人房和语音房按服务端给出的位置插入列表
                for (Multiplay item : ((ArrayList<Multiplay>) pageList.getMultiRoomOnlines())) {
                    list.add(item.getPosition() - 1, new Anchor(item));
                }
                for (VoiceItem item : ((ArrayList<VoiceItem>) pageList.getVoiceRoomOnlines())) {
                    list.add(item.getPosition() - 1, new Anchor(item));
                }
                ArrayList<Anchor> roomList = pageList.getRoomList();
                // The recommended-room block is set only when the page carries rooms; otherwise it
                // stays unset on this result.
                if (roomList.size() > 0) {
                    HotRecAnchor hotRecAnchor = new HotRecAnchor();
                    hotRecAnchor.setRoomList(roomList);
                    hotAnchorData.setHotRecAnchor(hotRecAnchor);
                }
                hotAnchorData.setHotAnchor(pageList);
            }
        } else if (o instanceof AdListData) {
            AdListData adListDTO = (AdListData) o;
            hotAnchorData.setAdInfoList(adListDTO.getBannerList());
        }
    }

    private void postResult(boolean isError, HotAnchorData hotAnchorData) {
        // 没有拿到分类时使用内置的默认分类
        if (!CommonUtils.isListNotEmpty(hotAnchorData.getHomeTabs())) {
            try {
                JSONObject jsonObject = new JSONObject(defaultTabJson);
                String tabList = jsonObject.optString("tabList");
                List<HomeTab> homeTabs = JsonUtil.parseList(tabList, HomeTab[].class);
                hotAnchorData.setHomeTabs(homeTabs);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hotData.postValue(hotAnchorData);
        // A failed load posts its data but leaves page unchanged, so the same page is requested
        // again next time.
        if (isError) {
            return;
        }
        page++;
    }

    private Observable<List<HomeTab>> loadHotTabs() {
        // The tab response is unwrapped to its tab list, and an empty list is filtered out so it
        // never reaches dispatchResult.
        return RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/Room/GetHotTab"))
                .b("isEnglish", AppHolder.getInstance().isEnglish() ? 1 : 0)
                .b("version", "4.4.5")
                .b("apiversion", 5)
                .b("devicetype", "android")
                .b(DataHomeTab.class)
                .flatMap(HotAnchorVM::toTabList)
                .filter(HotAnchorVM::hasItems)
                .compose(new ResponseTransformer());
    }

    private static ObservableSource<List<HomeTab>> toTabList(DataHomeTab dataHomeTab) throws Throwable {
        return Observable.just(dataHomeTab.getTabList());
    }

    private static boolean hasItems(List<HomeTab> homeTabs) throws Throwable {
        return homeTabs.size() > 0;
    }


    private Observable<PageList<Anchor>> loadLiveList(int pageIndex) {
        // The live list comes from the overseas URL when ChannelUtil.isOverseasOrMoreIn() is true,
        // and from the live URL otherwise.
        w wrapper = RxHttpFactory.createGetRequest
                (ChannelUtil.isOverseasOrMoreIn() ? UrlConfig.getTwUrl("/Room/GetLiveList") : UrlConfig.getLiveUrl("/Room/GetLiveList"))
                .b("type", 1)
                .b("useridx", User.get().getIdx())
                .b("page", pageIndex)
                .b("apiVer", 2);
        // Only the channels M00156 and M00123 get the checking value: 1 when AppHolder reports
        // checking, otherwise 0.
        if (ChannelUtil.isChannelIn("M00156", "M00123")) {
            wrapper.b("checking", AppHolder.getInstance().isChecking() ? 1 : 0);
        }
        // Pages with no anchors are filtered out, so dispatchResult can read the first item
        // without checking for an empty list.
        return wrapper.d(Anchor.class)
                .filter(HotAnchorVM::hasPageItems)
                .compose(new ResponseTransformer());
    }

    private static boolean hasPageItems(PageList<Anchor> anchorPageList) throws Throwable {
        return anchorPageList.getList().size() > 0;
    }

    /**
     * Fallback tab set read only by postResult. Its keys are unquoted, which the lenient org.json
     * parser accepts; tabList is taken out with optString and then parsed into HomeTab objects.
     */
    private String defaultTabJson = "{\n" +
            "tabList: [\n" +
            "{\n" +
            "tabid: 99,\n" +
            "tabName: \"新人\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://img.cdn.example/pic/tab/20170622/2017062210295054.png\",\n" +
            "tabImgNew: \"http://img.cdn.example/pic/tab/20200406/202004062355448061.jpg\",\n" +
            "position: 3,\n" +
            "Imgmj: \"http://img.cdn.example/pic/tab/mjicon1/99.png?v=21\",\n" +
            "imgList: [\n" +
            "{\n" +
            "photo: \"https://img.cdn.example/pic/avator/202106/24/16/8D4AD4D39C343DE936239339_640.png\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://img.cdn.example/pic/avator/202106/08/16/D52D51034E80ADA536584319_640.png\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://img.cdn.example/pic/avator/202106/18/18/54E51D3E7B580EA537494043_640.png\"\n" +
            "}\n" +
            "],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 1,\n" +
            "tabName: \"热门\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://img.cdn.example/pic/tab/20170622/201706221029298430.png\",\n" +
            "tabImgNew: \"\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://img.cdn.example/pic/tab/mjicon1/1.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 102,\n" +
            "tabName: \"派对\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://img.cdn.example/pic/tab/20200806/202008061039053280.png\",\n" +
            "tabImgNew: \"http://img.cdn.example/pic/tab/20200806/202008061039057739.png\",\n" +
            "position: 2,\n" +
            "Imgmj: \"http://img.cdn.example/pic/tab/mjicon1/102.png?v=21\",\n" +
            "imgList: [\n" +
            "{\n" +
            "photo: \"https://img.cdn.example/pic/voiceroom/202105/30/21/EE1DD6516DD90AC51503007.jpeg\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://img.cdn.example/pic/voiceroom/202105/31/23/363AD0C7A12F3A021503026.png\"\n" +
            "},\n" +
            "{\n" +
            "photo: \"https://img.cdn.example/pic/voiceroom/202105/06/00/8C7F9E052BF1B5401501046.jpeg\"\n" +
            "}\n" +
            "],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 2,\n" +
            "tabName: \"附近\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://img.cdn.example/pic/tab/20170622/201706221030193714.png\",\n" +
            "tabImgNew: \"http://img.cdn.example/pic/tab/20200406/202004062356266979.jpg\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://img.cdn.example/pic/tab/mjicon1/2.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 101,\n" +
            "tabName: \"交友\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://img.cdn.example/pic/tab/20190115/201901151749431201.png\",\n" +
            "tabImgNew: \"http://img.cdn.example/pic/tab/20190115/201901151749436217.png\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://img.cdn.example/pic/tab/mjicon1/101.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 9,\n" +
            "tabName: \"签约\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"http://img.cdn.example/pic/tab/20170622/201706221030086428.png\",\n" +
            "tabImgNew: \"http://img.cdn.example/pic/tab/20200824/202008241833578492.png\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://img.cdn.example/pic/tab/mjicon1/9.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "},\n" +
            "{\n" +
            "tabid: 18,\n" +
            "tabName: \"家族\",\n" +
            "tabIcon: \"\",\n" +
            "tabImg: \"\",\n" +
            "tabImgNew: \"http://img.cdn.example/pic/tab/20210622/20210622151925631.png\",\n" +
            "position: 0,\n" +
            "Imgmj: \"http://img.cdn.example/pic/tab/mjicon1/18.png?v=21\",\n" +
            "imgList: [ ],\n" +
            "onlineNum: 0\n" +
            "}\n" +
            "]\n" +
            "}";
}
