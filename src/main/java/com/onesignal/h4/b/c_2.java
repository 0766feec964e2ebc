/*
 * Contract for storing, reading, cleaning up and sending outcome events and for tracking unique
 * outcome ids; only signatures are declared here, so what each call does depends on the
 * implementing class.
 */
package com.onesignal.h4.b;

import com.onesignal.OneSignalApiResponseHandler;
import com.onesignal.influence.domain.OSInfluence;
import com.onesignal.outcomes.domain.OSOutcomeEventParams;

import java.util.List;
import java.util.Set;

public interface c_2 {

    List<OSOutcomeEventParams> i();
    Set<String> g();
    void d(OSOutcomeEventParams eventParams);

    List<OSInfluence> c(String channel, List<OSInfluence> influences);
    void f(OSOutcomeEventParams eventParams);
    void e(String id, int appId, OSOutcomeEventParams eventParams, OneSignalApiResponseHandler responseHandler);
    void h(OSOutcomeEventParams eventParams);
    void a(Set<String> unattributedIds);
    void b(String id, String tag );


}
