/*
 * Mutable public holder for one chat-list row: the last message, its time, and the other user's
 * name, profile, services name and id, all as strings.
 */
package com.fenralor.driver.model.chat;

public class ModelChatList {
    public String lastMsg;
    public String lastMsgTime;
    public String userDateTime;
    public String userProfile;
    public String userName;
    public String userServicesName;
    public String userId;
}
