/*
 * Immutable pair of an influence id and its channel; a() returns the channel and b() the id, the
 * reverse of the constructor's argument order.
 */
package com.onesignal.h4.b;

import com.onesignal.influence.domain.OSInfluenceChannel;

public class a_2 {

    private final String influenceId;
    private final OSInfluenceChannel channel;

    public a_2(String influenceId, OSInfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }

    public OSInfluenceChannel a() {
        return channel;
    }

    public String b() {
        return influenceId;
    }

}
