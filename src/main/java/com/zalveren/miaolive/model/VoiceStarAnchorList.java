/*
 * Wraps a result list of voice star anchors. Each entry carries a user index, a small picture, a
 * nickname and an isJoinedFg flag. getResult returns the stored ArrayList itself, which is null
 * when the reply held no result.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class VoiceStarAnchorList {

    private ArrayList<VoiceStarAnchor> result;

    public ArrayList<VoiceStarAnchor> getResult() {
        return result;
    }

    /**
     * Static nested, so entries need no enclosing VoiceStarAnchorList instance. Only isJoinedFg
     * has a setter, so that flag can be updated in place after loading.
     */
    public static class VoiceStarAnchor {
        private int isJoinedFg;
        private int useridx;
        private String smallPic;
        private String nickName;

        public int getIsJoinedFg() {
            return isJoinedFg;
        }

        public void setIsJoinedFg(int isJoinedFg) {
            this.isJoinedFg = isJoinedFg;
        }

        public int getUseridx() {
            return useridx;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public String getNickName() {
            return nickName;
        }

    }
}
