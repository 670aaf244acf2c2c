package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class SwitchId {

    public int WE_CHAT_PAY;
    public int MAGIC_GAME_BOX;
    public int GIFT_SEND;
    public int GAME_MIAO_FUN;
    public int RED_PACKET_PRICE;
    public int GIFT_NUM;
    public int GJJ_ACTIVE;
    public int FULL_BARRAGE_PRICE;
    public int TRANSFER_PRICE;
    public int BARRAGE_PRICE;
    public int MAGIC_GAME;
    public int AUTO_INTO_ROOM;
    public int GAME_NDJ;
    public int ROOM_PK;
    private int id;

    public int getId() {
        return id;
    }
}
