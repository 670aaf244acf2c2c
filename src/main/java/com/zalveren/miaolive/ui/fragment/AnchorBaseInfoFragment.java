/*
 * Lists a user's profile as one text row per field, in a RecyclerView built in code. setUserInfo
 * turns the UserInfo into label and value pairs kept in rows. The inner adapter reads that same
 * list. Data set before the view exists is therefore shown once onViewCreated attaches the
 * adapter.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.app.ui.view.StickyRecyclerView;
import com.zalveren.miaolive.model.FamilyInfo;
import com.zalveren.miaolive.model.UserBase;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserOther;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The only page of UserCenterActivity: the user's base info as rows of a label and a value.
 * UserCenterActivity hands the loaded UserInfo to setUserInfo; before that the list is empty.
 */
public class AnchorBaseInfoFragment extends BaseFragment {
    StickyRecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Each entry is a label and a value. The value may be null; it then shows as empty.
     */
    private final List<String[]> rows = new ArrayList<>();
    /**
     * Created with the fragment rather than the view, so setUserInfo can notify it whether or not
     * a RecyclerView is attached yet.
     */
    private final InfoAdapter adapter = new InfoAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        StickyRecyclerView recyclerView = new StickyRecyclerView(inflater.getContext());
        // The id lets the recycler be looked up by R.id.recyclerView inside this root.
        recyclerView.setId(R.id.recyclerView);
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a later onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    /**
     * Replaces the rows with the given user's info. May come before the view exists; the rows
     * show once it does.
     */
    public void setUserInfo(UserInfo data) {
        // Rows are rebuilt from scratch on each call, and a null UserInfo leaves the list empty.
        // The order is ID, level and sign, then fans and friends, then family and label. Each
        // group is skipped when its part is absent. For example, a UserInfo with only a UserOther
        // holding 5 fans and 2 friends gives two rows.
        rows.clear();
        if (data != null) {
            UserBase base = data.getUserBase();
            if (base != null) {
                rows.add(new String[]{"ID", base.getUserId()});
                rows.add(new String[]{"等级", String.valueOf(base.getLevel())});
                rows.add(new String[]{"签名", base.getSign()});
            }
            UserOther other = data.getUserOther();
            if (other != null) {
                rows.add(new String[]{"粉丝", String.valueOf(other.getFansNum())});
                rows.add(new String[]{"好友", String.valueOf(other.getFriendNum())});
            }
            FamilyInfo familyInfo = data.getFamilyInfo();
            if (familyInfo != null && familyInfo.getFamilyName() != null) {
                rows.add(new String[]{"家族", familyInfo.getFamilyName()});
            }
            if (data.getUserLabel() != null) {
                rows.add(new String[]{"标签", data.getUserLabel()});
            }
        }
        // With no RecyclerView attached yet, the adapter has no observers, and the rows appear
        // when it is set in onViewCreated.
        adapter.notifyDataSetChanged();
    }

    private class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // 12dp converted to pixels; at density 3.0 that is 36 px on every side.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextColor(Color.DKGRAY);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A null value prints only the label and the colon; for example, a missing sign shows
            // "签名: ".
            String[] row = rows.get(position);
            ((TextView) holder.itemView).setText(row[0] + ": " + (row[1] != null ? row[1] : ""));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
