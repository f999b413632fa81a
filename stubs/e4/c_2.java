// Stand-in for an R8-merged UMP class: role 7 ends a retry when the update succeeds, role 6 reports a form-load error.
package e4;

import app.ui.events.ConsentResultHandler;

import consent.ConsentInfo;

public final class c_2 implements q3.a_2 {
    private final Object target;

    public c_2(Object target, int role) {
        this.target = target;
    }

    @Override
    public void i() {
        ((ConsentInfo) target).c(false);
    }

    public void h(A0.a_2 error) {
        ((ConsentResultHandler) target).handleResult(error);
    }
}
