package com.onesignal.h4.b;

import com.onesignal.influence.domain.OSInfluenceChannel;

/**
 * Holds the id and channel given at construction; neither can be changed afterwards.
 */
public class a_2 {

    private final String a;
    private final OSInfluenceChannel b;

    public a_2(String influenceId, OSInfluenceChannel channel) {
        this.a = influenceId;
        this.b = channel;
    }

    public OSInfluenceChannel a() {
        return b;
    }

    public String b() {
        return a;
    }

}
