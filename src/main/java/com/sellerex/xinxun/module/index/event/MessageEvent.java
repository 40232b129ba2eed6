/*
 * Wraps a single int, set by the constructor and readable directly.
 */
package com.sellerex.xinxun.module.index.event;

public class MessageEvent {

    public int message;

    public MessageEvent(int message){
        this.message = message;
    }
}
