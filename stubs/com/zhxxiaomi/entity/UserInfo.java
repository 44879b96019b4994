// Stand-in for the channel SDK's UserInfo: the account User.login signed in.
package com.zhxxiaomi.entity;

public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;
    private final String stopCreateTime;

    public UserInfo(String uid, String userName, String token, String stopCreateTime) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.stopCreateTime = stopCreateTime;
    }
    public String getUID() { return uid; }
    public String getUserName() { return userName; }
    public String getToken() { return token; }

    /** True when the SDK set a time after which this account may create no more roles. */
    public boolean isStopCreateRole() { return stopCreateTime != null && !stopCreateTime.isEmpty(); }
    public String getStopCreateTime() { return stopCreateTime; }
}
