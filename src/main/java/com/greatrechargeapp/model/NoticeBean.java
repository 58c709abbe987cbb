/*
 * A mutable notice with a message and a type, filled through setters after default construction.
 */
package com.greatrechargeapp.model;

public class NoticeBean {

    private String message;
    private String type;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
