/*
 * Bottom sheet that lists a fixed set of CDN nodes and switches a user's line to the one tapped.
 * onViewCreated reads the user index from the arguments and binds the seven built-in nodes to a
 * list. A row tap asks BaseSocket to change the line to that node's id, dismisses, and calls the
 * DismissListener. The close text only dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeCdnFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Read from the "userIdx" argument; Bundle.getInt gives 0 when the key is missing.
     */
    private int userIdx;
    private DismissListener dismissListener;
    private List<CdnNode> cdnList;
    /**
     * Built per instance; each row shows "name(address)", so id 5 shows 七牛(node2.example) and
     * sends 5 when tapped.
     */
    private final List<CdnNode> defaultCdnList = new ArrayList<CdnNode>() {{
        add(new CdnNode(2, "网宿", "node1.example"));
        add(new CdnNode(5, "七牛", "node2.example"));
        add(new CdnNode(8, "白山", "node3.example"));
        add(new CdnNode(9, "新网宿", "node4.example"));
        add(new CdnNode(10, "新七牛", "node5.example"));
        add(new CdnNode(11, "候补", "候补"));
        add(new CdnNode(12, "候补", "候补"));
    }};

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.change_cdn, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        cdnList = defaultCdnList;
        // Arguments must be set, or getArguments() returns null and this line throws.
        userIdx = getArguments().getInt("userIdx");
        TextView tvClose = view.findViewById(R.id.tv_close);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        tvClose.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new DataListAdapter());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        /**
         * Called after a node was chosen and the dialog dismissed; the close button does not call
         * it.
         */
        void doDismiss();
    }

    private static class CdnViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        CdnViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.itemTv);
        }
    }

    /**
     * Inner rather than static, so it can read the fragment's cdnList, userIdx and
     * dismissListener.
     */
    public class DataListAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a CdnViewHolder.
            bindHolder((CdnViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public CdnViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View nodeView = LayoutInflater.from(getActivity()).inflate(R.layout.push_node_item, parent, false);
            return new CdnViewHolder(nodeView);
        }

        public void bindHolder(@NonNull CdnViewHolder viewHolder, int position) {
            bindItem(viewHolder, position);
        }

        @Override
        public int getItemCount() {
            // Seven rows, one per built-in node.
            return cdnList.size();
        }

        private void bindItem(@NonNull CdnViewHolder viewHolder, int position) {
            final CdnNode node = cdnList.get(position);
            viewHolder.label.setText(node.name + "(" + node.address + ")");
            // The lambda captures this position's node, so a recycled holder gets a new listener
            // on every bind.
            viewHolder.itemView.setOnClickListener(v -> switchCdn(node, v));
        }

        private void switchCdn(CdnNode node, View v) {
            BaseSocket.getInstance().changeCDNLine(userIdx, node.id);
            dismissAllowingStateLoss();
            // Expects setDismissListener to have been called before any row is tapped.
            dismissListener.doDismiss();
        }
    }

    private static class CdnNode {
        public int id;
        public String name;
        public String address;

        CdnNode(int id, String name, String address) {
            this.id = id;
            this.name = name;
            this.address = address;
        }
    }


}
