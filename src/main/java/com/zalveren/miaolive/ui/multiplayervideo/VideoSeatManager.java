/*
 * Single shared holder of the video seat list, exposed as LiveData so screens observe seat
 * changes. getInstance builds the instance and its holder together; release empties the list and
 * drops the instance.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

import java.util.List;

public class VideoSeatManager {
    private static VideoSeatManager instance;

    private MutableLiveData<List<VideoChatSeatInfo>> seats = null;

    public static VideoSeatManager getInstance(){
        if (instance == null){
            instance = new VideoSeatManager();
            instance.seats = new MutableLiveData<>();
        }
        return instance;
    }
    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setSeats(java.util.List<VideoChatSeatInfo> videoChatSeatInfos) {
        this.seats.setValue(videoChatSeatInfos);
    }

    /**
     * Sets the user on the seat object in place and reposts the same list; the position must be
     * within the list, and nothing happens before setSeats.
     */
    public void setSeatUser(int postion, RoomUser user) {
        List<VideoChatSeatInfo> seatInfos = seats.getValue();
        if (seatInfos != null){
            VideoChatSeatInfo seatInfo = seatInfos.get(postion);
            seatInfo.setUser(user);
            this.seats.postValue(seatInfos);
        }
    }

    public MutableLiveData<List<VideoChatSeatInfo>> getSeats() {
        return seats;
    }

    /**
     * Clears the held list in place, so observers of the old holder see an empty list; the next
     * getInstance call builds a fresh instance with an empty holder.
     */
    public void release() {
        if (seats.getValue() != null){
            seats.getValue().clear();
        }
        if (instance != null)
            instance = null;
    }
}
