/*
 * Receives one of three event lists, stores it in the fragment field chosen by kind, and asks the
 * fragment to refresh its events.
 */
package security;

import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.ui.security.SecurityFragment;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public final class ListObserver implements Function1<Object, Object> {
    public final int kind;
    public final SecurityFragment fragment;

    public ListObserver(SecurityFragment securityFragment, int kind) {
        this.kind = kind;
        this.fragment = securityFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // Kind 0 is login events and kind 1 is logout events; any other value is treated as
        // account history.
        switch (this.kind) {
            case 0:
                // A null list throws here, before any field is assigned, so the fragment never
                // stores null.
                Intrinsics.checkNotNull(list);
                SecurityFragment fragment = this.fragment;
                fragment.loginEvents = list;
                fragment.refreshEvents();
                break;
            case 1:
                Intrinsics.checkNotNull(list);
                SecurityFragment fragment2 = this.fragment;
                fragment2.logoutEvents = list;
                fragment2.refreshEvents();
                break;
            default:
                Intrinsics.checkNotNull(list);
                SecurityFragment fragment3 = this.fragment;
                fragment3.accountHistoryEvents = list;
                fragment3.refreshEvents();
                break;
        }
        // Function1 must return a value, so the Unit singleton stands for "no result".
        return Unit.INSTANCE;
    }
}
