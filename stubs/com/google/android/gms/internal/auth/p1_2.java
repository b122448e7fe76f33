// Stand-in for the log transport's send result: status, redirect URL and next-request delay.
package com.google.android.gms.internal.auth;

import java.net.URL;

public final class p1_2 {
    public final int status;
    public final URL redirect;
    public final long nextRequestMillis;

    public p1_2(int status, URL redirect, long nextRequestMillis) {
        this.status = status;
        this.redirect = redirect;
        this.nextRequestMillis = nextRequestMillis;
    }
}
