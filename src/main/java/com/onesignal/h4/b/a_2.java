package com.onesignal.h4.b;

/**
 * Holds the id and channel given at construction; neither can be changed afterwards.
 */
public class a_2 {

    private final String a;
    private final com.onesignal.f4.c.b_2 b;

    public a_2(String influenceId, com.onesignal.f4.c.b_2 channel) {
        this.a = influenceId;
        this.b = channel;
    }

    public com.onesignal.f4.c.b_2 a() {
        return b;
    }

    public String b() {
        return a;
    }

}
