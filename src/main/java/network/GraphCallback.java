package network;

import com.zentevo.analytics.data.model.TagCount;
import com.zentevo.analytics.ui.network.NetworkGraphFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Observer of the graph's data: each new list of accounts redraws the graph. */
public final class GraphCallback implements Function1<Object, Unit> {
    public final NetworkGraphFragment fragment;

    public GraphCallback(NetworkGraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        // The cast is unchecked. The observed data must be a List of TagCount, or a
        // ClassCastException surfaces when the elements are read.
        fragment.showNodes((List<TagCount>) value);
        return Unit.INSTANCE;
    }
}
