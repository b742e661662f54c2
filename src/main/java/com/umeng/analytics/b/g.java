/*
 * Accumulates incoming objects into a pending p and a current z, and g() hands out the z while
 * starting a fresh one. An id set through a(String) is applied to the pending p before it is
 * merged. The constants 1, 2 and 4 are distinct bits, though a(int) accepts any flags.
 */
package com.umeng.analytics.b;

import android.content.Context;

import com.umeng.analytics.d.x;
import com.umeng.analytics.d.z;

public abstract class g implements f {
    public static final int a_3 = 1;
    public static final int b_3 = 2;
    public static final int c_3 = 4;
    private z d = new z();
    private com.umeng.analytics.d.p e = new com.umeng.analytics.d.p();
    private String f_5 = null;
    private Context g;

    public g(Context context) {
        this.g = context;
    }

    public Context e() {
        return this.g;
    }

    @Override
    public boolean a(int flags) {
        return true;
    }

    public int f() {
        // Sums four counts from the two buffers and adds one when d.r() is true, e.g. 2+1+3+0 with
        // r() true gives 7.
        int count = 0 + ((this.e.l() + this.e.f()) + this.d.x()) + this.e.q();
        return this.d.r() ? count + 1 : count;
    }

    public synchronized z g() {
        z tempData;
        String id = this.f_5;
        if (!(this.e.e() || id == null)) {
            this.e.a(id);
        }
        // e is merged into d and replaced only when it reports e() true and at least one of k(),
        // p() or u(); otherwise it stays pending for the next call.
        if (this.e.e() && (this.e.k() || this.e.p() || this.e.u())) {
            this.d.a(this.e);
            this.e = new com.umeng.analytics.d.p();
        }
        tempData = this.d;
        // The caller owns the returned z; later additions go to this new one.
        this.d = new z();
        return tempData;
    }

    public synchronized void h() {
        this.d.b();
        this.e.b();
    }

    public synchronized boolean i() {
        return this.d.r();
    }

    @Override
    public synchronized void b(com.umeng.analytics.d.i e) {
        this.e.a(e);
    }

    @Override
    public synchronized void a(com.umeng.analytics.d.g e) {
        this.e.a(e);
    }

    @Override
    public synchronized void a(x session) {
        this.d.a(session);
    }

    public synchronized void a(com.umeng.analytics.d.b block) {
        this.d.a(block);
    }

    @Override
    public synchronized void a(String id) {
        this.f_5 = id;
    }

    @Override
    public void a(com.umeng.analytics.d.i e) {
        this.e.b(e);
    }
}
