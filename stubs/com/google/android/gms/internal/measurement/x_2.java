// Stand-in for an R8 captured-variables holder: the socket (t_3) and proxy connect request (u).
package com.google.android.gms.internal.measurement;

public class x_2 {
    public Object t_3;
    public Object u;
}
