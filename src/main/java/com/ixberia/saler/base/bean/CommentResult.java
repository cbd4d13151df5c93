/*
 * One page of shop comments: the comment list, the page number and the total count. Each comment
 * carries its author's avatar and nickname, its text, its creation time and a score.
 */
package com.ixberia.saler.base.bean;

import java.util.List;

/**
 * One page of a shop's comments. totalNum is the number of comments.
 */
public class CommentResult {
    private List<Comment> data;
    private int pageNum;
    /**
     * A caller can compare this with the comments loaded so far to see whether more pages remain;
     * for example, 25 in total with 20 loaded leaves 5 to fetch.
     */
    private int totalNum;

    public List<Comment> getData() {
        return data;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * score is out of 10.
     */
    public static class Comment {
        private MemberInfoBean memberInfo;
        private String comment;
        private String created;
        /**
         * An int out of 10, so another range needs scaling: 7 becomes 3.5 on a five-point scale.
         */
        private int score;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public String getComment() {
            return comment;
        }

        public String getCreated() {
            return created;
        }

        public int getScore() {
            return score;
        }

        public static class MemberInfoBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
