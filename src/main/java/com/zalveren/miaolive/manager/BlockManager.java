/*
 * Holds blocked user idx values in a synchronized set on an eagerly created singleton, so block
 * and isBlocked can be called from any thread. The set lasts as long as the process; blocking the
 * same user twice changes nothing.
 */
package com.zalveren.miaolive.manager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The users the signed-in user blocked in rooms this session (BaseSocket.blockChat); their
 * messages are not shown.
 */
public class BlockManager {

    private static final BlockManager INSTANCE = new BlockManager();

    private final Set<Integer> blocked = Collections.synchronizedSet(new HashSet<>());

    public static BlockManager getInstance() {
        return INSTANCE;
    }

    private BlockManager() {
    }

    public void block(int userIdx) {
        blocked.add(userIdx);
    }

    public boolean isBlocked(int userIdx) {
        return blocked.contains(userIdx);
    }
}
