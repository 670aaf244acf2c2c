/*
 * Each constant gets an explicit int id through its constructor rather than from ordinal(). Moving
 * a constant therefore keeps its id, and a new constant needs its own number. Nothing here checks
 * that the ids are unique.
 */
package com.zalveren.miaolive.model;

/**
 * The switches of the live config (AppConfig.liveConfig); id is the BaseConfig id of each entry.
 * The ids are numbered in this order; the tree does not give the server's numbers.
 */
public enum SwitchId {

    WE_CHAT_PAY(1),
    MAGIC_GAME_BOX(2),
    GIFT_SEND(3),
    GAME_MIAO_FUN(4),
    RED_PACKET_PRICE(5),
    GIFT_NUM(6),
    GJJ_ACTIVE(7),
    FULL_BARRAGE_PRICE(8),
    TRANSFER_PRICE(9),
    BARRAGE_PRICE(10),
    MAGIC_GAME(11),
    AUTO_INTO_ROOM(12),
    GAME_NDJ(13),
    ROOM_PK(14);

    private final int id;

    SwitchId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
