package com.ixberia.saler.base.bean;

/**
 * The logged-in user, as login and app start return it. SPUtil keeps it as JSON.
 */
public class User {
    private String sessionId;
    private MemberInfo memberInfo;

    public String getSessionId() {
        return sessionId;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public static class MemberInfo {
        private String id;
        private String nickname;
        private Object email;
        private String phone_num;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public Object getEmail() {
            return email;
        }

        public String getPhone_num() {
            return phone_num;
        }
    }
}
