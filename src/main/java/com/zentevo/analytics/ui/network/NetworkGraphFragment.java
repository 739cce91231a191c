package com.zentevo.analytics.ui.network;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.TagCount;

import java.util.List;

import app.analytics.loaders.ClickHandler;
import app.analytics.loaders.LoadAnalysisLambda;
import app.analytics.loaders.ObserverWrapper;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import network.GraphCallback;
import network.GraphLayout;
import network.GraphNode;
import network.GraphViewModel;
import work.AvatarHelper;

/**
 * The accounts the person interacts with most, drawn as nodes around the person; tapping a node
 * opens that account's profile.
 */
public final class NetworkGraphFragment extends Fragment {
    public final Lazy viewModel;
    public GraphLayout graph;
    public TextView emptyState;

    public NetworkGraphFragment() {
        // One lazily resolved owner feeds the store, extras and factory suppliers.
        SwitchProvider ownerProducer = new SwitchProvider(12, this);
        // LazyThreadSafetyMode.NONE means no locking, so the owner must first be read on one
        // thread. Here that is the main thread, through the view model below.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(13, ownerProducer));
        // Nothing is created here. The view model is built on the first viewModel.getValue(),
        // which onViewCreated makes once the fragment is attached.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GraphViewModel.class),
                new ViewModelStoreSupplier(ownerLazy, 12), new ViewModelStoreSupplier(ownerLazy, 13),
                new ViewModelFactorySupplier(this, 6, ownerLazy));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_network_graph, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AvatarHelper.applyInsets(view.findViewById(R.id.header));
        view.findViewById(R.id.btnBack).setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
        graph = view.findViewById(R.id.graphLayout);
        emptyState = view.findViewById(R.id.emptyState);
        GraphViewModel model = (GraphViewModel) viewModel.getValue();
        // Tied to the view lifecycle, so updates stop at onDestroyView and a recreated view
        // subscribes again instead of stacking observers.
        model.nodes.observe(getViewLifecycleOwner(), new ObserverWrapper(new GraphCallback(this), 4));
        // The load runs once per view model; a recreated view gets the nodes already posted.
        if (model.nodes.getValue() == null && !Boolean.TRUE.equals(model.loading.getValue())) {
            // Set with setValue on the main thread before the launch, so a second onViewCreated
            // that runs before the load posts sees loading and starts nothing.
            model.mutableLoading.setValue(Boolean.TRUE);
            // The load runs on the IO dispatcher in the view model's scope. It outlives this view
            // and ends when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new LoadAnalysisLambda(model, null, 4));
        }
    }

    /** Rebuilds the graph: the person in the centre, one tappable node per account around them. */
    public void showNodes(List<TagCount> accounts) {
        // A null list (nothing posted yet) or a destroyed view leaves the screen untouched.
        if (graph == null || accounts == null) {
            return;
        }
        // Cleared first, so every post fully replaces the nodes instead of adding to them.
        graph.removeAllViews();
        boolean empty = accounts.isEmpty();
        graph.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated unattached so the call returns the node itself rather than the graph. The
        // graph's layout params still apply.
        TextView me = (TextView) inflater.inflate(R.layout.item_graph_node, graph, false);
        me.setText(R.string.lbl_screens_graph_you);
        me.setBackgroundResource(R.drawable.bg_screens_graph_center);
        // The centre node is always the first child. Account nodes follow it in list order.
        graph.addView(me);
        for (TagCount account : accounts) {
            GraphNode node = new GraphNode(account.getName(), account.getCount());
            TextView nodeView = (TextView) inflater.inflate(R.layout.item_graph_node, graph, false);
            nodeView.setText(getString(R.string.lbl_screens_graph_node, node.username, node.count));
            nodeView.setOnClickListener(new ClickHandler(this, 2, node));
            graph.addView(nodeView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a post that arrives after the view is gone returns early from showNodes, and
        // no destroyed view is held.
        graph = null;
        emptyState = null;
    }
}
