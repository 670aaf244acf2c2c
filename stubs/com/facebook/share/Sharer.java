// Stand-in for the Facebook SDK's Sharer (see com.facebook.FacebookSdk).
package com.facebook.share;

public interface Sharer {

    class Result {
        /** Id of the post made by a share; a share is never made in this build. */
        public final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
