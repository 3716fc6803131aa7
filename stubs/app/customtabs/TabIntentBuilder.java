// Stand-in for the browser library's custom-tab intent builder (androidx.browser CustomTabsIntent.Builder).
package app.customtabs;

import android.content.Intent;
import android.os.Bundle;

import app.core.DualHolder;

public final class TabIntentBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);
    private final int shareState;

    public TabIntentBuilder(int shareState) {
        this.shareState = shareState;
    }

    // The session extra (here without a session) is what makes a browser open the view intent as a
    // custom tab. Gives back (intent, start animation options); there are no animations, so null.
    public DualHolder build() {
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);
        return new DualHolder(0, intent, null);
    }
}
