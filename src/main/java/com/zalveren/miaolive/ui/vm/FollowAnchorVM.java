/*
 * Holds the followed-anchors screen state: it requests the user's online follows for a location,
 * reshapes the response into one flat Anchor list and posts it to followData. initData and refresh
 * both run loadFollowData, which cancels any earlier request, builds the request from the stored
 * coordinates and passes each emission to fillData. Both completion and error post the same
 * FollowAnchorData, so observers get whatever was filled even on failure. getAnchorsFrom later
 * reads that posted value back to split the list at the recommendation separator.
 */
package com.zalveren.miaolive.ui.vm;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.tg.base.net.callback.OnError;
import com.tg.base.net.callback.ResponseTransformer;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.ListViewModel;
import com.zalveren.miaolive.model.FollowAnchorData;
import com.zalveren.miaolive.model.FollowModel;
import com.zalveren.miaolive.model.OrderMultiplay;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.UrlConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class FollowAnchorVM extends ListViewModel {

    /**
     * Both stay 0.0 until setLocation is called; they are read only when a request is built, so
     * they must be set before initData or refresh to take effect.
     */
    private double latitude, longitude; // 纬度 double 经度 double

    /**
     * Receives a new FollowAnchorData on every load through postValue, so the value can arrive
     * after the call that started the load has returned.
     */
    private final MutableLiveData<FollowAnchorData> followData = new MutableLiveData<>();

    public FollowAnchorVM(Application application) {
        super(application);
    }

    @Override
    public void initData() {
        loadFollowData();
    }

    /**
     * Stores the values only; no request is made until the next initData or refresh.
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void refresh() {
        loadFollowData();
    }

    public MutableLiveData<FollowAnchorData> getFollowData() {
        return followData;
    }

    public FollowAnchorData getFollowAnchorData() {
        return followData.getValue();
    }

    /**
     * 返回点击位置所在的分段：分隔项之前的关注列表，或分隔项之后的推荐列表
     */
    public ArrayList<Anchor> getAnchorsFrom(int positionInList) {
        // Expects followData to already hold a loaded value, since the list is read from it
        // directly.
        final FollowAnchorData anchorData = getFollowAnchorData();

        ArrayList<Anchor> followList = anchorData.getFollowList();
        // Finds the last anchor whose isLocalStringType() is true, which is where fillData puts
        // the separator before recommendations; it stays -1 when there is none.
        int lastOnlineIndex = -1;
        for (int i = 0; i < followList.size(); i++) {
            if (followList.get(i).isLocalStringType()) {
                lastOnlineIndex = i;
            }
        }

        List<Anchor> subList = new ArrayList<>();
        // Example with [A, B, SEP, C, D] and the separator at 2: position 3 gives [C, D], position
        // 1 gives [A, B], and position 2 (the separator itself) gives an empty list. With no
        // separator (-1) any position returns the whole list.
        if (positionInList > lastOnlineIndex) {
            subList = followList.subList(lastOnlineIndex + 1, followList.size());
        } else if (positionInList < lastOnlineIndex) {
            subList = followList.subList(0, lastOnlineIndex);
        }
        // subList is a view over the live list, so it is copied into a new ArrayList before it is
        // returned.
        return new ArrayList<>(subList);
    }

    private void loadFollowData() {
        // A new data object per load, so a failed or cancelled load never mixes with the previous
        // result.
        final FollowAnchorData followAnchor = new FollowAnchorData(2);
        // Disposes the previous subscription, so a refresh that starts during a load drops the old
        // result.
        clearDisposable();
        addDisposable(Observable.wrap(buildRequest(latitude, longitude))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onResult(followAnchor, o), (OnError) e -> onError(followAnchor, e), () -> onFinish(followAnchor))
        );
    }

    private void onResult(FollowAnchorData followAnchor, Object o) throws Throwable {
        fillData(o, followAnchor);
    }

    /**
     * Posts the partly filled object so the UI can leave its loading state.
     */
    private boolean onError(FollowAnchorData followAnchor, Throwable e) {
        postData(true, followAnchor);
        return false;
    }

    private void onFinish(FollowAnchorData followAnchor) throws Throwable {
        postData(false, followAnchor);
    }

    /**
     * 填充后台返回的数据
     *
     * @param data         服务器返回的数据
     * @param followAnchor 需要填充数据的对象
     */
    private void fillData(Object data, FollowAnchorData followAnchor) {
        // Multi rooms are appended after the follows, a placeholder is added when the list is
        // still empty, then the separator and recommendations follow, so the separator always
        // comes after any follow rows.
        if (data instanceof FollowModel) {
            FollowModel followModel = (FollowModel) data;
            ArrayList<Anchor> followList = followModel.getList();
            if (followModel.getMultiRooms() != null && followModel.getMultiRooms().size() > 0) {
                addAnchors(followList, followModel.getMultiRooms());
            }

            // With no follows and no multi rooms, one anchor with localEmptyType 1 is inserted so
            // the follow section is never empty.
            if (followList.size() == 0) {
                Anchor anchor = new Anchor();
                anchor.setLocalEmptyType(1);
                followList.add(anchor);
            }

            // The recommend_switch preference defaults to true, so recommendations show unless it
            // was explicitly turned off.
            boolean recommendSwitch = AppHolder.getInstance().getSharedPreferences("mb_data", Context.MODE_PRIVATE)
                    .getBoolean("recommend_switch", true);
            if (followModel.getRecommends() != null && followModel.getRecommends().size() > 0 && recommendSwitch) {
                Anchor anchor = new Anchor();
                // This separator is the anchor that getAnchorsFrom splits on.
                anchor.setLocalStringType(-1);
                followList.add(anchor);
                addAnchors(followList, followModel.getRecommends());
            }
            followAnchor.setFollowList(followList);
        } else if (data instanceof OrderMultiplay) {
            OrderMultiplay orderMultiplay = (OrderMultiplay) data;
            followAnchor.setMultiplay(orderMultiplay.getResult());
        }
    }

    private void postData(boolean isError, FollowAnchorData followAnchor) {
        followData.postValue(followAnchor);
    }

    /**
     * Sends the current user's idx together with the stored coordinates.
     */
    private Observable<FollowModel> buildRequest(double latitude, double longitude) {
        return RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Fans/GetMyOnlineFollowV2"))
                .b("userIdx", User.get().getIdx())
                .b("latitude", latitude)
                .b("lonitude", longitude)
                .b(FollowModel.class)
                .compose(new ResponseTransformer());
    }


    /**
     * 按房间类型（0 普通直播，1 多人房，2 语音房）转换为 Anchor 并加入列表
     */
    private void addAnchors(List<Anchor> followAnchors, List<FollowModel.AnyAnchor> multiRooms) {
        // Each room is converted by its type: 0 copies into a plain Anchor, 1 wraps a Multiplay,
        // and 2 wraps a VoiceItem.
        for (FollowModel.AnyAnchor multi : multiRooms) {
            Anchor anchor = null;
            switch (multi.getRoomType()) {
                case 0:
                    anchor = new Anchor();
                    anchor.setRoomId(multi.getRoomid());
                    anchor.setUserIdx(multi.getUseridx());
                    anchor.setFlv(multi.getFlv());
                    anchor.setServerId(multi.getServerid());
                    anchor.setBigPic(multi.getPhoto());
                    anchor.setTotalNum(multi.getAllNum());
                    anchor.setAnchorName(multi.getRoomName());
                    break;
                case 1:
                    Multiplay multiplay = new Multiplay();
                    multiplay.setRoomid(multi.getRoomid());
                    multiplay.setFlv(multi.getFlv());
                    multiplay.setServerid(multi.getServerid());
                    multiplay.setRoomPic(multi.getPhoto());
                    multiplay.setAllNum(multi.getAllNum());
                    multiplay.setRoomName(multi.getRoomName());
                    multiplay.setOnlineUser(multi.getOnlineUser());
                    anchor = new Anchor(multiplay);
                    break;
                case 2:
                    VoiceItem voiceItem = new VoiceItem();
                    voiceItem.setRoomId(multi.getRoomid());
                    voiceItem.setFlv(multi.getFlv());
                    voiceItem.setServerId(multi.getServerid());
                    voiceItem.setRoomPic(multi.getPhoto());
                    voiceItem.setAllNum(multi.getAllNum());
                    voiceItem.setRoomName(multi.getRoomName());
                    anchor = new Anchor(voiceItem);
                    break;
                // Any other room type leaves anchor null and is skipped, so the list keeps only
                // the known types.
                default:
                    break;
            }
            if (anchor != null) {
                followAnchors.add(anchor);
            }
        }
    }

    @Override
    public boolean loadMore() {
        // The follow list is loaded in one request, so there is never a next page.
        return false;
    }
}
