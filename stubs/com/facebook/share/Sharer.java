// Stand-in for the Facebook share SDK (a sign-in service, not rebuilt): the service cannot be reached here.
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
