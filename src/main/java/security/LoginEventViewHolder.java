/*
 * Holds the four child views of a login-event row, looked up once when the holder is created so
 * binding does not search the view tree again.
 */
package security;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.R;

import recycler.ItemHolder;

public final class LoginEventViewHolder extends ItemHolder {
    public final TextView deviceText;
    public final TextView ipAddressText;
    public final TextView timestampText;
    public final View lineView;

    /**
     * Each lookup throws if its id is missing from the inflated layout, so a wrong layout fails
     * when the holder is created, not when a row is bound.
     */
    public LoginEventViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.tvDevice);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.deviceText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tvIpAddress);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.ipAddressText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tvTimestamp);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.timestampText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.viewLine);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        // Kept as a plain View because only its visibility is changed.
        this.lineView = findViewById4;
    }
}
