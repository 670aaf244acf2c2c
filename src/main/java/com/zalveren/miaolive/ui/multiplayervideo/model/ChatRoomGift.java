/*
 * Carries one gift-layer animation through Android parcels and tells the caller which of its three
 * payloads to play. The three references are set once in the constructor and never change. getType
 * checks them in a fixed order, so a caller that sets more than one gets only the first non-null
 * kind. The gift goes through writeValue, while the bag and the join-hands go through
 * writeSerializable, so LuckyBag and MrJoinHands must stay Serializable for this class to compile.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.model.SVGAGift;

/**
 * One animation of the multiplayer room's gift layer: a gift, a lucky bag or a join-hands;
 * type says which one is set.
 */
public class ChatRoomGift implements Parcelable {

    public enum TYPE {
        GIFT,
        LUCK_BAG,
        JOIN_HANDS
    }

    private final SVGAGift svgaGift;
    private final LuckyBag luckyBag;
    private final MrJoinHands mrJoinHands;

    public ChatRoomGift(SVGAGift svgaGift, LuckyBag luckyBag, MrJoinHands mrJoinHands) {
        this.svgaGift = svgaGift;
        this.luckyBag = luckyBag;
        this.mrJoinHands = mrJoinHands;
    }

    protected ChatRoomGift(Parcel in) {
        // readValue needs a class loader that can find SVGAGift; a null gift written by writeValue
        // reads back as null.
        svgaGift = (SVGAGift) in.readValue(SVGAGift.class.getClassLoader());
        luckyBag = (LuckyBag) in.readSerializable();
        mrJoinHands = (MrJoinHands) in.readSerializable();
    }

    public SVGAGift getSvgaGift() {
        return svgaGift;
    }

    public LuckyBag getLuckyBag() {
        return luckyBag;
    }

    public MrJoinHands getMrJoinHands() {
        return mrJoinHands;
    }

    /**
     * A gift wins over a bag, and a bag over a join-hands; null when nothing is set.
     */
    public TYPE getType() {
        if (svgaGift != null) {
            return TYPE.GIFT;
        }
        if (luckyBag != null) {
            return TYPE.LUCK_BAG;
        }
        if (mrJoinHands != null) {
            return TYPE.JOIN_HANDS;
        }
        // Example: all three fields null gives null here, so a switch on the result throws
        // NullPointerException unless the caller checks for null first.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The write order must match the read order of ChatRoomGift(Parcel).
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(svgaGift);
        // writeSerializable accepts null, so a gift-only instance still writes both entries, and
        // the constructor reads them back as null.
        dest.writeSerializable(luckyBag);
        dest.writeSerializable(mrJoinHands);
    }

    public static final Creator<ChatRoomGift> CREATOR = new Creator<ChatRoomGift>() {
        @Override
        public ChatRoomGift createFromParcel(Parcel in) {
            return new ChatRoomGift(in);
        }

        @Override
        public ChatRoomGift[] newArray(int size) {
            return new ChatRoomGift[size];
        }
    };
}
