/*
 * Keeps the linked-seat users in a list guarded by the instance lock. setSeats replaces the whole
 * list and treats null as empty. getSeats hands out a copy, so callers can neither change the
 * seats nor see later changes.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The users on the live room's linked seats (phone links and PK), in seat order.
 */
public class SeatManager {

    private static SeatManager instance;

    private final List<RoomUser> seats = new ArrayList<>();

    public static synchronized SeatManager getInstance() {
        if (instance == null) {
            instance = new SeatManager();
        }
        return instance;
    }

    private SeatManager() {
    }

    public synchronized List<RoomUser> getSeats() {
        return new ArrayList<>(seats);
    }

    public synchronized void setSeats(List<RoomUser> users) {
        seats.clear();
        if (users != null) {
            seats.addAll(users);
        }
    }

    public synchronized void clear() {
        seats.clear();
    }
}
