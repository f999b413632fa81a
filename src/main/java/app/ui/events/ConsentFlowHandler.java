/*
 * Callbacks the home screen's consent flow uses to hide its consent dialog and to obtain the
 * consent form. i() creates a ConsentResultHandler in mode 1, which hides the dialog, marks
 * consent done and may start ads. If the consent state already allows ad requests, that handler
 * runs at once. Otherwise a form is assembled from the consent manager's components and loaded,
 * and both the loaded and the failed callbacks receive the same handler.
 */
package app.ui.events;

import G2.T_2;
import G2.W_2;

import consent.ConsentComponent;
import consent.ConsentInfo;
import consent.ConsentManager;

import com.google.android.gms.internal.measurement.L1_2;
import com.bravivia.slimcalvesworkout.ActivityHome;

/** Consent form loading and dismissing callbacks. */
public final class ConsentFlowHandler implements q3.b_2, q3.a_2 {

    public final ActivityHome activity;

    public ConsentFlowHandler(ActivityHome activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        activity.hideConsentDialog();
    }

    @Override
    public void i() {
        ConsentResultHandler resultHandler = new ConsentResultHandler(activity, 1);
        // If the state reports canRequestAds(), the handler runs at once with a null error and no form is
        // loaded.
        if (((ConsentInfo) ((ConsentComponent) ConsentManager.getInstance(activity).component).get()).canRequestAds()) resultHandler.handleResult(null);
        else {
            G2.m_2 formManager = (G2.m_2) ((ConsentComponent) ConsentManager.getInstance(activity).w).get();
            G2.E_2.a();
            L1_2 onLoaded = new L1_2(activity, 2, resultHandler);
            e4.c_2 onFailed = new e4.c_2(resultHandler, 6);
            G2.E_2.a();
            G2.n_2 formSource = (G2.n_2) formManager.c.get();
            // With no form source, no form is built and the failure callback receives an error
            // object right away.
            if (formSource == null) {
                onFailed.h(new W_2("No available form can be built.", 3).a());
            } else {
                // Wire up the form's providers and load it
                G2.d_2 componentHolder = (G2.d_2) formManager.a.a_4();
                ConsentManager component = componentHolder.a;
                T_2 baseFactory = (T_2) component.t;
                ConsentComponent sharedProvider = ConsentComponent.b(new G2.g_2(baseFactory, 1));
                T_2 formFactory = new T_2(formSource);
                G2.g_2 delegateProvider = new G2.g_2();
                T_2 reloadedBaseFactory;
                ConsentComponent reusedProvider;
                G2.v_2 formBuilder = new G2.v_2(reloadedBaseFactory = (T_2) component.t, sharedProvider, (ConsentComponent) component.x, (G2.e) component.z, delegateProvider, reusedProvider = (ConsentComponent) component.u);
                G2.r_2 formCallback = new G2.r_2(sharedProvider, formBuilder);
                ConsentComponent formProvider = ConsentComponent.b(new F3.C_2(reloadedBaseFactory, (ConsentComponent) component.v, sharedProvider, reusedProvider, formFactory, formCallback));
                // The delegate may be filled only once: its t must still be empty before the form
                // provider is stored, or IllegalStateException is thrown.
                if (delegateProvider.t != null) {
                    throw new IllegalStateException();
                }
                // formBuilder received this same delegate when it was constructed. The form
                // provider is stored in the delegate before a_4() is called on it to start the
                // load.
                delegateProvider.t = formProvider;
                ((G2.k_2) delegateProvider.a_4()).b(onLoaded, onFailed);
            }
        }
    }
}
