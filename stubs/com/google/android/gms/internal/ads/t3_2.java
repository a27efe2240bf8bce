package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.security.MessageDigest;

/**
 * Stand-in for the Google Mobile Ads SDK's internal data source, which is not rebuilt here: a
 * ranged source that feeds digests (a) and tells its size (b).
 */
public interface t3_2 {
    void a(MessageDigest[] digests, long position, int length) throws IOException;

    long b();
}
