/*
 * Runnable that does one of two jobs for its Ml owner, chosen by the kind given at construction.
 * The timeout path holds the owner's lock and acts only while owner.c is false. The finish path
 * holds the event log's lock while it flushes queued events, then calls owner.o.a() and sets
 * owner.b.
 */
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Kind 0 reports an initialization timeout; other kinds record that initialization finished.
public final class Il implements Runnable {
    public final int m;
    public final Ml n;

    public Il(Ml owner, int kind) {
        this.m = kind;
        this.n = owner;
    }

    private final void a() {
        Ml owner = this.n;
        synchronized (owner) {
            if (!owner.c) {
                t1.i_2.A.j.getClass();
                // Elapsed time is now minus owner.d, cast to int; for example, d=1000 and a clock
                // of 6000 report 5000.
                owner.d("com.google.android.gms.ads.MobileAds", (int) (SystemClock.elapsedRealtime() - owner.d), "Timeout.", false);
                owner.l.a("com.google.android.gms.ads.MobileAds", "timeout");
                owner.o.b("com.google.android.gms.ads.MobileAds", "timeout");
                owner.e.c(new Exception());
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.m;
        if (i == 0) {
            a();
        } else {
            Ml owner = this.n;
            ul eventLog = owner.l;
            synchronized (eventLog) {
                C7 flag = G7.O1;
                u1.r_2 settings = u1.r_2.d;
                // Runs only when the G7.O1 setting is true and the log is not yet flushed; setting
                // eventLog.d at the end limits this to once.
                if (((Boolean) settings.c.a(flag)).booleanValue() && !eventLog.d) {
                    HashMap hashMap = eventLog.e();
                    hashMap.put("action", "init_finished");
                    eventLog.b.add(hashMap);
                    Iterator it = eventLog.b.iterator();
                    // Each queued map, including the init_finished entry just added, is passed to
                    // f.a with false.
                    while (it.hasNext()) {
                        eventLog.f.a((Map) it.next(), false);
                    }
                    eventLog.d = true;
                }
            }
            owner.o.a();
            owner.b = true;
        }
    }
}
