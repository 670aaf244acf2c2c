/*
 * Rejects a repeat of the same key and value pair within 20 seconds, using a static list of recent
 * requests and their times.
 */
package com.zalveren.miaolive.manager;

import java.util.LinkedList;
import java.util.List;

public class RequestThrottle {
    private static List<Request> recentRequests = new LinkedList<>();

    // Returns false if the same key/value pair was seen within the last 20 seconds.
    public static boolean tryAcquire(int key, int value) {
        // Expired entries are pruned during the scan, and i-- makes up for the shift after each
        // removal. The scan stops at the first live match, so later entries wait for another call
        // to be pruned. Example: a pair accepted at t=0 is refused at 15,000 ms and 20,000 ms, and
        // accepted again at 20,001 ms.
        for (int i = 0; i < recentRequests.size(); i++) {
            Request request = recentRequests.get(i);
            if (System.currentTimeMillis() - request.getTimestamp() > 20000L) {
                recentRequests.remove(i);
                i--;
            } else if (request.getKey() == key && request.getValue() == value) {
                return false;
            }
        }
        // An accepted pair is recorded with the current time, which starts its 20-second window.
        recentRequests.add(new Request(key, value, System.currentTimeMillis()));
        return true;
    }

    private static class Request {
        int key;
        int value;
        long timestamp;

        public Request(int key, int value, long timestamp) {
            this.key = key;
            this.value = value;
            this.timestamp = timestamp;
        }

        public int getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
