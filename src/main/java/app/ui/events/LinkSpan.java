/*
 * Clickable text span that, when tapped, reads the consent_url string resource at that moment and
 * opens it with an ACTION_VIEW intent, so the URL follows the resource value for the current
 * configuration.
 */
package app.ui.events;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravivia.slimcalvesworkout.ActivityHome;
import com.bravivia.slimcalvesworkout.R;

/** Clickable link span that opens a URL in a browser. */
public final class LinkSpan extends ClickableSpan {

    public final ActivityHome home;

    public LinkSpan(ActivityHome home) {
        super();
        this.home = home;
    }

    @Override
    public final void onClick(View widget) {
        ActivityHome ah = this.home;
        Uri uri = Uri.parse(ah.getString(R.string.consent_url));
        ah.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
