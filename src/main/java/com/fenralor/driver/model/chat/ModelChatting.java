/*
 * Mutable chat-message holder whose public fields are set directly. The two-argument constructor
 * fills only message and sender_id, leaving date, time and sender_name null and seen false.
 */
package com.fenralor.driver.model.chat;

public class ModelChatting {
    public String message;
    public String sender_id;
    public String date;
    public String time;
    public String sender_name;
    public boolean seen;

    public ModelChatting(String message, String sender_id) {
        this.message = message;
        this.sender_id = sender_id;
    }

    /**
     * The no-argument constructor leaves every field at its default, so reflective creation then
     * filling of fields works.
     */
    public ModelChatting() {}

}
