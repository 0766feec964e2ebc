package com.onesignal.h4.b;

import com.onesignal.w2;

import java.util.List;
import java.util.Set;

public interface c_2 {

    List<b_2> i();
    Set<String> g();
    void d(b_2 influence);

    /**
     * Takes a channel string and a list, and returns a list of the same element type.
     */
    List<com.onesignal.f4.c.a_2> c(String channel, List<com.onesignal.f4.c.a_2> influences);
    void f(b_2 influenceEntry);
    void e(String id, int appId, b_2 influences, w2 notificationData);
    void h(b_2 influenceEntry);
    void a(Set<String> unattributedIds);
    void b(String id, String tag );


}
